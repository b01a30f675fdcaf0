/*
 * Loads the card's imageUrl into the given ImageView through ImageLoader, using the card's
 * placeholder and the view's context.
 */
package app.formfields

import android.widget.ImageView
import formfields.GetSubscriberCreditCard
import imaging.ImageLoader

fun GetSubscriberCreditCard.loadImage(imageView: ImageView) {
    ImageLoader.with(imageView.context)
        .load(imageUrl)
        .placeholder(
            imageView.context,
            placeholder
        )
        .into(imageView)
}

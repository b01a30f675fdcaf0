/*
 * Loads videoThumbnailImageUrl into the given image view with Glide.
 */
package video.view

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun VideoThumbnailView.loadThumbnail(imageView: ImageView) {
    // The image is center-cropped to fill the view and cross-fades in as it appears.
    Glide
        .with(imageView.context)
        .load(videoThumbnailImageUrl)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}

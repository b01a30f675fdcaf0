/*
 * Loads the player's thumbnailUrl into the given image view with Glide.
 */
package video.view

import android.widget.ImageView
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun VideoPlayerView.loadThumbnail(imageView: ImageView) {
    // The image is center-cropped to fill the view and cross-fades in once it loads.
    Glide
        .with(imageView.context)
        .load(thumbnailUrl)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}

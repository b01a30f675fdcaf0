package video.view

import android.widget.ImageView
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import image.ImageLoader
import k0.d_2

fun VideoPlayerView.loadThumbnail(imageView: ImageView) {
    ImageLoader
        .with(imageView.context)
        .m(thumbnailUrl)
        .u1()
        .M0(d_2.l())
        .E0(imageView)
}

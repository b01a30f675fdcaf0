package video.view

import android.widget.ImageView
import image.ImageLoader
import k0.d_2

fun VideoThumbnailView.loadThumbnail(imageView: ImageView) {
    ImageLoader
        .with(imageView.context)
        .m(videoThumbnailImageUrl)
        .u1()
        .M0(d_2.l())
        .E0(imageView)
}

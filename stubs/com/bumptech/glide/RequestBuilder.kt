// Stand-in for Glide (not served by any registry): only the members this app calls.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.net.URL
import java.util.concurrent.Executors

/**
 * One image load: the image is read on a background thread, decoded, and set on the target view on the main thread.
 * A load that fails (unreachable URL, not an image) leaves the view as it was, as Glide shows its placeholder then.
 */
class RequestBuilder<T>(private val context: Context, private val url: String?) {
    private var scaleType: ImageView.ScaleType? = null

    fun centerCrop(): RequestBuilder<T> = apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    /** Glide's fade-in between placeholder and image; the view shows the image at once here. */
    fun transition(options: DrawableTransitionOptions): RequestBuilder<T> = this

    fun into(view: ImageView) {
        scaleType?.let { view.scaleType = it }
        val source = url?.takeIf { it.isNotBlank() } ?: return
        val main = Handler(Looper.getMainLooper())
        loader.execute {
            val bitmap = runCatching {
                val uri = Uri.parse(source)
                val stream = when (uri.scheme) {
                    "content", "file", "android.resource" -> context.contentResolver.openInputStream(uri)
                    else -> URL(source).openStream()
                }
                stream?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull() ?: return@execute
            main.post { view.setImageDrawable(BitmapDrawable(view.resources, bitmap)) }
        }
    }

    private companion object {
        val loader = Executors.newFixedThreadPool(2) { r -> Thread(r, "glide-stand-in").apply { isDaemon = true } }
    }
}

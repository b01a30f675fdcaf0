/*
 * Shows a placeholder in an image view at once, then downloads and decodes the picture on one
 * background thread and posts it back to the main thread. Each builder step except listener
 * returns a new ImageRequest that carries only the URL and placeholder, so listener has to be
 * called after load and placeholder. The view's tag holds the URL being fetched and decides
 * whether a finished download may still be shown.
 */
package imaging

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import listeners.ImageLoadListener
import options.ImageOptions
import sources.DataSource
import targets.Target
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads remote images into image views: `ImageLoader.with(context).load(url).placeholder(context, nameKey).into(view)`
 * shows the placeholder at once, fetches the picture off the main thread and shows it when it arrives.
 */
object ImageLoader {
    private val client = OkHttpClient()
    /**
     * A single daemon thread, so downloads run one after another in the order into is called, and
     * they never keep the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "ImageLoader").apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun with(context: Context): ImageRequest = ImageRequest(context.applicationContext, null, null)

    class ImageRequest internal constructor(
        private val context: Context,
        private val url: String?,
        private val placeholder: Drawable?,
    ) {
        private var listener: ImageLoadListener<Drawable>? = null

        fun apply(options: ImageOptions): ImageRequest = this

        /** Tells [listener] when the picture is shown. */
        fun listener(listener: ImageLoadListener<Drawable>): ImageRequest = also { it.listener = listener }

        fun load(url: String?): ImageRequest = ImageRequest(context, url, placeholder)

        /** Shows the initials of [nameKey] (its capital letters, e.g. "JaneDoe" -> "JD") until the picture arrives. */
        fun placeholder(context: Context, nameKey: String): ImageRequest =
            ImageRequest(this.context, url, InitialsDrawable(nameKey.filter { it.isUpperCase() }.take(2).ifEmpty { nameKey.take(1).uppercase() }))

        fun loadInitials(context: Context, initials: String): ImageRequest = ImageRequest(this.context, url, InitialsDrawable(initials))

        fun into(view: ImageView) {
            view.setImageDrawable(placeholder)
            // Clearing the tag first means a download started earlier for this view is dropped,
            // even when the new URL is never fetched.
            view.tag = null
            // A null URL, or one not starting with "http" ("https" passes), leaves only the
            // placeholder showing.
            val url = url?.takeIf { it.startsWith("http") } ?: return
            view.tag = url
            executor.execute {
                // A network error, a non-success status or bytes that do not decode all give null,
                // and the placeholder stays; the listener is not called then.
                val bitmap = runCatching {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        response.body?.bytes()?.takeIf { response.isSuccessful }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    }
                }.getOrNull() ?: return@execute
                mainHandler.post {
                    // Shows the picture only if no later into call has retagged the view, as when
                    // a recycled list row now shows another URL.
                    if (view.tag == url) view.setImageDrawable(BitmapDrawable(view.resources, bitmap).also {
                        listener?.onResourceReady(it, url, object : Target<Drawable> {}, DataSource.REMOTE, true)
                    })
                }
            }
        }
    }

    private class InitialsDrawable(private val initials: String) : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt(); textAlign = Paint.Align.CENTER }

        override fun draw(canvas: Canvas) {
            // The circle's diameter is the smaller side of the bounds, and the text height is 0.4
            // of that diameter.
            val size = minOf(bounds.width(), bounds.height()).toFloat()
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2, circle)
            text.textSize = size * 0.4f
            // ascent is negative, so this centres the glyphs vertically: with ascent -30 and
            // descent 8, the baseline sits 11 below the centre.
            canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun getIntrinsicWidth() = 96
        override fun getIntrinsicHeight() = 96
        override fun setAlpha(alpha: Int) { circle.alpha = alpha; text.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { circle.colorFilter = colorFilter; text.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}

/*
 * Loads one tab's data through a network request and turns the response into a RecyclerView
 * adapter. Subclasses supply the request, the adapter and the error text. On success, a new thread
 * runs onBeforeUpdate and then posts applyResult to the handler, which builds the adapter and
 * hands it to the listener. Errors go straight to the listener. restartRequest cancels any pending
 * request before creating its replacement.
 */
package app.schedule.classes

import android.content.Context
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.MBOTab
import network.Request2
import java.time.ZonedDateTime
import listeners.ScheduleListener

abstract class MboTabLoader<T> (context: Context?, var mboTab: MBOTab) :
        Response.Listener<T>, Response.ErrorListener {

    var listener: ScheduleListener? = null
    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    protected var request: Request2<T>? = null
    open var lastUpdated: ZonedDateTime ? = null
    open var context: Context? = context

    /**
     * Handler() binds to the looper of the thread that builds this loader, so that thread needs a
     * Looper, and applyResult always runs there.
     */
    private val handler = Handler()

    fun cancelRequest() {
        request?.run {
            cancel()
            request = null
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        listener?.onLoadError(this, errorMessage(error))
    }

    override fun onResponse(response: T) {
        listener?.run {
            // Nothing happens when no listener is set, and no adapter is built in that case.
            Thread(Runnable { notifyInBackground(this@MboTabLoader, response) }).start()
        }
    }

    protected fun onBeforeUpdate() {}
    protected abstract fun createRequest(): Request2<T>
    protected abstract fun createAdapter(response: T): RecyclerView.Adapter<out RecyclerView.ViewHolder>
    protected abstract fun errorMessage(exception: Exception?): String?

    private fun notifyInBackground(loader: MboTabLoader<T>, response: T) {
        loader.onBeforeUpdate()
        handler.post { applyResult(loader, response) }
    }

    private fun applyResult(loader: MboTabLoader<T>, response: T) {

        // Without a context the adapter is not rebuilt, so the listener gets the previous adapter,
        // which may be null.
        if (loader.context != null) {
            loader.adapter = loader.createAdapter(response)
        }

        loader.listener?.onAdapterAttached(loader, loader.adapter)
    }

    open fun restartRequest() {
        request?.run {
            cancel()
        }
        request = this@MboTabLoader.createRequest()
    }
}

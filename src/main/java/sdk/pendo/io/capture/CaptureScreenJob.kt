package sdk.pendo.io.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import sdk.pendo.io.callback.ScreenshotCallback
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.screen.FragmentTracker
import sdk.pendo.io.screenshot.ScreenshotUtils
import sdk.pendo.io.views.ScreenDispatcher
import sdk.pendo.io.views.ViewTreeSerializer

class CaptureScreenJob(private var listener: Listener) : CoroutineScope, ScreenshotCallback {

    private var job: Job = Job()
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        launch(Dispatchers.Main) {
            PendoLogger.e(exception)
        }
    }
    private var viewData: JSONArray? = null

    interface Listener {
        fun onCaptureFinished()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + coroutineExceptionHandler

    /**
     * Initiates the process of capturing the current screen in an asynchronous manner.
     *
     * This method takes an activity and a set of root views to capture and process the screen's
     * contents. The view hierarchy is processed in the background.
     *
     * @param activity The [Activity] context from which the screen capture is performed.
     *
     * @param rootViews A [HashSet] of [View] objects representing the root views to be captured.
     * Their hierarchy is serialized together with the screenshot.
     *
     * @return A [Job] representing the ongoing task, which can be used to monitor its status.
     */
    fun executeTask(
        activity: Activity,
        rootViews: HashSet<View>
    ): Job {
        return launch {
            doInBackground(activity, rootViews)
        }
    }

    private suspend fun doInBackground(
        activity: Activity,
        rootViews: HashSet<View>
    ) {
        withContext(Dispatchers.IO) {
            try {
                FragmentTracker.prepareForCapture()
                viewData = ViewTreeSerializer.serialize(rootViews,true) ?: JSONArray()
                ScreenDispatcher.requestScreenshot(activity, this@CaptureScreenJob)
            } catch (e: Exception) {
                PendoLogger.e(e, "Screen capture background operation")
            }
        }
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        addScreenshot(bitmap)
        notifyListener()
    }

    private fun addScreenshot(bitmap: Bitmap){
        ScreenshotUtils.addScreenshot(viewData,bitmap)
    }

    private fun notifyListener(){
        listener.onCaptureFinished()
    }
}

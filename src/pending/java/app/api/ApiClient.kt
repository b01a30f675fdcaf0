package app.api

import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import app.auth.OAuthAccessParams
import app.auth.OAuthHelper
import app.serialization.BodySerializer

open class ApiClient(
    private val requestQueue: RequestQueue,
    val oAuthAccessParams: OAuthAccessParams?,
    application: Application?,
    configureSafeGson: (BodySerializer) -> Unit
) {
    val authHelper: OAuthHelper? = if (application != null && oAuthAccessParams != null) {
        OAuthHelper.create(oAuthAccessParams, requestQueue, application)
    } else null

    init {
        val safeGson = BodySerializer.create()
        configureSafeGson(safeGson)
        safeGson.build()
    }


    open fun enqueue(request: Request<*>) {
        val helper = authHelper
        // Signed requests go through the OAuth helper, everything else straight to the queue
        if (helper != null) {
            helper.sign(request)
        } else {
            requestQueue.add(request)
        }
    }
}

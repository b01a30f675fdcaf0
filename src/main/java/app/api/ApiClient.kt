package app.api

import network.Request2
import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import config.ClientConfig
import app.auth.OAuthHelper
import app.serialization.BodySerializer
import com.mindbodyonline.domain.Token
import session.ConfigObserver

open class ApiClient(
    private val requestQueue: RequestQueue,
    val oAuthAccessParams: ClientConfig?,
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


    private var tokenModel: Token? = null
    private var configObserver: ConfigObserver? = null

    /** The user token sent as bearer authorization with this client's requests. */
    fun addTokenModel(model: Token?) {
        tokenModel = model
    }

    /** Hands on the session's current token, refreshing it when it has expired. */
    fun addConfigObserver(observer: ConfigObserver?) {
        configObserver = observer
    }

    open fun enqueue(request: Request<*>) {
        val observer = configObserver
        if (observer != null) {
            // the session's current token (the member's, else the anonymous one), refreshed when it has expired
            observer.refreshToken({ fresh -> tokenModel = fresh; send(request) }, { error -> request.deliverError(error) })
        } else {
            send(request)
        }
    }

    private fun send(request: Request<*>) {
        val token = tokenModel
        if (token != null && request is Request2<*>) {
            request.addHeader("Authorization", "Bearer ${token.accessToken}")
        }
        val helper = authHelper
        // Signed requests go through the OAuth helper, everything else straight to the queue
        if (helper != null) {
            helper.sign(request)
        } else {
            requestQueue.add(request)
        }
    }
}

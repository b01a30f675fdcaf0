/*
 * Builds a SalesApi2 by wrapping, in SalesApiImpl, a GsonApiClient made from the config, the
 * application and a Volley request queue.
 */
package app.api3

import android.app.Application
import app.api.GsonApiClient
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import config.ClientConfig

internal fun createSalesApi(
        application: Application,
        accessParams: ClientConfig,
        requestQueue: RequestQueue?
): SalesApi2 {
    // Reuses the caller's queue when one is given; a null queue gets a new one from the
    // application on every call.
    val requestExecutor = if (requestQueue !== null) {
        GsonApiClient(requestQueue, accessParams, application)
    } else {
        GsonApiClient(
                Volley.newRequestQueue(application),
                accessParams,
                application
        )
    }
    return SalesApiImpl(requestExecutor)
}

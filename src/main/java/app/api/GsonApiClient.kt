/*
 * Builds an API client whose body serializer gets three sales-model type adapters before the
 * caller's own configure callback runs. The constructor passes ApiClient a lambda that first calls
 * registerAdapters and then configureSafeGson.
 */
package app.api

import android.app.Application
import com.android.volley.RequestQueue
import com.mindbodyonline.android.api.sales.model.deserializer.CartStateDeserializer
import com.mindbodyonline.android.api.sales.model.deserializer.FilterSegmentTypeAdapter
import com.mindbodyonline.android.api.sales.model.deserializer.ServiceCategoryTypeDeserializer
import com.mindbodyonline.android.api.sales.model.enums.CServiceCategoryType
import com.mindbodyonline.android.api.sales.model.pos.ODataFilters
import com.mindbodyonline.android.api.sales.model.pos.cart.CartState
import config.ClientConfig
import app.serialization.BodySerializer

/**
 * API client that registers the sales model type adapters before applying the caller's own configuration.
 */

open class GsonApiClient constructor(
    requestQueue: RequestQueue,
    oAuthAccessParams: ClientConfig? = null,
    application: Application? = null,
    configureSafeGson: (BodySerializer) -> Unit = {}
) : ApiClient(requestQueue, oAuthAccessParams, application, { safeGson ->
    registerAdapters(safeGson)
    // Runs after registerAdapters, so caller configuration is applied on top of the sales
    // adapters; the default callback does nothing.
    configureSafeGson(safeGson)
}) {

    companion object GsonAdapters {
        /**
         * Chains registerTypeAdapter calls, using each call's returned serializer, to bind the
         * cart state, service category type and filter segment adapters.
         */
        private fun registerAdapters(safeGson: BodySerializer) {
            safeGson.registerTypeAdapter(
                CartState::class.java,
                CartStateDeserializer()
            )
            .registerTypeAdapter(
                CServiceCategoryType::class.java,
                ServiceCategoryTypeDeserializer()
            )
            .registerTypeAdapter(
                ODataFilters.FilterSegment::class.java,
                FilterSegmentTypeAdapter()
            )
        }
    }
}

/*
 * Builds an ApiRequest from subscriber search params, turning each subscriber id into an Int array
 * element with toInt.
 */
package app.mapper2

import app.model2.ApiRequest
import app.search.FindSubscribersParam

fun FindSubscribersParam.toFilterInfo(): ApiRequest = ApiRequest(
    userId.value,
    active, subscriberIds.map { it.toInt() }.toIntArray()
)

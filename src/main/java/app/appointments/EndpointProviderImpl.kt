/*
 * Supplies the current Environment by reading ApiEndpoints.getEnvironment() on every call, with no
 * caching.
 */
package app.appointments

import api.ApiEndpoints
import api.Environment
import api.remote.EndpointProvider

class EndpointProviderImpl : EndpointProvider {
    override fun getEndpoint2(): Environment = ApiEndpoints.getEnvironment()
}

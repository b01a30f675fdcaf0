package api.remote

import app.model2.ClientRequest
import com.weldaza.fma.model.Client

/** The client record of a user at a site. */
interface ClientApi {
    suspend fun getClient(request: ClientRequest): Client
}

package api.remote

import app.model2.ClientParams
import app.model2.ClientRequest
import com.weldaza.fma.model.Client

/** The client record of a user at a site. */
interface ClientApi {
    suspend fun fetchClient(params: ClientParams): Client

    suspend fun getClient(request: ClientRequest): Client
}

package api.remote

import app.model2.ClientParams
import com.weldaza.fma.model.Client

/** The client record of a user at a site. */
interface ClientApi {
    suspend fun fetchClient(params: ClientParams): Client
}

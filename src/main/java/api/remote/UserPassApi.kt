package api.remote

import app.model2.ApiRequest
import com.weldaza.fma.core.data.remote.model.UserPassesResponse

/** The user's passes on the studio's API. */
interface UserPassApi {
    suspend fun getUserPasses(params: ApiRequest): UserPassesResponse
}

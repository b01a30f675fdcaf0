/*
 * Turns stored access tokens into decoded identity payloads, either once from the currently loaded
 * token through invoke or continuously through asFlow. The flow wraps the storage's token flow and
 * maps each emitted token, including null, through parseIdentityPayload with the shared Gson. A
 * missing or undecodable token is therefore emitted as null instead of ending collection.
 */
package app.auth.identity

import app.model3.Transformer2
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tokenstorage.AccessTokenStorage

class GetIdentityTokenPayload(
    private val tokenStorage: AccessTokenStorage,
    private val gson: Gson
) : Transformer2<Unit, IdentityJwtPayload?> {
    /**
     * Each collect of the returned flow collects tokenFlow again, because the wrapper keeps no
     * state of its own.
     */
    fun asFlow(): Flow<IdentityJwtPayload?> = IdentityPayloadFlow(tokenStorage.tokenFlow, this)

    /**
     * Reads storage on every call; nothing is cached.
     */
    override fun invoke(param: Unit?): IdentityJwtPayload? =
            tokenStorage.loadToken().parseIdentityPayload(gson)


    // Decodes the identity payload of every access token the storage emits.
    private class IdentityPayloadFlow(
        private val flow: Flow<AccessToken?>,
        private val source: GetIdentityTokenPayload
    ) : Flow<IdentityJwtPayload?> {
        override suspend fun collect(collector: FlowCollector<IdentityJwtPayload?>) =
            flow.collect(IdentityPayloadCollector(collector, source))

        private class IdentityPayloadCollector(
            private val collector: FlowCollector<IdentityJwtPayload?>,
            private val source: GetIdentityTokenPayload
        ) : FlowCollector<AccessToken?> {
            override suspend fun emit(value: AccessToken?) =
                collector.emit(
                    value.parseIdentityPayload(source.gson)
                )
        }
    }
}

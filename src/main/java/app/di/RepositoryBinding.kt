/*
 * Binds the SubscriberInfoRepository interface to SubscriberInfoRepositoryImpl, wiring in the
 * remote SubscriberApi and the local SubscriberInfoCache from the Koin scope.
 */
package app.di

import app.appointments.SubscriberApi
import app.checkin.SubscriberInfoRepositoryImpl
import app.db.dao.SubscriberInfoCache
import app.remote.SubscriberInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryBinding : (Scope, ParametersHolder) -> SubscriberInfoRepository {
    /**
     * The explicit type arguments fix which binding each lookup resolves, whatever the constructor
     * parameters declare.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriberInfoRepository =
        SubscriberInfoRepositoryImpl(
            subscriberGatewayService = scope.get<SubscriberApi>(),
            subscriberInfoCache = scope.get<SubscriberInfoCache>()
        )
}

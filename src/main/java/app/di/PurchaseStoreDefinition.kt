package app.di

import org.koin.core.definition.Definition
import profile.interactor.GetUserSiteIds

/**
 * Koin definition for [GetUserSiteIds].
 */
internal val PurchaseStoreDefinition: Definition<GetUserSiteIds> = {
    GetUserSiteIds(
        getUniqueAppSiteIds = get(),
        getUserSites = get(),
    )
}

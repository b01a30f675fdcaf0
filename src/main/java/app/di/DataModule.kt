/*
 * Registers the app database, its DAOs and related data helpers as Koin singletons, each built on
 * its first request and then shared. Most entries are ready-made definition objects. The five
 * lambdas near the end take their DAOs from the BmaDatabase in the same container, so all of them
 * share that one database instance.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module
import com.weldaza.fma.core.data.cache.BmaDatabase

// The app database and its DAOs.
fun dataModule(): Module = module {
    single(definition = BmaDatabaseDefinition)
    single(definition = BookingDaoDefinition)
    single(definition = DatabaseFacadeDefinition)
    single(definition = BmaDatabaseJoinFactory)
    single(definition = ViewModelFactory.instance)
    single(definition = DaoProviderDefinition)
    single(definition = DatabaseDaoDefinition2)
    single(definition = DaoFactory)
    single(definition = BmaDatabaseDaoFactory)
    single(definition = DatabaseDefinition)
    single(definition = BmaDaoMDefinition)
    single(definition = BmaDaoNDefinitionAlt)
    single(definition = EmptyServiceDefinition)
    single(definition = BmaDaoQDefinition)
    single(definition = ActivityDaoDefinition)
    single(definition = DatabaseDaoDefinition)
    single(definition = BmaDaoVDefinition)
    single(definition = BmaDaoDefinition)
    single(definition = BmaDaoNDefinition)
    // Resolving any of these DAOs first needs a BmaDatabase definition in the container, or get
    // throws.
    single { get<BmaDatabase>().userDao() }
    single { get<BmaDatabase>().relatedUserIdentityInfoDao() }
    single { get<BmaDatabase>().userBusinessLinkDao() }
    single { get<BmaDatabase>().serviceCategoryDao() }
    single { get<BmaDatabase>().favoriteWapLocationIdDao() }
    single(definition = SiteDataCacheDefinition)
}

/*
 * Gives Koin one shared VirtualWellnessDatabase built from the Android context, five DAOs taken
 * from that database, and two repositories built from those DAOs and other registered services.
 * Each provider is a stateless object that Koin calls with the resolving Scope. Koin creates a
 * single the first time it is requested, so the registration order here does not control
 * construction order.
 */
package app.di2

import app.dao.CategoryDao
import app.dao.DifficultyDao
import app.dao.StudioCategoryDao
import app.dao.VideoDao
import app.dao.VideoStateDao
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.VideoRepository
import com.mindbodyonline.videoplayer.data.cache.VirtualWellnessDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import videoplayer.data.ContentManagementRepositoryImpl
import videoplayer.data.VirtualWellnessRepositoryImpl

// Registers the video player's database, DAOs and repositories as singletons.
internal object VideoModuleInit : (Module) -> Unit {
    /**
     * Lets the module DSL call this object directly with the module it is building.
     */
    override fun invoke(module: Module) { registerDefinitions(module) }

    private fun registerDefinitions(module: Module) {
        // Inside each lambda, this is the resolving Scope and it is the ParametersHolder; no
        // provider reads the parameters.
        module.single { VideoDatabaseProvider(this, it) }
        module.single { SessionDaoProvider(this, it) }
        module.single { ClassDaoProvider(this, it) }
        module.single { VideoDaoProvider(this, it) }
        module.single { AccountDaoProvider(this, it) }
        module.single { ProgressDaoProvider(this, it) }
        module.single { VideoRepositoryFactory(this, it) }
        module.single { PlaybackRepositoryFactory(this, it) }
    }

    private object VideoDatabaseProvider : Function2<Scope, ParametersHolder, VirtualWellnessDatabase> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VirtualWellnessDatabase {
            // androidContext() throws unless Koin was started with an Android context.
            return provideVideoDatabase(
                context = scope.androidContext()
            )
        }
    }

    private object SessionDaoProvider : Function2<Scope, ParametersHolder, DifficultyDao> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DifficultyDao {
            // Every DAO provider asks the scope for the one database single, so all DAOs share one
            // database instance.
            return scope.get<VirtualWellnessDatabase>().difficultyDao()
        }
    }

    private object ClassDaoProvider : Function2<Scope, ParametersHolder, CategoryDao> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CategoryDao {
            return scope.get<VirtualWellnessDatabase>().categoryDao()
        }
    }

    private object VideoDaoProvider : Function2<Scope, ParametersHolder, VideoDao> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoDao {
            return scope.get<VirtualWellnessDatabase>().videoDao()
        }
    }

    private object AccountDaoProvider : Function2<Scope, ParametersHolder, VideoStateDao> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoStateDao {
            return scope.get<VirtualWellnessDatabase>().videoStateDao()
        }
    }

    private object ProgressDaoProvider : Function2<Scope, ParametersHolder, StudioCategoryDao> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StudioCategoryDao {
            return scope.get<VirtualWellnessDatabase>().studioCategoryDao()
        }
    }

    private object VideoRepositoryFactory : Function2<Scope, ParametersHolder, CatalogRepository> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CatalogRepository {
            // Each scope.get() resolves by the declared type of its constructor parameter, so the
            // API service must be registered in another module or this fails when first requested.
            return ContentManagementRepositoryImpl(
                remoteContentManagementApiService = scope.get(),
                cacheCategoryDao = scope.get(),
                cacheDifficultyDao = scope.get()
            )
        }
    }

    private object PlaybackRepositoryFactory : Function2<Scope, ParametersHolder, VideoRepository> {
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoRepository {
            // The two services and contentManagementRepository also resolve by parameter type; the
            // three cache DAOs come from the DAO singles above.
            return VirtualWellnessRepositoryImpl(
                virtualWellnessService = scope.get(),
                studioSelectionService = scope.get(),
                contentManagementRepository = scope.get(),
                cacheVideoDao = scope.get(),
                cacheVideoStateDao = scope.get(),
                cacheStudioCategory = scope.get()
            )
        }
    }

}

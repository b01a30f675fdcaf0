package app.icon.storage

import com.mindbodyonline.syrenix.api.model.Icon
import com.mindbodyonline.syrenix.domain.ClassLocation
import kotlinx.coroutines.CoroutineScope

/** Loads every page of icons for [location]; runs as the icons job of the room layout. */
internal class IconsJobCoroutine(
    private val repository: SyreNixRepositoryImpl,
    private val location: ClassLocation,
) : suspend (CoroutineScope) -> List<Icon> {
    override suspend fun invoke(scope: CoroutineScope): List<Icon> =
        loadAllPages { page, pageSize ->
            repository.syreNixApi
                .getIcons(location.studioId, location.locationId, page, pageSize)
                .unwrapOrThrow(repository::parseAndThrowError)
                .icons
        }
}

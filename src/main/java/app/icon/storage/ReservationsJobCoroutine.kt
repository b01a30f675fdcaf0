/*
 * Fetches the reservations of one class at one studio location, page by page, through the
 * repository's API. It returns them as one list. The class is itself a suspending function of a
 * CoroutineScope, but the scope argument goes unused.
 */
package app.icon.storage

import com.mindbodyonline.syrenix.api.model.Class
import com.mindbodyonline.syrenix.api.model.Reservation
import com.mindbodyonline.syrenix.domain.ClassLocation
import kotlinx.coroutines.CoroutineScope

/** Loads every page of reservations of [syreNixClass]; runs as the reservations job of the room layout. */
internal class ReservationsJobCoroutine(
    private val repository: SyreNixRepositoryImpl,
    private val location: ClassLocation,
    private val syreNixClass: Class,
) : suspend (CoroutineScope) -> List<Reservation> {
    /**
     * Each page request sends studio, location and class ids; a failed response goes to
     * parseAndThrowError, so no reservations come back.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Reservation> =
        loadAllPages { page, pageSize ->
            repository.syreNixApi
                .getReservationsInClass(
                    location.studioId,
                    location.locationId,
                    syreNixClass.id,
                    pageNumber = page,
                    pageSize = pageSize,
                )
                .unwrapOrThrow(repository::parseAndThrowError)
                .reservations
        }
}

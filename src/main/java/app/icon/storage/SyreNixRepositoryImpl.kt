/*
 * Implements the pick-a-spot repository against a remote reservation API, turning API responses
 * into the app's reservation, availability and room layout models. Each operation passes the class
 * location's a() and b() values along with its ids, unwraps the response or throws, and maps the
 * result with the syrenix mapping helpers. Updates and new reservations first read existing server
 * data (the reservation, or class details) to fill the upsert request. The room layout path runs
 * two jobs at once and may also save icons to the optional storage. A paging helper at the end
 * fetches pages in pairs until one comes back empty.
 */
package app.icon.storage

import api.ApiErrors
import com.mindbodyonline.syrenix.api.model.ClientType
import com.mindbodyonline.syrenix.api.model.Reservation
import com.mindbodyonline.syrenix.api.request.UpsertReservationRequest
import com.mindbodyonline.syrenix.api.response.ProblemDetails
import com.mindbodyonline.syrenix.domain.ClassLocation
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.syrenix.mapping.toException
import app.syrenix.mapping.toReservation
import app.syrenix.mapping.toRoomLayout
import app.model.ClassInstanceId
import app.model.RoomLayout2
import app.model.SpotAvailability
import app.model.SpotReservation
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import repository.PickASpotRepository

class SyreNixRepositoryImpl(
    internal val syreNixApi: ReservationApi,
    internal val iconStorage: IconStorage?,
) : PickASpotRepository {

    /**
     * One Moshi instance, reused by every error parse in this class.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * Every request is built with ClientType.MEMBER; a null visitId becomes an empty string, so
     * the request always carries a non-null visit value.
     */
    private fun buildUpsertRequest(
        spotId: Int,
        classId: String,
        classLocation: ClassLocation,
        clientId: String,
        visitId: String?
    ): UpsertReservationRequest {
        return UpsertReservationRequest(
            classLocation.b(),
            classLocation.a(),
            spotId,
            ClientType.MEMBER,
            classId,
            visitId ?: "",
            clientId
        )
    }

    /**
     * Costs one extra API call: the classId placed in the request is read from the class details
     * response, not taken from classInstanceId directly. spotId must parse as an Int, or toInt()
     * throws NumberFormatException before the request is built.
     */
    internal suspend fun createReservationRequest(
        spotId: String,
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String,
        visitId: String? = null
    ): UpsertReservationRequest {
        val classDetails = syreNixApi.getClassDetails(
            classId = classInstanceId,
            siteId = classLocation.b(),
            locationId = classLocation.a(),
            includeDetails = true,
            isClassExternalId = true
        ).unwrapOrThrow(ThrowErrorRef2(this)).a().b()
        return buildUpsertRequest(spotId.toInt(), classDetails, classLocation, clientId, visitId)
    }

    internal suspend fun fetchReservation(
        id: String,
        classLocation: ClassLocation,
        isExternal: Boolean
    ): Reservation {
        return syreNixApi.getReservation(
            id, classLocation.b(), classLocation.a(), isExternal
        ).unwrapOrThrow(ThrowErrorRef3(this)).a()
    }

    /**
     * All classes go in one call as a comma-joined id string, e.g. ids "a" and "b" become "a,b".
     * associateBy keeps the last reservation when two share a key, so the map holds at most one
     * per class.
     */
    internal suspend fun fetchReservations(
        clientId: String,
        classLocation: ClassLocation,
        classes: List<ClassInstanceId>
    ): Map<ClassInstanceId, SpotReservation> {
        val reservations = syreNixApi.getReservationsInClasses(
            classLocation.b(),
            classLocation.a(),
            classes.joinToString(",") { it.value },
            clientId
        ).unwrapOrThrow(ThrowErrorRef4(this)).a()
            .associateBy { it.a() }
            .mapKeys { ClassInstanceId(it.key) }
            .mapValues { it.value.toReservation() }

        return reservations
    }

    /**
     * Always throws. The body is read into a string once and that string is reused in every
     * branch. JSON that parses to null gives UnparsedBody, a parse exception gives UnparsedBody
     * with that cause, and a missing body gives NoBody.
     */
    internal fun parseAndThrowError(errorBody: ResponseBody?): Nothing {
        val error = if (errorBody != null) {
            val body = errorBody.string()
            try {
                moshi.adapter(ProblemDetails::class.java).fromJson(body)
                    ?.let { ApiErrors.ServerProblem(it).toException() }
                    ?: ApiErrors.UnparsedBody(body)
            } catch (e: Exception) {
                ApiErrors.UnparsedBody(body, e)
            }
        } else {
            ApiErrors.NoBody
        }
        throw error
    }

    override suspend fun confirmReservation(
        reservationId: String,
        visitId: String?,
        classLocation: ClassLocation
    ): SpotReservation {
        return syreNixApi.confirmReservation(
            reservationId, classLocation.b(), classLocation.a(), visitId
        ).unwrapOrThrow(ThrowErrorRef1(this)).a().toReservation()
    }

    /**
     * Reads the current reservation first, so the rebuilt request keeps its other fields and only
     * the spot changes.
     */
    override suspend fun updateReservation(
        reservationId: String,
        spotId: String,
        classLocation: ClassLocation
    ): SpotReservation {
        val reservation = fetchReservation(reservationId, classLocation, isExternal = false)
        val request = buildUpsertRequest(
            spotId.toInt(),
            reservation.b(),
            classLocation,
            reservation.e(),
            reservation.g(),
        )
        return syreNixApi.updateReservation(
            reservationId, request
        ).unwrapOrThrow(ThrowErrorRef6(this)).a().toReservation()
    }

    /**
     * Passes the visit id with isExternal = true, so the same lookup as getReservationById treats
     * it as an external id.
     */
    override suspend fun getReservationByVisitId(
        visitId: String,
        classLocation: ClassLocation
    ): SpotReservation {
        return fetchReservation(visitId, classLocation, isExternal = true).toReservation()
    }

    override suspend fun getReservationById(
        reservationId: String,
        classLocation: ClassLocation
    ): SpotReservation {
        return fetchReservation(reservationId, classLocation, isExternal = false).toReservation()
    }

    /**
     * Skips unwrapOrThrow and reads body() directly, so a failed call or any null along the chain
     * gives False instead of an exception. An empty list still gives True(0).
     */
    override suspend fun isSyreNixClass(
        classInstanceId: String,
        classLocation: ClassLocation
    ): SpotAvailability {
        val availableSpots = syreNixApi.getClassDetails(
            classInstanceId,
            classLocation.b(),
            classLocation.a(),
            includeDetails = true,
            isClassExternalId = true,
        ).body()?.a()?.h()?.a()?.size

        return if (availableSpots != null) {
            SpotAvailability.True(availableSpots)
        } else SpotAvailability.False
    }

    override suspend fun getReservations(
        clientId: String,
        classes: Map<ClassInstanceId, ClassLocation>
    ): Map<ClassInstanceId, SpotReservation> {
        // Each location gets its own sequential call; e.g. three classes, two at location L1 and
        // one at L2, make two calls whose maps are merged. Keys cannot clash because they come
        // from the classes map.
        require(classes.size <= 25) {
            "The max amount of classes to query for is 25; " +
                    "classes has ${classes.size} elements"
        }

        // One request per location, results merged into a single map
        return classes.entries
            .groupBy { it.value }
            .map { (classLocation, entries) ->
                fetchReservations(clientId, classLocation, entries.map { it.key })
            }
            .fold(emptyMap<ClassInstanceId, SpotReservation>()) { merged, reservations -> merged + reservations }
    }

    override suspend fun reserveSpot(
        spotId: String,
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String
    ): SpotReservation {
        val request = createReservationRequest(
            spotId, classInstanceId, classLocation, clientId
        )
        return syreNixApi.createReservation(
            request
        ).unwrapOrThrow(ThrowErrorRef5(this)).a().toReservation()
    }

    override suspend fun getRoomLayout(
        classInstanceId: ClassInstanceId,
        classLocation: ClassLocation
    ): RoomLayout2 = coroutineScope {
        val classDetails = syreNixApi.getClassDetails(
            classInstanceId.value,
            classLocation.b(),
            classLocation.a(),
            includeDetails = true,
            isClassExternalId = true
        ).unwrapOrThrow(ThrowErrorRef7(this@SyreNixRepositoryImpl)).a()

        // Distinct names of icons the layout refers to; if any level is null the list is empty and
        // no icons are kept below.
        val iconNames = classDetails.f()?.d()?.a()?.mapNotNull { it.c() }?.distinct() ?: emptyList()

        // Both jobs start at once inside coroutineScope; if either fails, the other is cancelled
        // and the failure is rethrown.
        val icons = async(block = IconsJobCoroutine(this@SyreNixRepositoryImpl, classLocation))
        val reservations = async(
            block = ReservationsJobCoroutine(this@SyreNixRepositoryImpl, classLocation, classDetails)
        )

        val allIcons = icons.await()
        // Only icons named by this layout are written, and the write happens before the layout is
        // built, even if f() is null and the call then fails.
        iconStorage?.let { storage ->
            val currentIcons = allIcons.filter { iconNames.contains(it.b()) }
            storage.writeAll(currentIcons.map { it.f() })
        }
        classDetails.f()?.toRoomLayout(reservations.await(), allIcons)
            ?: error("ClassInstanceId: $classInstanceId has no RoomLayout")
    }
}

/**
 * Builds the repository for PROD with no icon storage unless told otherwise.
 */
fun createRepository(
    okHttpClient: OkHttpClient,
    iconStorage: IconStorage? = null,
    environment: ReservationApi.ApiEnvironment = ReservationApi.ApiEnvironment.PROD
): PickASpotRepository = SyreNixRepositoryImpl(
    createSyreNixApi(okHttpClient, environment.baseUrl),
    iconStorage
)

/**
 * Fetches pages two at a time, starting at [start], until a page comes back empty,
 * and returns all fetched items as one flat list.
 */
internal suspend fun <T> loadAllPages(
    start: Int = 1,
    limit: Int = 10,
    fetchPage: suspend (page: Int, limit: Int) -> List<T>,
): List<T> = coroutineScope {
    var page = start // initial offset
    val results = mutableListOf<T>()
    var hasMore = true
    while (hasMore) {
        // fetch two consecutive pages per round
        val calls = listOf(
            async(start = CoroutineStart.LAZY) { fetchPage(page, limit) },
            async(start = CoroutineStart.LAZY) { fetchPage(page + 1, limit) }
        )
        // awaitAll starts both lazy calls, and they run together. The loop waits here, so page is
        // not advanced until both have read it.
        val pages = calls.awaitAll()
        // continue only while every fetched page returned results
        hasMore = pages.all { it.isNotEmpty() }
        results.addAll(pages.flatten())
        page += 2
    }

    return@coroutineScope results
}

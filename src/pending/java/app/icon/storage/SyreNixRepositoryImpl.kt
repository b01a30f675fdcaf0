package app.icon.storage

import api.ApiErrors
import com.mindbodyonline.syrenix.api.model.ClientType
import com.mindbodyonline.syrenix.api.model.Reservation
import com.mindbodyonline.syrenix.api.request.UpsertReservationRequest
import com.mindbodyonline.syrenix.api.response.ProblemDetails
import com.mindbodyonline.syrenix.domain.ClassLocation
import com.squareup.moshi.Moshi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.syrenix.mapping.ErrorMapper
import app.syrenix.mapping.toReservation
import app.syrenix.mapping.toRoomLayout
import app.model.ClassInstanceId
import app.model.RoomLayout2
import app.model.SpotAvailability
import app.model.SpotReservation
import okhttp3.ResponseBody
import repository.PickASpotRepository

class SyreNixRepositoryImpl(
    internal val syreNixApi: ReservationApi,
    internal val iconStorage: IconStorage?,
) : PickASpotRepository {

    private val moshi = Moshi.Builder().build()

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

    internal suspend fun createReservationRequest(
        spotId: String,
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String,
        visitId: String? = null
    ): UpsertReservationRequest {
        val classDetails = syreNixApi.getClassDetails(
            classInstanceId = classInstanceId,
            siteId = classLocation.b(),
            locationId = classLocation.a(),
            includeClassOccupancies = false,
            includeRoomLayout = true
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

    internal fun parseAndThrowError(errorBody: ResponseBody?): Nothing {
        val error = if (errorBody != null) {
            val body = errorBody.string()
            try {
                moshi.adapter(ProblemDetails::class.java).fromJson(body)
                    ?.let { ErrorMapper.toException(ApiErrors.ServerProblem(it)) }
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

    override suspend fun isSyreNixClass(
        classInstanceId: String,
        classLocation: ClassLocation
    ): SpotAvailability {
        val availableSpots = syreNixApi.getClassDetails(
            classInstanceId,
            classLocation.b(),
            classLocation.a(),
            includeClassOccupancies = false,
            includeRoomLayout = true,
        ).body()?.a()?.h()?.a()?.size

        return if (availableSpots != null) {
            SpotAvailability.Available(availableSpots)
        } else SpotAvailability.Unavailable
    }

    override suspend fun getReservations(
        clientId: String,
        classes: Map<ClassInstanceId, ClassLocation>
    ): Map<ClassInstanceId, SpotReservation> {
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
            .reduce { merged, reservations -> merged + reservations }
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
            includeClassOccupancies = true,
            includeRoomLayout = true
        ).unwrapOrThrow(ThrowErrorRef7(this@SyreNixRepositoryImpl)).a()

        val iconNames = classDetails.f()?.d()?.a()?.mapNotNull { it.c() }?.distinct() ?: emptyList()

        val icons = async(block = IconsJobCoroutine(this@SyreNixRepositoryImpl, classLocation))
        val reservations = async(
            block = ReservationsJobCoroutine(this@SyreNixRepositoryImpl, classLocation, classDetails)
        )

        val allIcons = icons.await()
        iconStorage?.let { storage ->
            val currentIcons = allIcons.filter { iconNames.contains(it.b()) }
            storage.writeAll(currentIcons.map { it.f() })
        }
        classDetails.f()?.toRoomLayout(reservations.await(), allIcons)
            ?: error("ClassInstanceId: $classInstanceId has no RoomLayout")
    }
}

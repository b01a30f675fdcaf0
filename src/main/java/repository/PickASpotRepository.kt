/*
 * Declares the spot-reservation calls that an implementation must provide, each scoped by a
 * ClassLocation. Default methods adapt other argument shapes to those calls. They unwrap typed ids
 * (ReservationId, SpotId) to their string values, wrap a string into a ClassInstanceId, or forward
 * under another name. An implementation therefore supplies only the abstract methods, and the
 * defaults follow whatever those methods do.
 */
package repository

import app.model.ClassInstanceId
import app.model.ReservationId
import app.model.RoomLayout2
import app.model.SpotId
import app.model.SpotAvailability
import app.model.SpotReservation
import com.mindbodyonline.syrenix.domain.ClassLocation

/** Spot reservations of classes with a room layout (pick-a-spot). */
interface PickASpotRepository {

    suspend fun confirmReservation(reservationId: String, visitId: String?, classLocation: ClassLocation): SpotReservation

    suspend fun updateReservation(reservationId: String, spotId: String, classLocation: ClassLocation): SpotReservation

    suspend fun getReservationByVisitId(visitId: String, classLocation: ClassLocation): SpotReservation

    suspend fun getReservationById(reservationId: String, classLocation: ClassLocation): SpotReservation

    suspend fun isSyreNixClass(classInstanceId: String, classLocation: ClassLocation): SpotAvailability

    /**
     * Fetches one client's reservations for many classes in a single call, with the results keyed
     * by class instance id.
     */
    suspend fun getReservations(
        clientId: String,
        classes: Map<ClassInstanceId, ClassLocation>
    ): Map<ClassInstanceId, SpotReservation>

    suspend fun reserveSpot(
        spotId: String,
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String
    ): SpotReservation

    suspend fun getRoomLayout(classInstanceId: ClassInstanceId, classLocation: ClassLocation): RoomLayout2

    /**
     * Forwards to isSyreNixClass, so overriding that method changes this one too.
     */
    suspend fun findClassInstance(classInstanceId: String, classLocation: ClassLocation): SpotAvailability =
        isSyreNixClass(classInstanceId, classLocation)

    suspend fun finalizeReservation(reservationId: ReservationId, visitId: String?, classLocation: ClassLocation): SpotReservation =
        confirmReservation(reservationId.value, visitId, classLocation)

    /**
     * Unwrapping both ids to strings makes the call resolve to the abstract string overload rather
     * than back to this one.
     */
    suspend fun updateReservation(reservationId: ReservationId, spotId: SpotId, classLocation: ClassLocation): SpotReservation =
        updateReservation(reservationId.value, spotId.value, classLocation)

    suspend fun reserveSpot(
        spotId: SpotId,
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String
    ): SpotReservation = reserveSpot(spotId.value, classInstanceId, classLocation, clientId)

    suspend fun getReservation(reservationId: String, classLocation: ClassLocation): SpotReservation =
        getReservationById(reservationId, classLocation)

    /**
     * The return type admits null, while the forwarded call as declared returns a reservation.
     */
    suspend fun findReservation(visitId: String, classLocation: ClassLocation): SpotReservation? =
        getReservationByVisitId(visitId, classLocation)

    suspend fun fetchRoomLayout(classInstanceId: String, classLocation: ClassLocation): RoomLayout2 =
        getRoomLayout(ClassInstanceId(classInstanceId), classLocation)
}

package app.syrenix.mapping

import api.ApiErrors.ServerProblem
import errors.ClassNotFoundError
import errors.ReservationAlreadyConfirmedError
import errors.ReservationExpiredError
import errors.ReservationNotFoundError
import errors.SpotNumberAlreadyReservedError
import errors.SpotNumberNotFoundError

// Known error codes map to their own errors; any other code keeps the original API error.
fun ServerProblem.toException(): Exception {
    return when (error.code) {
        "ReservationNotFound" -> ReservationNotFoundError
        "ClassNotFound" -> ClassNotFoundError
        "SpotNumberNotFoundInRoomLayout" -> SpotNumberNotFoundError
        "ReservationHasAlreadyBeenConfirmed" -> ReservationAlreadyConfirmedError
        "SpotNumberIsAlreadyReserved" -> SpotNumberAlreadyReservedError
        "ReservationHasExpired" -> ReservationExpiredError
        else -> this
    }
}

/*
 * Holds one reservation's identity, owner, status and display data, with equality, hashing and
 * text written out field by field.
 */
package app.model

import java.time.Instant

/**
 * A pure model class for a reservation
 *
 * @property visitId can be null
 */
data class SpotReservation(
    val id: ReservationId,
    val spotId: SpotId,
    val clientId: ClientId,
    val visitId: VisitId?,
    val status: ReservationStatus,
    val groupName: String?,
    val iconUrl: String?,
    val expirationTime: Instant?,
) {
    enum class ReservationStatus {
        RESERVED,
        CONFIRMED,
    }

    /**
     * All eight properties are compared, so two copies with the same reservation id are unequal
     * once their status or expiration time differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpotReservation) return false

        if (id != other.id) return false
        if (spotId != other.spotId) return false
        if (clientId != other.clientId) return false
        if (visitId != other.visitId) return false
        if (status != other.status) return false
        if (groupName != other.groupName) return false
        if (iconUrl != other.iconUrl) return false
        if (expirationTime != other.expirationTime) return false

        return true
    }

    /**
     * Folds each property with multiplier 31 in declaration order, using 0 for null ones; it
     * covers the same fields equals compares, so equal reservations hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + spotId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (visitId?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (expirationTime?.hashCode() ?: 0)
        return result
    }
    /**
     * Prints all eight properties in declaration order.
     */
    override fun toString(): String = "SpotReservation(" +
        "id=${id}, " +
        "spotId=${spotId}, " +
        "clientId=${clientId}, " +
        "visitId=${visitId}, " +
        "status=${status}, " +
        "groupName=${groupName}, " +
        "iconUrl=${iconUrl}, " +
        "expirationTime=${expirationTime}" +
    ")"
}

// Stand-in for the studio's backend (which can't be had): pick-a-spot (SyreNix): the room layouts of the classes that
// have one and the members' spot reservations in them.
package studio

import java.time.Instant

/** The room of a class: a grid of [rows] x [columns]; the instructor's place and the numbered spots (row, column). */
data class RoomLayoutRecord(
    val classInstanceId: Int,
    val name: String,
    val rows: Int,
    val columns: Int,
    val instructorAt: Pair<Int, Int>,
    val spots: Map<Int, Pair<Int, Int>>,
) {
    /** The layout's own id of the class (SyreNix keys classes by it; the studio's class id is its external id). */
    val classId: String get() = "sx-$classInstanceId"
}

/** A member's ([clientId]) hold on a spot, kept until [expires] unless confirmed for the booking's visit [visitId]. */
data class SpotHold(
    val id: String,
    val classInstanceId: Int,
    var spotNumber: Int,
    val clientId: String,
    var visitId: String?,
    var confirmed: Boolean,
    val expires: Instant,
) {
    val standing: Boolean get() = confirmed || expires.isAfter(Instant.now())
}

class PickASpotData(val layouts: MutableList<RoomLayoutRecord>, val reservations: MutableList<SpotHold>) {
    private var nextId = 1

    fun layout(classInstanceId: Int): RoomLayoutRecord? = layouts.find { it.classInstanceId == classInstanceId }

    fun layoutOf(classId: String): RoomLayoutRecord? = layouts.find { it.classId == classId }

    /** The standing reservations of the class. */
    fun reservationsOf(classInstanceId: Int): List<SpotHold> =
        reservations.filter { it.classInstanceId == classInstanceId && it.standing }

    fun takenBy(classInstanceId: Int, spotNumber: Int): SpotHold? = reservationsOf(classInstanceId).find { it.spotNumber == spotNumber }

    /**
     * Holds [spotNumber] of the class for [clientId] (replacing the member's own earlier hold there) or moves the
     * reservation [moving] to it; the error code when the spot is not in the room or another member holds it.
     */
    fun reserve(layout: RoomLayoutRecord, spotNumber: Int, clientId: String, moving: SpotHold? = null): Pair<SpotHold?, String?> {
        val holder = takenBy(layout.classInstanceId, spotNumber)
        return when {
            spotNumber !in layout.spots -> null to "SpotNumberNotFoundInRoomLayout"
            holder != null && holder.clientId != clientId -> null to "SpotNumberIsAlreadyReserved"
            moving != null -> moving.apply { this.spotNumber = spotNumber } to null
            else -> {
                reservations.removeIf { it.classInstanceId == layout.classInstanceId && it.clientId == clientId && !it.confirmed }
                SpotHold("r-${nextId++}", layout.classInstanceId, spotNumber, clientId, null, false, Instant.now().plusSeconds(600))
                    .also { reservations += it } to null
            }
        }
    }

    companion object {
        /**
         * The home data's Spin Class (7003) is held in the Cycle Studio: the instructor's bike in front, two rows of four
         * bikes; Jamie Chen (client 100002) has spot 2.
         */
        fun seed(): PickASpotData {
            val bikes = (1..8).associateWith { n -> (2 + (n - 1) / 4) to (1 + (n - 1) % 4) }
            return PickASpotData(
                mutableListOf(RoomLayoutRecord(7003, "Cycle Studio", 3, 4, 1 to 2, bikes)),
                mutableListOf(SpotHold("r-seed", 7003, 2, "100002", null, true, Instant.now())),
            )
        }
    }
}

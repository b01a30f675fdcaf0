/*
 * Models a room grid whose spots live inside groups, along with restrictions and selections over
 * those groups and spots. Spots, reservations, the icon check and both selections are computed
 * once, on first read, from the constructor data. The two functions run again on each call.
 */
package app.model

data class RoomLayout2(
    val id: RoomLayoutId,
    val rowCount: Int,
    val columnCount: Int,
    val groups: List<Group>,
    val roomElements: List<RoomElement>,
    val staff: Staff2?,
    val name: String?,
    val description: String?,
    val groupRestriction: GroupFilter = GroupFilter.AllGroups,
    val groupSelection: GroupAssignment = GroupAssignment.Ungrouped,
    val spotSelection: SpotSelection = SpotSelection.AnySpot,
) {
    /**
     * Lazy values live outside the constructor, so they take no part in equals, hashCode or copy.
     */
    val spots by lazy {
        groups.flatMap { it.spots }
    }

    val reservations by lazy {
        spots.map { it.reservation }.filterNotNull()
    }

    /**
     * True when no spot has an icon or all icon ids match; spots without an icon are ignored.
     */
    val isSingleIcon by lazy {
        val iconsIds = spots.mapNotNull { it.icon?.id }
        iconsIds.isEmpty() || iconsIds.distinct().size == 1
    }

    /**
     * Only a SelectedGroups restriction can exclude a spot: the first filtered group with
     * available spots counts as the selection, and if no group qualifies, every spot counts as
     * outside.
     */
    fun isSpotOutsideSelection(spotId: SpotId) = when (val filter = groupRestriction) {
        is GroupFilter.SelectedGroups -> {
            val group = filter.filterGroups(groups).firstOrNull { it.hasAvailableSpots() }
            val inSelection = group?.spots?.any { it.id == spotId } ?: false
            !inSelection
        }
        else -> false
    }

    val selectedSpot by lazy {
        when (val selection = spotSelection) {
            SpotSelection.AnySpot -> null
            is SpotSelection.SpecificSpot -> spots.firstOrNull { it.id == selection.spotId }
        }
    }

    val selectedGroup: Group? by lazy {
        when(val selection = groupSelection) {
            GroupAssignment.Ungrouped -> null
            is GroupAssignment.Grouped -> groups.firstOrNull { it.id == selection.groupId }
        }
    }

    /**
     * A null client id matches no reservation, so the result is then null.
     */
    fun findReservation(clientId: ClientId?) = reservations.find {
        clientId?.equals(it.clientId) ?: false
    }

    /**
     * Prints only constructor properties, so printing does not trigger computation of the lazy
     * values.
     */
    override fun toString(): String = "RoomLayout(" +
        "id=${id}, " +
        "rowCount=${rowCount}, " +
        "columnCount=${columnCount}, " +
        "groups=${groups}, " +
        "roomElements=${roomElements}, " +
        "staff=${staff}, " +
        "name=${name}, " +
        "description=${description}, " +
        "groupRestriction=${groupRestriction}, " +
        "groupSelection=${groupSelection}, " +
        "spotSelection=${spotSelection}" +
    ")"
}

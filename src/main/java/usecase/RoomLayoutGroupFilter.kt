/*
 * Narrows a room layout to one group. An unknown group is rejected with GroupNotFound; otherwise
 * every group's spots are rebuilt, and the layout is copied with the new groups and a matching
 * group selection. A null group means no filter, so all groups count as chosen and the selection
 * becomes Ungrouped.
 */
package usecase

import app.model.Group
import app.model.GroupAssignment
import app.model.RoomLayout2
import app.model.Spot2
import errors.SyreNixError

class RoomLayoutGroupFilter() {
  fun filterGroup(roomLayout: RoomLayout2, group: Group?): RoomLayout2 {
    if (group != null && roomLayout.groups.none { it.id == group.id }) {
      throw SyreNixError.GroupNotFound
    } else {
      // Spots outside the chosen group are disabled, spots inside it are enabled again
      val filteredGroups = roomLayout.groups.map { grp ->
          val updatedSpots = if (group == null || grp.id == group.id) {
            // Only Disabled and Available spots are changed; every other availability state is
            // kept as it is in both branches.
            grp.spots.map { spot ->
                if (spot.availability == Spot2.Availability.Unavailable.Disabled) {
                  spot.copy(availability = Spot2.Availability.Available)
                } else {
                  spot
                }
              }
          } else {
            grp.spots.map { spot ->
                if (spot.availability is Spot2.Availability.Available) {
                  spot.copy(availability = Spot2.Availability.Unavailable.Disabled)
                } else {
                  spot
                }
              }
          }
          grp.copy(spots = updatedSpots)
        }
      return roomLayout.copy(
        groups = filteredGroups,
        groupSelection = if (group != null) {
          GroupAssignment.Grouped(
            groupId = group.id,
            groupName = group.name
          )
        } else {
          GroupAssignment.Ungrouped
        }
      )
    }
  }
}

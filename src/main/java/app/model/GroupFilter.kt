/*
 * Picks either every group or a chosen set of groups by id.
 */
package app.model

sealed class GroupFilter {
    object AllGroups : GroupFilter()
    class SelectedGroups protected constructor() : GroupFilter() {
        private lateinit var groupIds: List<GroupId>

        /**
         * Results follow the order of groupIds; ids without a matching group are dropped, and a
         * repeated id repeats its group.
         */
        fun filterGroups(groups: List<Group>): List<Group> =
            groupIds.mapNotNull { groupId -> groups.find { it.id == groupId } }

    }
}

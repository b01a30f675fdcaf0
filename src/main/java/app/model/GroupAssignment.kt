/*
 * Marks an item as being in no group or in one named group.
 */
package app.model

sealed class GroupAssignment {

    object Ungrouped : GroupAssignment()

    class Grouped(val groupId: GroupId, val groupName: String) : GroupAssignment()

}

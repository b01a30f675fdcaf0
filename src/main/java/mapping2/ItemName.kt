/*
 * Gives the staff image URL of a named or substitute staff record, or null when the staff is
 * unspecified.
 */
package mapping2

import app.model3.StaffRecord

fun StaffRecord.nameOf() =
    when (this) {
        is StaffRecord.Unspecified -> null
        is StaffRecord.Named -> staff.imageUrl
        is StaffRecord.Substitute -> staff.imageUrl
    }

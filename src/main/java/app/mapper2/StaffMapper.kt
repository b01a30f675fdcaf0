/*
 * Maps a remote Staff record to a StaffEntity, defaulting absent text fields to empty strings and
 * a missing assistant flag to false.
 */
package app.mapper2

import app.model3.StaffEntity
import com.weldaza.fma.core.data.remote.model.Staff

fun Staff.toStaffMember(): StaffEntity {
        return StaffEntity(
            id = this.id ?: run {
                throw IllegalStateException()
            },
            lastName = this.lastName.orEmpty(),
            firstName = this.firstName.orEmpty(),
            imageUrl = this.imageUrl.orEmpty(),
            bio = this.bio.orEmpty(),
            isAssistant = this.isAssistant ?: false
        )

}

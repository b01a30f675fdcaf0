/*
 * Joins a staff display name from its non-blank parts and copies five fields from a staff entity
 * onto a new Staff.
 */
package app.profile.merge

import app.model3.StaffEntity
import com.mindbodyonline.domain.Staff

fun StaffEntity.fullName(): String {
    return if (firstName.isBlank() && lastName.isBlank()) {
        ""
    } else {
        if (firstName.isBlank()) {
            lastName
        } else if (lastName.isBlank()) {
            firstName
        } else {
            "$firstName $lastName"
        }
    }
}

fun StaffEntity.toStaff(): Staff {
    return Staff().apply {
        // Inside apply, bare names resolve to the new Staff's own properties, so the this@toStaff
        // label is required.
        id = this@toStaff.id
        firstName = this@toStaff.firstName
        lastName = this@toStaff.lastName
        imageUrl = this@toStaff.imageUrl
        bio = this@toStaff.bio
    }
}

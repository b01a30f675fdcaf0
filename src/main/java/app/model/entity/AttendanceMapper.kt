/*
 * Maps a nullable Boolean to YES when isTrue() holds, otherwise NO, never TENTATIVE.
 */
package app.model.entity

import app.autocomplete.isTrue

fun Boolean?.toAttendance() =
    if (this.isTrue()) {
        Attendance.YES
    } else {
        Attendance.NO
    }

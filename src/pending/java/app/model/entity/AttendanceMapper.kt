package app.model.entity

import autocomplete.isTrue

fun Boolean?.toAttendance() =
    if (this.isTrue()) {
        Attendance.YES
    } else {
        Attendance.NO
    }

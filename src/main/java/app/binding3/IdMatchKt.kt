/*
 * True only for a class booking whose class id equals id.
 */
package app.binding3

import app.model3.BookingDetails

fun BookingDetails.matchesId(id: Long) =
    id == (this as? BookingDetails.ClassBooking)?.classDetails?.classId

/*
 * Holds one booked session as it arrives, with raw start and end strings and related program,
 * session type, location, staff and client objects. From those strings it works out start and end
 * as both Date and LocalDateTime values when an instance is constructed. When the end string is
 * missing, the end is the start plus the session type's default length. Four flags compare the
 * action text against fixed values. The nested Builder fills in defaults so callers can set fields
 * one by one before calling build.
 */
package com.weldaza.fma.model

import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.apache.commons.lang3.time.DateFormatUtils
import text.util.parseDate
import text.util.parseLocalDateTime

/**
 * The four derived date fields are marked to be skipped by Parcelize, so only the constructor
 * values go into a Parcel.
 */
@Parcelize
data class Appointment(
    val action: String? = null,
    val appointmentID: Long? = null,
    val status: String? = null,
    val startDateTimeString: String? = null,
    val endDateTimeString: String? = null,
    val notes: String? = null,
    val staffRequested: Boolean = false,
    val firstAppointment: Boolean = false,
    val program: Program? = null,
    val sessionType: SessionType? = null,
    val location: Location? = null,
    val staff: Staff? = null,
    val client: SubscriberClientId? = null,
    val messages: List<String> = emptyList()
) : Serializable, Parcelable {

    /* region Appointment Date Information */
    @IgnoredOnParcel
    val startDateTime: Date? = startDateTimeString?.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT)

    // falls back to the start time plus the session type's default length
    @IgnoredOnParcel
    val endDateTime: Date? = endDateTimeString?.parseDate(DateFormatUtils.ISO_DATETIME_FORMAT) ?: sessionType
        ?.defaultTimeLength
        ?.toInt()
        ?.let {
            // Initializers run top to bottom, so startDateTime must stay declared above this
            // property or it would still be null here. A missing start gives a null end.
            startDateTime?.let { startDateTime -> Calendar.getInstance().run {
                // Calendar.getInstance uses the default time zone and locale, and the minute
                // arithmetic happens in that zone.
                time = startDateTime
                // Example: a 10:00 start with a default length of 45 gives an end of 10:45. The
                // length may be negative, and overflow rolls into the next hour or day.
                add(Calendar.MINUTE, it)
                time
            }}
        }


    /**
     * Parsed separately from startDateTime and with a different formatter, so the Date and
     * LocalDateTime values can disagree on inputs that only one format accepts.
     */
    @IgnoredOnParcel
    val localStartDateTime: LocalDateTime? =
        startDateTimeString?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Mirrors endDateTime's fallback and likewise depends on localStartDateTime being declared
     * above it.
     */
    @IgnoredOnParcel
    val localEndDateTime: LocalDateTime? =
        endDateTimeString?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) ?: sessionType
        ?.defaultTimeLength
        ?.toInt()
        ?.let { timeLength ->
            localStartDateTime?.plusMinutes(timeLength.toLong())
        }

    /* endregion */

    val isActionAdded: Boolean
        get() = ACTION_BOOKED == action

    /**
     * Each flag puts the constant on the left, so a null action makes all four false. The match is
     * case sensitive, so "booked" sets none of them.
     */
    val isActionFailed: Boolean
        get() = ACTION_FAILED == action

    val isActionNone: Boolean
        get() = ACTION_NONE == action

    val isActionUpdated: Boolean
        get() = ACTION_UPDATED == action

    /**
     * Expected action values; isActionAdded checks for "Booked".
     */
    companion object {
        private const val ACTION_BOOKED: String = "Booked"
        private const val ACTION_FAILED: String = "Failed"
        private const val ACTION_NONE: String = "None"
        private const val ACTION_UPDATED: String = "Updated"
    }

    /**
     * Compares only the constructor properties. The derived dates are left out because equal
     * strings and session types give equal dates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Appointment) return false

        if (action != other.action) return false
        if (appointmentID != other.appointmentID) return false
        if (status != other.status) return false
        if (startDateTimeString != other.startDateTimeString) return false
        if (endDateTimeString != other.endDateTimeString) return false
        if (notes != other.notes) return false
        if (staffRequested != other.staffRequested) return false
        if (firstAppointment != other.firstAppointment) return false
        if (program != other.program) return false
        if (sessionType != other.sessionType) return false
        if (location != other.location) return false
        if (staff != other.staff) return false
        if (client != other.client) return false
        if (messages != other.messages) return false

        return true
    }

    /**
     * Hashes the same properties equals compares, keeping equal objects' hashes equal. Nullable
     * hashCode gives 0 for null, so missing fields don't throw.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + appointmentID.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + startDateTimeString.hashCode()
        result = 31 * result + endDateTimeString.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + (if (staffRequested) 1 else 0)
        result = 31 * result + (if (firstAppointment) 1 else 0)
        result = 31 * result + program.hashCode()
        result = 31 * result + sessionType.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + staff.hashCode()
        result = 31 * result + client.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    /**
     * Every field is nullable, so a partly filled builder still builds. Unset booleans become
     * false and unset messages become empty.
     */
    class Builder(
        var action: String? = null,
        var appointmentID: Long? = null,
        var status: String? = null,
        var startDateTimeString: String? = null,
        var endDateTimeString: String? = null,
        var notes: String? = null,
        var staffRequested: Boolean? = null,
        var firstAppointment: Boolean? = null,
        var program: Program? = null,
        var sessionType: SessionType? = null,
        var location: Location? = null,
        var staff: Staff? = null,
        var client: SubscriberClientId? = null,
        var messages: List<String>? = null,
    ) {

        /**
         * Build the [Appointment] instance.
         *
         * @return [Appointment]
         */
        fun build(): Appointment {
            // Comparing with true turns null into false, which the non-null Boolean parameters
            // require.
            return Appointment(
                action = action,
                appointmentID = appointmentID,
                status = status,
                startDateTimeString = startDateTimeString,
                endDateTimeString = endDateTimeString,
                notes = notes,
                staffRequested = staffRequested == true,
                firstAppointment = firstAppointment == true,
                program = program,
                sessionType = sessionType,
                location = location,
                staff = staff,
                client = client,
                messages = messages ?: emptyList()
            )
        }
    }
}

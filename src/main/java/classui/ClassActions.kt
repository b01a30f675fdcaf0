package classui

import android.net.Uri
import androidx.annotation.StringRes
import app.booking.state.CancelState
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.LivestreamSource
import app.model3.ScheduleTime
import classevents.ClassSummary
import classsettings.IntegrationType
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.horizonfitnesscenter.R
import java.time.ZonedDateTime

/** What the class details screen offers for a class: its booking message, its actions and what they lead to. */

private val ClassEntity.isBookable: Boolean
    get() = bookabilityState is BookingState.Bookable || bookabilityState is BookingState.BookablePaymentRequired ||
        bookabilityState is BookingState.PossibleCrossRegionalBookable

private val ClassEntity.isWaitlistable: Boolean
    get() = bookabilityState is BookingState.NoAvailability || bookabilityState is BookingState.NotApplicable ||
        bookabilityState is BookingState.Unavailable

/** The message shown instead of the booking actions, or the empty message when the actions show. */
@StringRes
fun ClassEntity.bookingMessageRes(isLoggedIn: Boolean): Int {
    val state = bookabilityState
    return when {
        state !is BookingState.NotBookable -> R.string.empty_message
        state.remainingSpaces <= 0 -> R.string.class_event_full
        isLoggedIn -> R.string.class_no_booking_online
        else -> R.string.empty_message
    }
}

/** The primary action: book (a spot), join the waitlist or the livestream; signed out, booking asks to sign in. */
@StringRes
fun ClassEntity.primaryActionTextRes(isLoggedIn: Boolean, syreNix: Boolean): Int = when {
    bookabilityState is BookingState.Booked && contentFormat is LivestreamSource.LivestreamMindbody ->
        R.string.action_join_live_stream
    isBookable -> if (syreNix) R.string.action_book_your_spot else R.string.action_book
    isWaitlistable -> R.string.class_waitlist_button
    !isLoggedIn && bookabilityState is BookingState.NotBookable && bookingMessageRes(false) == R.string.empty_message ->
        R.string.action_book
    else -> R.string.empty_message
}

/** The secondary action: cancel the booking, leave the waitlist, or book several classes of the series. */
@StringRes
fun ClassEntity.secondaryActionTextRes(isLoggedIn: Boolean, syreNix: Boolean, forRelatedUser: Boolean): Int =
    when (bookabilityState) {
        is BookingState.Booked -> R.string.cancel_booking
        is BookingState.Waitlisted -> R.string.leave_waitlist
        else -> if (isLoggedIn && isBookable && !syreNix && !forRelatedUser) R.string.action_book_multiple
        else R.string.empty_message
    }

/** What the primary action does for the signed-in client [clientId]. */
fun ClassEntity.toPrimaryAction(integrationType: IntegrationType, clientId: SubscriberClientId): CancelState? =
    when (bookabilityState) {
        is BookingState.Bookable, is BookingState.PossibleCrossRegionalBookable ->
            if (integrationType is IntegrationType.Fitmetrix) CancelState.Booking.ShowBookingInfo
            else CancelState.Booking.BookClass
        is BookingState.BookablePaymentRequired, BookingState.NotApplicable -> CancelState.Booking.ShowPricingOptions
        BookingState.NoAvailability, BookingState.Unavailable -> CancelState.Booking.JoinWaitlist
        is BookingState.NotBookable -> CancelState.Booking.ShowBookingInfo
        else -> null
    }

/** Joining the livestream: open while the class runs, else not started yet or ended. */
fun ClassEntity.toLivestreamAction(): CancelState {
    val schedule = dateTime as? ScheduleTime.StartDateTime
    val now = ZonedDateTime.now()
    return when {
        schedule != null && now.isBefore(schedule.startDateTime) -> CancelState.Livestream.NotStarted
        schedule != null && now.isAfter(schedule.endDateTime) -> CancelState.Livestream.Ended
        else -> CancelState.Livestream.Open(Uri.parse((contentFormat as? LivestreamSource.LivestreamMindbody)?.livestreamUrl.orEmpty()))
    }
}

fun ClassEntity.toClassSummary(): ClassSummary = ClassSummary(id, name, location.siteId.toLong())

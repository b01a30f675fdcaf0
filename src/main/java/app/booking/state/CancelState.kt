/*
 * A sealed hierarchy of screen actions in three groups: booking steps and their results, spot
 * selection on the room layout, and livestream access. Data variants carry what the next step
 * needs, such as the class, a reservation or spot id, or a Uri, while object variants carry
 * nothing.
 */
package app.booking.state

import android.net.Uri
import app.model.SpotId
import app.model3.ClassEntity
import com.mindbodyonline.syrenix.ui.param.ClassConfiguration

/** Actions the class detail screen performs for the user (booking, spot selection, livestream). */
sealed class CancelState {

    /**
     * Booking covers confirmation prompts, waitlist steps and booking results; only the three data
     * classes carry the class entity.
     */
    sealed class Booking : CancelState() {
        object BookClass : Booking()
        object JoinWaitlist : Booking()
        object ShowPricingOptions : Booking()
        object ShowBookingInfo : Booking()
        object LoginRequired : Booking()
        object ConfirmEarlyCancel : Booking()
        object ConfirmLateCancel : Booking()
        object WaitlistOptions : Booking()
        object WaitlistLeft : Booking()
        object ClassCancelled : Booking()
        data class BookingOptions(val classEntity: ClassEntity) : Booking()
        data class WaitlistJoined(val classEntity: ClassEntity) : Booking()
        /**
         * Carries the booked class, whether adding to the calendar is enabled, and a spot id that
         * may be null.
         */
        data class ClassBooked(
            val classEntity: ClassEntity,
            val addToCalendarEnabled: Boolean,
            val spotId: SpotId?,
        ) : Booking()
    }

    /**
     * Steps of spot selection on the room layout.
     */
    sealed class SyreNix : CancelState() {
        /**
         * Opening carries a ClassConfiguration together with the client id and the class name.
         */
        data class Open(
            val classConfiguration: ClassConfiguration,
            val clientId: String,
            val className: String,
        ) : SyreNix()

        /**
         * Keeps the Open action next to the class entity and the calendar flag.
         */
        data class SpotNotAvailable(
            val action: Open,
            val classEntity: ClassEntity,
            val addToCalendarEnabled: Boolean,
        ) : SyreNix()

        /**
         * Both ids are nullable here, as in Book below.
         */
        data class JoinWaitlist(val reservationId: String?, val spotId: SpotId?) : SyreNix()
        data class Book(val reservationId: String?, val spotId: SpotId?) : SyreNix()
        data class SpotChanged(val spotId: SpotId) : SyreNix()
    }

    /**
     * Open carries the stream Uri; NotStarted and Ended carry no data.
     */
    sealed class Livestream : CancelState() {
        data class Open(val uri: Uri) : Livestream()
        object NotStarted : Livestream()
        object Ended : Livestream()
    }
}

/*
 * Models the appointment actions as a closed set of cases, so a when over AppointmentAction can
 * handle cancel, dismiss, retry and book exhaustively.
 */
package app.booking.state

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit
import java.util.Date

sealed class AppointmentAction {
    data class Cancel(
        val scheduleItem: ScheduleItem,
        val visitItem: Visit,
        val isLateCancel: Boolean
    ) :
        AppointmentAction() {
        /**
         * Becomes an empty string when the schedule item has no session type or that type has no
         * name.
         */
        val sessionTypeName: String = scheduleItem.sessionType
            ?.name.orEmpty()
    }

    object Dismiss : AppointmentAction()

    object Retry : AppointmentAction()

    data class Book(
        val scheduleItem: ScheduleItem,
        val selectedStartTime: Date,
        val notes: String,
        val requestOnly: Boolean
    ) :
        AppointmentAction()
}

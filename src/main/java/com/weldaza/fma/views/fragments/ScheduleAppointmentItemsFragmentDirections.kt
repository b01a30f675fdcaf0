package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

/**
 * Navigation actions available from ScheduleAppointmentItemsFragment.
 */
class ScheduleAppointmentItemsFragmentDirections {
    companion object {
        /**
         * Navigates from the current destination along the action
         * R.id.action_scheduleAppointmentItemsFragment_to_scheduleAppointmentDetailFragment.
         *
         * @param appointmentVisitId
         * Argument of the destination.
         * @param siteId
         * Argument of the destination.
         * @param scheduleItem
         * Argument of the destination.
         * @param isModal
         * Argument of the destination.
         *
         * @return NavDirections object containing the action and arguments to pass
         * to the destination.
         * @see NavDirections
         */
        fun toScheduleAppointmentDetailFragment(
            appointmentVisitId: Long,
            siteId: Long,
            scheduleItem: ScheduleItem?,
            isModal: Boolean
        ): NavDirections =
                ActionScheduleAppointmentItemsFragmentToScheduleAppointmentDetailFragment(appointmentVisitId,
                        siteId, scheduleItem, isModal)

    }
    private data class ActionScheduleAppointmentItemsFragmentToScheduleAppointmentDetailFragment(
        val appointmentVisitId: Long,
        val siteId: Long,
        val scheduleItem: ScheduleItem?,
        val isModal: Boolean
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_scheduleAppointmentItemsFragment_to_scheduleAppointmentDetailFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __outBundle = Bundle()
                __outBundle.putLong("appointmentVisitId", this.appointmentVisitId)
                __outBundle.putLong("siteId", this.siteId)
                if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
                    __outBundle.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
                    __outBundle.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
                }
                __outBundle.putBoolean("isModal", this.isModal)
                return __outBundle
            }
    }
}

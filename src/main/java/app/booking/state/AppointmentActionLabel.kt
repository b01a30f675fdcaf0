/*
 * Pairs a string resource with a background color resource for an appointment action label.
 */
package app.booking.state

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Both fields hold Android resource IDs, not resolved text or colors.
 */
data class AppointmentActionLabel(@StringRes val text: Int, @ColorRes val backgroundColor: Int)

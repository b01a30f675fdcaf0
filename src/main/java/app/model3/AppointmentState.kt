/*
 * A closed set of four appointment states, where Booked carries the appointment and Failed carries
 * an optional message.
 */
package app.model3

import com.weldaza.fma.model.Appointment

sealed class AppointmentState {
  object Idle : AppointmentState()
  object Empty : AppointmentState()
  class Booked(val appointment: Appointment) : AppointmentState()
  class Failed(val message: String? = null) : AppointmentState()

}

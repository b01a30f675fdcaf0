/*
 * Pairs one schedule item with its location settings in a single value.
 */
package appointments

import com.weldaza.fma.model.ScheduleItem
import app.model3.WapLocationSettingsEntity

data class AppointmentHeaderEntity(
    val scheduleItem: ScheduleItem,
    val gymSettings: WapLocationSettingsEntity
)

/*
 * Covers class data and device-calendar entries. Class details come either from a suspending call
 * or as a Flow, payment requirements come as a Flow, and a suspending call loads the
 * UserCalendarEntity list. The List<Long> returned by addClassesToCalendar has the same type as
 * the calendarEventIds list that scheduleClassReminders takes.
 */
package app.remote

import kotlinx.coroutines.flow.Flow
import app.model3.ClassEntity
import app.model3.PaymentRequirement
import app.model3.UserCalendarEntity

interface ClassRepository {
    suspend fun loadAllClasses(): List<UserCalendarEntity>
    suspend fun fetchClassDetailsSuspend(
        classId: Long,
        subscriberId: Long,
        source: FetchSource? = null
    ): ClassEntity
    fun fetchClassPaymentStatus(
        classId: Long,
        subscriberId: Long,
        source: FetchSource? = null
    ): Flow<PaymentRequirement>

    /**
     * userFirstName defaults to null here, while addClassesToCalendar has no default, so callers
     * there must pass it, even if it is null.
     */
    suspend fun removeClassesFromCalendar(
        classes: List<ClassEntity>,
        userFirstName: String? = null
    ): Int

    fun fetchClassDetails(
        classId: Long,
        subscriberId: Long,
        source: FetchSource? = null
    ): Flow<ClassEntity>

    suspend fun addClassesToCalendar(
        calendarId: Long,
        classes: List<ClassEntity>,
        userFirstName: String?
    ): List<Long>

    suspend fun scheduleClassReminders(
        reminderTimeInMinutes: Int,
        calendarEventIds: List<Long>
    ): List<Long>
}

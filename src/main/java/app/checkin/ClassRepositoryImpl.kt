/*
 * Serves class data by combining a remote class API, a calendar reminder data source and a local
 * staff DAO. Class details and payment status are fetched from the network on every request, and
 * the Flow variants wrap those same suspend calls. Fetching details also upserts the class's
 * instructor into the staff DAO. Calendar scheduling, event and reminder calls go straight to the
 * calendar data source.
 */
package app.checkin

import api.remote.ClassRemoteApi
import app.db.dao.StaffDao
import app.mapper.toClassEntity
import app.mapper.toClassListItems
import app.mapper.toPaymentRequirement
import app.mapping3.toClient
import app.mapping4.toItemList
import app.remote.ClassRepository
import app.remote.FetchSource
import calendar.reminders.CalendarReminderDataSource
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model3.ClassEntity
import app.model3.PaymentRequirement
import app.model3.StaffRecord
import app.model3.UserCalendarEntity

internal class ClassRepositoryImpl(
    private val classService: ClassRemoteApi,
    private val calendarService: CalendarReminderDataSource,
    private val staffDao: StaffDao
) : ClassRepository {

    override suspend fun loadAllClasses(): List<UserCalendarEntity> {
        return calendarService.getReminders().toItemList()
    }

    override fun fetchClassDetails(
        classId: Long,
        subscriberId: Long,
        source: FetchSource?
    ): Flow<ClassEntity> = flow {
        // The flow is cold, so each collection makes a new network fetch and emits exactly one
        // value; exceptions from the fetch reach the collector.
        emit(fetchClassDetailsSuspend(classId, subscriberId, source))
    }

    override suspend fun fetchClassDetailsSuspend(
        classId: Long,
        subscriberId: Long,
        source: FetchSource?
    ): ClassEntity {
        return fetchClassDetailsFromNetwork(classId, subscriberId)
    }

    override fun fetchClassPaymentStatus(
        classId: Long,
        subscriberId: Long,
        source: FetchSource?
    ): Flow<PaymentRequirement> = flow {

        emit(fetchClassPaymentStatusFromNetwork(classId, subscriberId))

    }

    override suspend fun addClassesToCalendar(
        calendarId: Long,
        classes: List<ClassEntity>,
        userFirstName: String?
    ): List<Long> {
        // Classes are first mapped to calendar items, with userFirstName passed into that mapping,
        // and the calendar source's returned ids are handed back unchanged.
        return calendarService.scheduleEvents(calendarId, classes.toClassListItems(userFirstName))
    }

    override suspend fun removeClassesFromCalendar(
        classes: List<ClassEntity>,
        userFirstName: String?
    ) = calendarService.countEvents(classes.toClassListItems(userFirstName))

    override suspend fun scheduleClassReminders(
        reminderTimeInMinutes: Int,
        calendarEventIds: List<Long>
    ) = calendarService.scheduleReminders(reminderTimeInMinutes, calendarEventIds)


    private suspend fun fetchClassDetailsFromNetwork(
        classId: Long,
        siteId: Long,
        skipCache: Boolean = false
    ): ClassEntity {

        val classDetails = classService.classInformation(classId, siteId).toClassEntity()

        // With skipCache true the instructor is never written to staffDao; the default of false
        // means the upsert runs.
        if (skipCache) {
            return classDetails
        }

        // Ensure instructor is non-null before caching
        classDetails.instructor?.let {
            // Only Named and Substitute instructors have staff to store, and both are upserted
            // under siteId as a string; any other variant stores nothing.
            when (it) {
                is StaffRecord.Named -> staffDao.upsert(it.staff.toClient(siteId.toString()))
                is StaffRecord.Substitute -> staffDao.upsert(it.staff.toClient(siteId.toString()))
                else -> Unit
            }
        }

        return classDetails
    }

    private suspend fun fetchClassPaymentStatusFromNetwork(
        classId: Long,
        subscriberId: Long,
        skipCache: Boolean = false
    ): PaymentRequirement {
        val paymentStatus =
            classService.paymentStatus(classId, subscriberId).toPaymentRequirement()
        // Payment status is never stored; with skipCache false a log line is written and the
        // fetched value is still returned.
        if (!skipCache) {
            Logger.log("Class Cache not implemented")
        }
        return paymentStatus
    }
}

package schedule

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import api.ApiEndpoints
import app.adapters.EnrollmentAdapter
import app.data.ApiClient
import app.location2.CredentialsManager
import app.schedule.classes.MboTabLoader
import com.android.volley.Request
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.model.MBOTab
import listeners.ScheduleListener
import network.Request2
import java.time.ZonedDateTime

/**
 * Loads the enrollments tab of the schedule: the enrollments of the current location from the selected day on
 * (REST `rest/enrollment`), shown by an [EnrollmentAdapter].
 */
class ScheduleEnrollmentAdapter(context: Context?, scheduleListener: ScheduleListener) :
    MboTabLoader<Array<ClassSchedule>>(context, MBOTab()) {

    init {
        listener = scheduleListener
    }

    override fun createRequest(): Request2<Array<ClassSchedule>> {
        val credentials = CredentialsManager.getInstance(context).getCredentials()
        val locationId = credentials.locationId?.toIntOrNull() ?: 0
        val programIds = mboTab.programIDs.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
        val from = lastUpdated ?: ZonedDateTime.now()
        return ApiClient.getInstance().enqueueGet(
            Request.Method.GET,
            ApiEndpoints.enrollmentsUrl(locationId, null, programIds, null, null, from, null, null),
            Array<ClassSchedule>::class.java,
            ApiEndpoints.siteHeaders(credentials.siteId),
            this,
            this
        )
    }

    override fun createAdapter(response: Array<ClassSchedule>): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        val enrollmentAdapter = adapter as? EnrollmentAdapter ?: EnrollmentAdapter(context!!, ArrayList())
        enrollmentAdapter.clearItems()
        enrollmentAdapter.addAll(response.toList())
        return enrollmentAdapter
    }

    override fun errorMessage(exception: Exception?): String = exception?.message.orEmpty()
}

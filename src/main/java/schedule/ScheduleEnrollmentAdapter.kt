package schedule

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EnrollmentAdapter
import app.request.GetEnrollmentsRequest
import app.schedule.classes.MboTabLoader
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.model.MBOTab
import listeners.ScheduleListener
import network.Request2
import java.time.ZonedDateTime
import java.util.Date

/**
 * Loads the enrollments tab of the schedule: the enrollments of the current location from the selected day on
 * (SOAP GetEnrollments), shown by an [EnrollmentAdapter].
 */
class ScheduleEnrollmentAdapter(context: Context?, scheduleListener: ScheduleListener) :
    MboTabLoader<Array<ClassSchedule>>(context, MBOTab()) {

    init {
        listener = scheduleListener
    }

    private var enrollmentsRequest: GetEnrollmentsRequest? = null

    /** The enrollments come from SOAP GetEnrollments (a MindBodyRequest), not from a [Request2]. */
    override fun createRequest(): Request2<Array<ClassSchedule>> = throw UnsupportedOperationException()

    override fun restartRequest() {
        enrollmentsRequest?.cancel()
        val from = lastUpdated ?: ZonedDateTime.now()
        enrollmentsRequest = GetEnrollmentsRequest(Date.from(from.toInstant()), mboTab.programIDs, this) { response ->
            onResponse(response.enrollments.orEmpty().toTypedArray())
        }.also { it.execute() }
    }

    override fun createAdapter(response: Array<ClassSchedule>): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        val enrollmentAdapter = adapter as? EnrollmentAdapter ?: EnrollmentAdapter(context!!, ArrayList())
        enrollmentAdapter.clearItems()
        enrollmentAdapter.addAll(response.toList())
        return enrollmentAdapter
    }

    override fun errorMessage(exception: Exception?): String = exception?.message.orEmpty()
}

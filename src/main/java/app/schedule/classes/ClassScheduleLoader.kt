/*
 * Loads a page of class enrollments for a tab and turns each response into a list adapter grouped
 * by day. createRequest picks the start date. On a first load it uses lastUpdated. Otherwise it
 * uses the start of the last class already in the adapter, so later calls page forward.
 * createAdapter drops canceled classes when the gym settings ask for it, sorts the rest by date,
 * reuses any existing ClassListAdapter and clears it only on a first load. Setting lastUpdated
 * sets firstLoad again, so the next request starts over from that date and the next response
 * replaces the list.
 */
package app.schedule.classes

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.model.MBOTab
import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Enrollment
import com.mindbodyonline.domain.comparator.ClassObjectOrderHelper
import network.Request2
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import app.adapters.ClassListAdapter
import app.data.ApiClient
import app.datetime.DateFormatters
import app.location2.CredentialsManager
import profile.interactor.GetSelectedUserIdentityInfo

class ClassScheduleLoader(ctx: Context,
                          credentialsManager: CredentialsManager,
                          mboTab: MBOTab,
                          private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo): MboTabLoader<Array<Enrollment>>(ctx, mboTab) {

    companion object

    private var credentialsManager: CredentialsManager = credentialsManager
    /**
     * Stays true until createAdapter has handled one response. While it is true, requests start
     * from lastUpdated and the adapter is emptied before new items are added.
     */
    private var firstLoad = true

    override var lastUpdated: ZonedDateTime?
        get() = super.lastUpdated
        set(value) {
            super.lastUpdated = value
            // A new start date restarts paging: the next request ignores the adapter's last item,
            // and the next adapter build clears the old items.
            firstLoad = true
        }

    override var context: Context?
        get() = super.context
        set(value) {
            super.context = value
            // The getter returns super.context, so the manager is looked up for the context just
            // set.
            credentialsManager = CredentialsManager.getInstance(context)
        }

    fun canRefresh(): Boolean {
        return false
    }

    override fun createRequest(): Request2<Array<Enrollment>> {
        var qualifiedDate: ZonedDateTime? = lastUpdated
        val adapterAsClassAdapter = adapter as? ClassListAdapter
        if (adapterAsClassAdapter != null && !firstLoad) {
            val lastClass = adapterAsClassAdapter.lastItem() as ClassTypeObject?
            if (lastClass != null) {
                qualifiedDate = lastClass.startDateTime
            }
        }
        val siteId = credentialsManager.getCredentials().siteId
        var locationId = 0
        try {
            // A locationId that is not numeric leaves locationId at 0.
            locationId = Integer.parseInt(credentialsManager.getCredentials().locationId!!)
        } catch (ignored: NumberFormatException) {
        }

        val programIDs = mboTab.programIDs
        // Entries that cannot be parsed stay 0. For example, "12,x,7" gives [12, 0, 7], and an
        // empty string gives [0].
        val programIdStrings = programIDs.split(",".toRegex()).toTypedArray()
        val programIds = IntArray(programIdStrings.size)
        for (i in programIdStrings.indices) {
            try {
                programIds[i] = Integer.parseInt(programIdStrings[i])
            } catch (ignored: NumberFormatException) {
            }
        }
        val client =  ApiClient.getInstance().getClientManager()
        val selectedUser = getSelectedUserIdentityInfo()
        val profileId = selectedUser?.id?.value

        // The loader itself is passed as both of the last two arguments.
        return client.getClasses(siteId, locationId, profileId,
                qualifiedDate, null, programIds, 50, null, null,
                this@ClassScheduleLoader, this@ClassScheduleLoader)
    }

    override fun createAdapter(response: Array<Enrollment>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // This is true only when gym info and its settings are present and hideCanceledClasses is
        // set.
        val isHiddenCanceled = credentialsManager.getGymInfo() != null && (credentialsManager.getGymInfo()!!.settings != null) && credentialsManager.getGymInfo()!!.settings!!.hideCanceledClasses!!
        val tmpClasses = ArrayList<ClassTypeObject>()

        for (classObj in response) {

            // Add the class if it's not cancelled or the user is showing canceled classes
            if (!(classObj.isCancelled && isHiddenCanceled)) {
                tmpClasses.add(classObj)
            }
        }

        // After sorting, the last element is the latest class, which the day count below depends
        // on.
        Collections.sort(tmpClasses, ClassObjectOrderHelper.getClassDateTimeComparator())

        val isShowConfirmButtons = credentialsManager.getAppSettings() != null && credentialsManager.getAppSettings()!!.subsInRed
        var gymSettings: GymSettings? = null
        var classListAdapter: ClassListAdapter? = null

        if (credentialsManager.getGymInfo() != null) {
            gymSettings = credentialsManager.getGymInfo()!!.settings
        }

        if (adapter != null && adapter is ClassListAdapter) {
            classListAdapter = adapter as ClassListAdapter?
        }

        // Reusing the adapter keeps the items already shown, so each later page adds to them.
        if (classListAdapter == null) {
            classListAdapter = ClassListAdapter(context!!, ArrayList(), gymSettings, isShowConfirmButtons)
        } else {
            classListAdapter.setSettings(gymSettings)
        }

        if (firstLoad) {
            classListAdapter.clearItems()
            firstLoad = false
        }

        // get the sections and build out the adapter
        var tempDateTime = ZonedDateTime.from(lastUpdated)
        val numberOfDays: Int
        val sections: Array<String>

        val lastFoundClass: ClassTypeObject
        if (tmpClasses.size > 0) {
            lastFoundClass = tmpClasses[tmpClasses.size - 1]

            // Days are counted from midnight of lastUpdated's date. For example, if lastUpdated is
            // 10:00 on day 1 and the latest class starts at 09:00 on day 4, DAYS.between gives 3,
            // plus 1 makes 4 sections. A single class or an empty response gives one section.
            numberOfDays = if (tmpClasses.size > 1) {
                ChronoUnit.DAYS.between(tempDateTime.truncatedTo(ChronoUnit.DAYS), lastFoundClass.startDateTime).toInt() + 1
            } else {
                1
            }
        } else {
            numberOfDays = 1
        }

        sections = Array(numberOfDays) { "" }

        for (i in 0 until numberOfDays) {
            // Each header is the date formatted by the full weekday-month-day formatter and
            // upper-cased in the default locale, starting at lastUpdated's date.
            sections[i] = DateFormatters.getFullWeekdayMonthDayFormatter().format(tempDateTime).uppercase(Locale.getDefault())
            tempDateTime = tempDateTime.plus(1, ChronoUnit.DAYS)
        }

        classListAdapter.addSections(sections)
        classListAdapter.addAll(tmpClasses, true)
        return classListAdapter
    }

    override fun errorMessage(exception: Exception?): String {
        // Returns the exception's message, or an empty string when the exception or its message is
        // null.
        return if (exception?.message != null) {
            exception.message!!
        } else {
            ""
        }
    }
}

/*
 * Maps a remote SubscriberTab either to a CachedSubscriberTab tagged with its site id, for
 * storage, or to a typed Tab variant.
 */
package app.mapper2

import app.cache.CachedSubscriberTab
import app.model3.Tab
import com.weldaza.fma.core.data.remote.model.SubscriberTab

fun SubscriberTab.toTabInfo(siteId: Long) = with(this) {
    CachedSubscriberTab(tabId, name, sortOrder, isReservation, isEnrollment, isAppointment, groupIds, tabData, siteId)
}

fun SubscriberTab.toTabDetails(): Tab {
    // Flags are checked in the order reservation, enrollment, appointment, so a tab with several
    // flags set takes the first match; a tab with none becomes a link whose missing data is an
    // empty string.
    return when {
        isReservation -> Tab.TabClasses(tabId, name, sortOrder, groupIds ?: listOf())
        isEnrollment -> Tab.TabEnrollments(tabId, name, sortOrder, groupIds ?: listOf())
        isAppointment -> Tab.TabAppointments(tabId, name, sortOrder, groupIds ?: listOf())
        else -> Tab.TabLink(tabId, name, sortOrder, tabData ?: "")
    }
}

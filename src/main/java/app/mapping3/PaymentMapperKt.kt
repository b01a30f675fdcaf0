/*
 * Turns a cached tab into one of four tab kinds. The flags are checked in order, so reservation
 * wins over enrollment, then appointment, and anything else becomes a link tab.
 */
package app.mapping3

import app.cache.CachedSubscriberTab
import app.model3.Tab

/**
 * Missing group ids become an empty list, and missing link data becomes an empty string.
 */
internal fun CachedSubscriberTab.toTab(): Tab = when {
    isReservation -> Tab.TabClasses(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )
    isEnrollment -> Tab.TabEnrollments(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )
    isAppointment -> Tab.TabAppointments(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )
    else -> Tab.TabLink(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        link = tabData ?: ""
    )
}

package app.mapping3

import app.cache.CachedSubscriberTab
import app.model3.Tab

internal fun CachedSubscriberTab.toTab(): Tab = when {
    isReservation -> Tab.TabClasses(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )
    isEnrollment -> Tab.TabEnrollments(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )
    isAppointment -> Tab.TabAppointments(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )
    else -> Tab.TabLink(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        link = tabData ?: ""
    )
}

/*
 * Copies an enrollments tab into a single-day tab, negating its id: tabId 5 becomes -5.
 */
package app.mapper

import app.model3.Tab

fun Tab.TabEnrollments.toNegatedOffset(): Tab.TabSingleDayEnrollments {
    return Tab.TabSingleDayEnrollments(
        tabId = -tabId,
        name = name,
        sortOrder = sortOrder,
        groupIds = groupIds,
    )
}

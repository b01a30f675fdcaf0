/*
 * Schedule tabs form a sealed hierarchy whose common id and order map onto each subclass's tabId
 * and sortOrder. Four subclasses hold a name, an order and group ids. TabLink holds a link string
 * instead of groups.
 */
package app.model3

// A tab of the schedule screen: one per program kind, or a link tab.
sealed class Tab {
    /**
     * Each subclass implements these as computed getters, so id and order always equal tabId and
     * sortOrder, including after copy.
     */
    abstract val id: Int
    abstract val order: Int

    data class TabClasses(
        val tabId: Int,
        val name: String,
        val sortOrder: Int,
        val groupIds: List<Int>,
    ) : Tab() {
        override val id: Int get() = tabId
        override val order: Int get() = sortOrder

        companion object {
            /**
             * An empty placeholder with id 0, blank name, order 0 and no groups. Two placeholders
             * of the same subclass compare equal as data classes.
             */
            fun create(): TabClasses = TabClasses(0, "", 0, emptyList())
        }
    }

    data class TabAppointments(
        val tabId: Int,
        val name: String,
        val sortOrder: Int,
        val groupIds: List<Int>,
    ) : Tab() {
        override val id: Int get() = tabId
        override val order: Int get() = sortOrder

        companion object {
            fun create(): TabAppointments = TabAppointments(0, "", 0, emptyList())
        }
    }

    data class TabEnrollments(
        val tabId: Int,
        val name: String,
        val sortOrder: Int,
        val groupIds: List<Int>,
    ) : Tab() {
        override val id: Int get() = tabId
        override val order: Int get() = sortOrder

        companion object {
            fun create(): TabEnrollments = TabEnrollments(0, "", 0, emptyList())
        }
    }

    data class TabSingleDayEnrollments(
        val tabId: Int,
        val name: String,
        val sortOrder: Int,
        val groupIds: List<Int>,
    ) : Tab() {
        override val id: Int get() = tabId
        override val order: Int get() = sortOrder

        companion object {
            fun create(): TabSingleDayEnrollments = TabSingleDayEnrollments(0, "", 0, emptyList())
        }
    }

    /**
     * TabLink has no create() placeholder, unlike the other four subclasses.
     */
    data class TabLink(
        val tabId: Int,
        val name: String,
        val sortOrder: Int,
        val link: String,
    ) : Tab() {
        override val id: Int get() = tabId
        override val order: Int get() = sortOrder
    }
}

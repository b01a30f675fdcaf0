/*
 * Builds the list of booking tabs to show from the gym settings flow. Each settings value takes
 * one of two paths. One path filters a fixed set of default tabs by the enable flags. The other
 * observes tabs from the repository for the selected location's subscriber, then rebuilds each
 * emitted list by category, applies the deny list and enable flags, and sorts it by order.
 */
package book.interactor

import app.mapper.toNegatedOffset
import app.params.GetSubscriberTabsParam
import app.remote.FetchSource
import app.remote.ItemFlowRepository
import app.search.FindSubscriberTabsParam
import feature.location.interactor.GetSelectedLocationSubscriberId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import profile.interactor.GymSettingsFlow
import app.model3.FlowUseCase
import app.model3.Tab
import app.model3.WapLocationSettingsEntity

internal class SubscriberTabs(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberTabRepository: ItemFlowRepository,
    private val getGymSettings: GymSettingsFlow,
) : FlowUseCase<GetSubscriberTabsParam, List<Tab>> {
    /**
     * Emits the tabs to show for the current gym settings.
     * @param param required; a null value throws [IllegalArgumentException].
     * @return [Flow] of the visible tabs, sorted by their order.
     */
    override operator fun invoke(param: GetSubscriberTabsParam?): Flow<List<Tab>> {
        // The check runs when invoke is called, not when the flow is collected, so a null param
        // fails before any flow exists.
        if (param == null) throw IllegalArgumentException()
        // flatMapConcat collects inner flows in sequence, so a new settings value is handled only
        // after the previous inner flow completes.
        return getGymSettings().flatMapConcat { locationSettings ->
            if (locationSettings.enableSubscriberTabsManagement) {
                getNetworkTabs(
                    locationSettings,
                    param,
                )
            } else {
                flowOf(filterVisibleTabs(locationSettings))
            }
        }
    }

    /**
     * Used when subscriber tab management is off. Starts from one default tab of each of the four
     * types and keeps those whose enable flag is set, so with only classes and enrollments
     * enabled, two tabs remain.
     */
    private fun filterVisibleTabs(locationSettings: WapLocationSettingsEntity) =
        listOf(
            Tab.TabClasses.create(),
            Tab.TabAppointments.create(),
            Tab.TabEnrollments.create(),
            Tab.TabSingleDayEnrollments.create(),
        ).filter {
            when (it) {
                is Tab.TabAppointments -> locationSettings.enableAppointments
                is Tab.TabClasses -> locationSettings.enableClasses
                is Tab.TabEnrollments -> locationSettings.enableEnrollments
                is Tab.TabSingleDayEnrollments -> locationSettings.enableSingleDayEnrollments
                else -> false
            }
        }.sortedWith(TabOrderComparator())

    private fun getNetworkTabs(
        locationSettings: WapLocationSettingsEntity,
        param: GetSubscriberTabsParam
    ): Flow<List<Tab>> = flow {
        // This runs inside the flow builder, so the subscriber id is fetched on each collection,
        // not when getNetworkTabs is called.
        val subscriberId = getSelectedLocationSubscriberId.getSubscriberId().toLong()
        // A refresh request forces the network-only fetch source; otherwise no source is passed.
        emitAll(
            FilteredTabsFlow(
                subscriberTabRepository.observeItems(
                    FindSubscriberTabsParam(subscriberId, true, param.sortOrder),
                    if (param.refresh) FetchSource.NetworkOnlySource else null
                ),
                locationSettings
            )
        )
    }

    /**
     * Routes every list from the repository flow through TabFilterCollector, using the settings
     * captured when this flow was built.
     */
    private class FilteredTabsFlow(
        private val flow: Flow<List<Tab>>,
        private val settings: WapLocationSettingsEntity
    ) : Flow<List<Tab>> {

        override suspend fun collect(collector: FlowCollector<List<Tab>>) {
            flow.collect(TabFilterCollector(collector, settings))
        }

        private class TabFilterCollector(
            private val collector: FlowCollector<List<Tab>>,
            private val settings: WapLocationSettingsEntity
        ) : FlowCollector<List<Tab>> {

            override suspend fun emit(value: List<Tab>) {
                // When a category's subscriber-tabs flag is on, only matching network tabs with
                // non-empty group ids are kept. When it is off, they are replaced by one freshly
                // created default tab, whatever the network sent.
                val appointments = if (settings.enableSubscriberTabsAppointments) {
                    value.filter { it is Tab.TabAppointments && it.groupIds.isNotEmpty() }
                } else {
                    listOf(Tab.TabAppointments.create())
                }

                val classes = if (settings.enableSubscriberTabsClasses) {
                    value.filter { it is Tab.TabClasses && it.groupIds.isNotEmpty() }
                } else {
                    listOf(Tab.TabClasses.create())
                }

                val enrollments = if (settings.enableSubscriberTabsEnrollments) {
                    val multidayEnrollments = value
                        .filter { it is Tab.TabEnrollments && it.groupIds.isNotEmpty() }

                    // Each multi-day enrollment tab is kept and followed by its toNegatedOffset
                    // counterpart, so two network enrollment tabs yield four entries.
                    multidayEnrollments + multidayEnrollments
                        .mapNotNull { it as? Tab.TabEnrollments }
                        .map { it.toNegatedOffset() }
                } else {
                    // With the flag off, default single-day and multi-day enrollment tabs are both
                    // added and left to the filters below.
                    listOf(Tab.TabSingleDayEnrollments.create(), Tab.TabEnrollments.create())
                }

                // Single-day enrollment tabs appear in the deny list under their negated id.
                val tabs = (classes + appointments + enrollments).filterNot {
                    if (it is Tab.TabSingleDayEnrollments) {
                        settings.mboTabsDenyList.contains(-it.id)
                    } else {
                        settings.mboTabsDenyList.contains(it.id)
                    }

                }.filter {
                    // A tab survives only if its type's enable flag is set, so with
                    // enableSingleDayEnrollments false the default single-day tab added above is
                    // dropped.
                    when (it) {
                        is Tab.TabAppointments -> settings.enableAppointments
                        is Tab.TabClasses -> settings.enableClasses
                        is Tab.TabEnrollments -> settings.enableEnrollments
                        is Tab.TabSingleDayEnrollments -> settings.enableSingleDayEnrollments
                        else -> false
                    }
                }

                // sortedWith is stable, so tabs with equal order keep the classes, appointments,
                // enrollments sequence built above.
                collector.emit(tabs.sortedWith(TabPriorityComparator()))
            }
        }

    }

    /**
     * Orders tabs ascending by their order value, as does TabPriorityComparator.
     */
    private class TabOrderComparator : Comparator<Tab> {
        override fun compare(o1: Tab, o2: Tab) = compareValues(o1.order, o2.order)
    }

    private class TabPriorityComparator : Comparator<Tab> {
        override fun compare(o1: Tab, o2: Tab): Int = compareValues(o1.order, o2.order)
    }
}

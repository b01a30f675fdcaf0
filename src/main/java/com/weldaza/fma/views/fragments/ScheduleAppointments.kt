package com.weldaza.fma.views.fragments

import androidx.fragment.app.Fragment

/**
 * The appointments tab of the schedule (app.schedule.tabs.ScheduleTabsAdapter gives it the tab's program ids as
 * "ScheduleMainAbstract.ARG_PROGRAM_IDS"). Its list is not written yet: the page stays blank.
 */
class ScheduleAppointments : Fragment()

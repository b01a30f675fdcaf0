/*
 * Opens the schedule at the current time with an enrollment presenter, and sends a tapped item to
 * its enrollment detail screen.
 */
package com.weldaza.fma.views.fragments;

import androidx.navigation.fragment.FragmentKt;

import com.weldaza.fma.model.ClassSchedule;

import java.time.ZonedDateTime;

import app.booking.BookDirections;
import schedule.ScheduleEnrollmentAdapter;

public class ScheduleEnrollments extends ScheduleMainAbstract<ScheduleEnrollmentAdapter> {

    @Override
    protected void createPresenter() {
        // Set before the presenter is created; now() uses the system default time zone.
        super.setSelectedDateTime(ZonedDateTime.now());
        super.setPresenter(new ScheduleEnrollmentAdapter(getActivity(), this));
    }

    @Override
    public void onItemClicked(Object item) {
        // Any item that is not a ClassSchedule throws ClassCastException here.
        FragmentKt.findNavController(this).navigate(BookDirections.Companion.scheduleEnrollmentDetailAction((ClassSchedule) item, false));
    }
}

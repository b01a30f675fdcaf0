/*
 * Shows the class schedule through a ClassScheduleLoader presenter and narrows it with a
 * multiple-choice instructor filter. Instructors are fetched when the view is created, into
 * staffList, unless a fetch is pending or the list is already filled. The dialog offers them and
 * writes the chosen ones into selectedStaff through staffFilterListener. applyStaffFilter pushes
 * selectedStaff into the adapter right after each choice and whenever a new adapter is attached,
 * so the filter carries over to reloaded lists.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Staff;
import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;
import com.weldaza.horizonfitnesscenter.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.ClassDataMapper;
import app.adapters.ClassListAdapter;
import app.booking.BookDirections;
import app.request.GetStaffRequest;
import app.schedule.classes.ClassScheduleLoader;
import app.schedule.classes.MboTabLoader;
import app.util.CalendarHelper;
import kotlin.Lazy;
import profile.interactor.GetSelectedUserIdentityInfo;

/**
 * The classes tab of the schedule: the classes of the tab's programs day by day from the selected day (the date
 * selector picks the day), narrowed to the instructors picked in the staff filter.
 */
public class ScheduleClasses extends ScheduleMainAbstract<ClassScheduleLoader> {

    /**
     * Tag for the filter dialog in the child fragment manager, which lets onPause find it again.
     */
    private static final String DIALOG_STAFF_FILTER = "ScheduleClasses.DIALOG_STAFF_FILTER";

    /**
     * Resolved through Koin only when createPresenter first reads the value.
     */
    private final Lazy<GetSelectedUserIdentityInfo> userIdentityInfo =
            KoinJavaComponent.inject(GetSelectedUserIdentityInfo.class);

    /**
     * Non-null only while a staff request is in flight; both callbacks and onDestroyView reset it.
     */
    private GetStaffRequest staffRequest;
    /**
     * Filled with the instructors converted from a successful response; it stays empty after an
     * error or an unsuccessful response, which lets the next requestStaff try again.
     */
    private final ArrayList<Staff> staffList = new ArrayList<>();
    /**
     * The instructors currently picked, preselected in each new dialog and applied to each new
     * adapter.
     */
    private final ArrayList<Staff> selectedStaff = new ArrayList<>();

    private final MultipleChoiceDialogFragment.ItemsSelectedListener<Staff> staffFilterListener = items -> {
        selectedStaff.clear();
        selectedStaff.addAll(items);
        applyStaffFilter();
    };

    @Override
    protected void createPresenter() {
        setPresenter(new ClassScheduleLoader(getActivity(), getContactProvider(), mMboTab, userIdentityInfo.getValue()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but requestStaff returns early while a request is pending
        // or the list is filled.
        requestStaff();
    }

    @Override
    public void onAdapterAttached(MboTabLoader<?> sender, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super.onAdapterAttached(sender, adapter);
        applyStaffFilter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            showStaffFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any open filter dialog, found by its tag, is dismissed whenever the page pauses.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DIALOG_STAFF_FILTER);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field as well as cancelling lets requestStaff start a new request when the
        // view is created again.
        if (staffRequest != null) {
            staffRequest.cancel();
            staffRequest = null;
        }
    }

    @Override
    public void onItemClicked(Object item) {
        ClassTypeObject classTypeObject = (ClassTypeObject) item;
        View view = getView();
        // Navigation needs the view, so a click after the view is gone is ignored.
        if (view != null) {
            NavController navController = Navigation.findNavController(view);
            navController.navigate(BookDirections.Companion.classDetailAction(classTypeObject.getId(),
                    classTypeObject.getLocation().getSiteId(), false, false));
        }
    }

    @Override
    protected void onLoadMore() {
        // Load more is answered by reloading today rather than by fetching a following page.
        reloadToday();
    }

    @Override
    protected boolean hasMorePages() {
        // Pages remain while the presenter cannot refresh, and once it can, loading more stops.
        return !getPresenter().canRefresh();
    }

    private void applyStaffFilter() {
        // Only a ClassListAdapter takes the filter; with another adapter or none yet nothing
        // happens, and onAdapterAttached applies the filter later.
        if (getAdapter() instanceof ClassListAdapter) {
            ((ClassListAdapter) getAdapter()).setStaffFilter(selectedStaff);
        }
    }

    private void requestStaff() {
        if (staffRequest != null || !staffList.isEmpty()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The staff query is dated at the start of today in the device's calendar.
        CalendarHelper.setToStartOfDay(calendar);
        // Only staff of the ClassInstructor type are asked for.
        staffRequest = new GetStaffRequest(calendar.getTime(), new String[]{"ClassInstructor"},
                this::onStaffError, this::onStaffLoaded);
        staffRequest.execute();
    }

    private void onStaffError(VolleyError error) {
        staffRequest = null;
        staffList.clear();
    }

    private void onStaffLoaded(GetStaffResponse response) {
        staffRequest = null;
        staffList.clear();
        // An unsuccessful response leaves the list empty, the same as an error.
        if (response.isSuccess()) {
            for (com.weldaza.fma.model.Staff s : response.getStaffMembers()) {
                staffList.add(ClassDataMapper.toStaff(s));
            }
        }
    }

    private void showStaffFilter() {
        // If staff have not loaded yet, the dialog opens with an empty list.
        MultipleChoiceDialogFragment dialogFragment = MultipleChoiceDialogFragment.newInstance(
                getString(R.string.select_staff), staffList, selectedStaff, 2, staffFilterListener);
        dialogFragment.setDismissible(true);
        dialogFragment.show(getChildFragmentManager(), DIALOG_STAFF_FILTER);
    }
}

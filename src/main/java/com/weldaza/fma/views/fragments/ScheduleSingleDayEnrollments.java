/*
 * Single-day class schedule built on the base schedule fragment, with a staff filter on top. When
 * the view is created it fetches class instructors once, unless a list is already held, and keeps
 * them for a multiple-choice dialog. The dialog's selection is pushed into the class list adapter
 * as a filter. After each new presenter, the first adapter delivery scrolls to the adapter's first
 * available position, and clicking a class navigates to its detail screen. Pausing dismisses the
 * filter dialog, onStart expires the refresh timestamp, and load-more reloads the current date.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.weldaza.fma.model.GetStaffResponse;
import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Staff;

import app.request.GetStaffRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;

import app.util.CalendarHelper;

import app.adapters.ClassListAdapter;

import org.koin.java.KoinJavaComponent;

import profile.interactor.GetSelectedUserIdentityInfo;

import app.schedule.classes.MboTabLoader;
import app.schedule.classes.ClassScheduleLoader;

import app.booking.BookDirections;

import api.ClassDataMapper;

public class ScheduleSingleDayEnrollments extends ScheduleMainAbstract<ClassScheduleLoader> {
    private GetStaffRequest staffRequest;
    private ArrayList<Staff> staffList;
    /**
     * Null until a staff load, a failed load or a filter choice creates or fills it. Staff loads
     * and failures clear it, which also drops any earlier choice.
     */
    private ArrayList<Staff> selectedStaff;

    //dependencies
    private final Lazy<GetSelectedUserIdentityInfo> paymentViewModel = KoinJavaComponent.inject(GetSelectedUserIdentityInfo.class);

    /**
     * Reset in createPresenter so each new loader gets one initial scroll.
     */
    private boolean hasScrolled = false;

    private final MultipleChoiceDialogFragment.ItemsSelectedListener<Staff> staffFilterListener = new MultipleChoiceDialogFragment.ItemsSelectedListener<Staff>() {
        @Override
        public void onItemsSelected(List<Staff> items) {
            // Copies the dialog's list so the later clear calls in onStaffLoaded and onStaffError
            // leave the dialog's own list untouched.
            ScheduleSingleDayEnrollments.this.selectedStaff = new ArrayList<>(items);
            // Without an adapter the choice is only stored in selectedStaff.
            if (getAdapter() != null) {
                ((ClassListAdapter) getAdapter()).setStaffFilter(selectedStaff);
            }
        }
    };

    private void requestStaff() {
        // Any request still in flight is cancelled, even when the list is already filled and no
        // new request follows.
        if (staffRequest != null) {
            staffRequest.cancel();
        }

        // Only fetches when no staff are held, so view recreation reuses an already loaded list.
        if (staffList==null || staffList.isEmpty()) {
            // Uses the device's default calendar and zone for start of today, not the schedule
            // zone held by the base class.
            Calendar calendar = Calendar.getInstance();
            CalendarHelper.setToStartOfDay(calendar);
            staffRequest = new GetStaffRequest(
                    calendar.getTime(),
                    new String[] { "ClassInstructor" },
                    this::onStaffError,
                    this::onStaffLoaded
                    );
            staffRequest.execute();
        }
    }

    private void onStaffError(VolleyError error) {
        // Failure empties the lists rather than nulling them, so an earlier list object stays
        // non-null but empty.
        if (staffList != null) {
            staffList.clear();
        }

        if (selectedStaff != null) {
            selectedStaff.clear();
        }
        staffRequest = null;
    }

    private void onStaffLoaded(GetStaffResponse response) {
        staffRequest = null;

        if (staffList == null) {
            staffList = new ArrayList<>();
        } else {
            staffList.clear();
        }

        if (selectedStaff != null) {
            selectedStaff.clear();
        }

        // A non-success response leaves staffList empty. Each network staff model is mapped to the
        // domain Staff type that the filter dialog shows.
        if (response.isSuccess()) {
            for (com.weldaza.fma.model.Staff s : response.getStaffMembers()) {
                staffList.add(ClassDataMapper.toStaff(s));
            }
        }
    }

    private void scrollToPosition(int position) {
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            getRecyclerView().getLayoutManager().scrollToPosition(position);
        }
    }

    private void showStaffFilter() {
        MultipleChoiceDialogFragment dialogFragment = MultipleChoiceDialogFragment.newInstance(
                getString(R.string.select_staff),
                staffList,
                selectedStaff,
                2,
                staffFilterListener
        );

        dialogFragment.setDismissible(true);
        dialogFragment.show(getParentFragmentManager(), "ScheduleSingleDayEnrollments.DIALOG_STAFF_FILTER");
    }

    @Override
    public void onAdapterAttached(MboTabLoader<?> loader, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super.onAdapterAttached(loader, adapter);

        // The scroll position is read now, but the scroll is posted to the view's message queue so
        // it runs after the adapter just applied by the base class.
        if (!hasScrolled) {
            hasScrolled = true;
            final int scrollIndex = ((ClassListAdapter) adapter).findFirstAvailablePosition();

            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(scrollIndex);
                    }
                });
            }
        }
    }

    @Override
    protected void createPresenter() {
        hasScrolled = false;
        // Reuses the tab and credentials manager that the base class prepared.
        setPresenter(new ClassScheduleLoader(getActivity(), getContactProvider(), mMboTab, paymentViewModel.getValue()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the activity's support action bar when the view goes away.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item is not consumed here; the call still falls through to the base handler.
        if (item.getItemId() == R.id.filter) {
            showStaffFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog was shown on the parent fragment manager under this tag, so it is looked up
        // there to be dismissed.
        Fragment fragment = getParentFragmentManager().findFragmentByTag("ScheduleSingleDayEnrollments.DIALOG_STAFF_FILTER");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        expireRefreshTimestamp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but requestStaff skips the network call when staff are
        // already held.
        requestStaff();
    }

    @Override
    public void onItemClicked(Object item) {
        // Adapter items are cast to ClassTypeObject. Navigation passes the class id and its
        // location's site id.
        ClassTypeObject ct = (ClassTypeObject) item;

        View view = getView();
        if (view != null) {
            NavController navController = Navigation.findNavController(view);
            navController.navigate(BookDirections.Companion.classDetailAction(ct.getId(), ct.getLocation().getSiteId(), true, false));
        }
    }

    @Override
    protected void onLoadMore() {
        // Load-more does not page; it reloads with the loader's current date, because reloadToday
        // passes null.
        reloadToday();
    }

    @Override
    protected boolean hasMorePages() {
        // Reports more pages whenever the loader cannot refresh.
        return !getPresenter().canRefresh();
    }
}

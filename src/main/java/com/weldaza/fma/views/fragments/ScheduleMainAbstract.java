/*
 * Base fragment for a date-driven schedule list. It keeps a selected date-time in a zone taken
 * from the credentials manager, or the device default, and passes it to a loader presenter that
 * the subclass creates. The loader reports back through onAdapterAttached or onLoadError, which
 * clear the progress dialog, refresh spinner and load-more footer. The toolbar date picker turns a
 * picked day into start-of-day in that zone and restarts the loader. onCreate must run before
 * onCreateView because the zone is set there. onPause detaches the loader's listener and context,
 * and onResume reattaches them and refreshes when shouldRefresh allows.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.adapters.SectionedAdapter;

import app.location2.CredentialsManager;

import app.schedule.classes.MboTabLoader;

import listeners.ScheduleListener;

public abstract class ScheduleMainAbstract<T extends MboTabLoader<?>> extends EngageRecyclerViewFragment implements ScheduleListener,
        SectionedAdapter.SelectionListener {
    /**
     * Set only through setPresenter, which subclasses call from createPresenter. onPause and
     * refreshData use it without a null check, so createPresenter has to leave it set.
     */
    private T mPresenter;
    private CredentialsManager mContactProvider;

    protected MBOTab mMboTab;
    private ZonedDateTime selectedDateTime;
    /**
     * Set in onCreate. setSelectedDateTime and setSelectedDate convert into this zone, so they
     * depend on onCreate having run first.
     */
    private ZoneId zoneId;

    @Override
    public void onAdapterAttached(MboTabLoader<?> sender, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Only the first adapter delivered is applied and given this fragment as its selection
        // listener. Later deliveries keep the adapter already on screen and only update the empty
        // view and spinners. The cast throws ClassCastException if the loader supplies an adapter
        // that is not a SectionedAdapter.
        markRefreshed();
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter == null) {
            applyAdapter(adapter);
            ((SectionedAdapter) adapter).setListener(this);
        }
        updateEmptyVisibility();
        getDialogHelper().dismissProgress();

        setLoadingMoreFooter(false);
        setRefreshing(false);
    }

    protected void refreshData(ZonedDateTime requestDateTime) {
        // The blocking progress dialog is skipped when pull-to-refresh or the load-more footer
        // already shows a spinner.
        if (!isRefreshing() && !isLoadingMoreState()) {
            getDialogHelper().showProgress();
        }

        // A null date leaves the loader's last date unchanged; reloadToday relies on this.
        if (requestDateTime != null) {
            mPresenter.setLastUpdated(requestDateTime);
        }

        mPresenter.restartRequest();
    }

    protected MaterialDatePicker createDatePicker() {
        return MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedDateTime.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli())
                .build();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public void onLoadError(MboTabLoader<?> sender, String error) {// data failed to load
        // Mirrors the success path's spinner cleanup, then shows the error dialog instead of
        // applying an adapter.
        updateEmptyVisibility();
        getDialogHelper().dismissProgress();
        getDialogHelper().showError();

        setLoadingMoreFooter(false);
        setRefreshing(false);
    }

    public void setSelectedDateTime(@NonNull ZonedDateTime selectedDateTime) {
        // Only stores the instant, converted into zoneId; unlike setSelectedDate it does not
        // reload.
        this.selectedDateTime = selectedDateTime.withZoneSameInstant(zoneId);
    }

    protected void setSelectedDate(@NonNull LocalDate localDate) {
        // Truncates to midnight in zoneId, then restarts the loader with that date.
        selectedDateTime = localDate.atStartOfDay(zoneId);
        refreshData(selectedDateTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContactProvider = getFMAApplication().getCredentialsManager();
        // ZoneId.of throws DateTimeException if the stored id is malformed.
        zoneId = (mContactProvider.getTimeZoneId() != null) ?
                ZoneId.of(mContactProvider.getTimeZoneId()) :
                ZoneId.systemDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(getLayoutId(), container, false);

        // ***[Setup] Setup the action bar title
        Contact currentLocation = null;
        // Both the manager and its current location may be absent, in which case the title is left
        // unchanged.
        if (mContactProvider != null && mContactProvider.getCurrentLocation() != null) {
            currentLocation = mContactProvider.getCurrentLocation().getContact();
        }

        if (currentLocation != null && getActivity() != null) {
            getActivity().setTitle(currentLocation.getTitle());
        }

        // ***[Presenter] If arguments are not null, get the data to build the main MBO tab.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An existing tab is reused when the view is recreated on the same fragment instance,
            // and only its program IDs are replaced.
            if (mMboTab == null) {
                mMboTab = new MBOTab();
            }
            mMboTab.setProgramIDs(arguments.getString("ScheduleMainAbstract.ARG_PROGRAM_IDS"));
        }

        // Defaults to now in the schedule zone; a saved date overrides this below.
        selectedDateTime = ZonedDateTime.now().withZoneSameInstant(zoneId);

        if (savedInstanceState != null) {
            long savedTime = savedInstanceState.getLong("ScheduleMainAbstract.SAVED_CALENDAR_DATE", -1);
            // -1 marks the key as absent. A saved value is snapped to the start of its day, so a
            // saved 18:45 restores as 00:00 on the same day in zoneId.
            if (savedTime != -1) {
                selectedDateTime = Instant.ofEpochMilli(savedTime)
                        .atZone(zoneId)
                        .toLocalDate()
                        .atStartOfDay(zoneId);
            }
        }

        // A presenter that survived view recreation is kept and only handed the current tab.
        if (mPresenter == null) {
            createPresenter();
        } else {
            mPresenter.setMboTab(mMboTab);
        }

        MaterialDatePicker fragment = (MaterialDatePicker) getChildFragmentManager().findFragmentByTag("CALENDAR_PICKER_FRAGMENT_TAG");
        // A picker restored by the child fragment manager after recreation has lost its
        // positive-button listener, so it is attached again under the same tag that
        // onOptionsItemSelected uses.
        if (fragment != null) {
            attachDateListener(fragment);
        }


        return view;
    }

    protected abstract void createPresenter();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.dateSelector) {
            final MaterialDatePicker datePicker = createDatePicker();
            attachDateListener(datePicker);
            datePicker.show(getChildFragmentManager(), "CALENDAR_PICKER_FRAGMENT_TAG");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the request and clearing listener and context keeps loader callbacks from
        // reaching a paused fragment; onResume restores them.
        mPresenter.cancelRequest();
        getDialogHelper().dismissProgress();

        getPresenter().setListener(null);
        getPresenter().setContext(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        T presenter = getPresenter();
        if (presenter != null) {
            presenter.setListener(this);
            presenter.setContext(getActivity());

            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                // Gives the loader the adapter already on screen so it can work with that adapter
                // after resuming.
                presenter.setAdapter(adapter);
            }
        }

        if (shouldRefresh()) {
            refreshData(selectedDateTime);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("ScheduleMainAbstract.SAVED_MBO_TAB", mMboTab);
        if (selectedDateTime != null) {
            // Stored as epoch milliseconds and read back in onCreateView under the same key.
            outState.putLong("ScheduleMainAbstract.SAVED_CALENDAR_DATE", selectedDateTime.toInstant().toEpochMilli());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        refreshData(selectedDateTime);
    }

    private void onDateMillisPicked(Long selection) {
        // The picker returns midnight UTC of the chosen day. Reading it in UTC yields that
        // calendar day, whereas reading it in a zone west of UTC would give the previous evening
        // and the wrong date.
        setSelectedDate(Instant.ofEpochMilli(selection)
                .atZone(ZoneId.of("UTC"))
                .toLocalDate()
        );
    }

    private void attachDateListener(MaterialDatePicker datePicker) {
        // The selection is cast to Long because the picker is used as a raw type.
        datePicker.addOnPositiveButtonClickListener(selection -> onDateMillisPicked((Long) selection));
    }

    protected void reloadToday() {
        refreshData(null);
    }

    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Registers this fragment as the loader's listener and seeds it with the current date, which
     * onCreateView sets before calling createPresenter.
     */
    public void setPresenter(T presenter) {
        mPresenter = presenter;
        mPresenter.setListener(this);
        mPresenter.setLastUpdated(selectedDateTime);
    }

    public CredentialsManager getContactProvider() {
        return mContactProvider;
    }
}

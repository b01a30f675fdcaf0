/*
 * Shows the items a user can buy, either for a whole service category or for one preselected
 * class, appointment or enrollment schedule, and starts a purchase when an item is tapped. A
 * CheckoutPresenter fetches the data and reports back through onCatalogLoaded or onCatalogError.
 * onViewCreated creates the presenter and onResume registers this fragment as its listener, so
 * both must run before a refresh. onRefresh takes a snapshot of the current selection, resets the
 * catalog and then loads either the selection's options or the category catalog. Loaded items are
 * filtered by EnrollmentScheduleViewModel, and the exception that filter throws decides which
 * empty message appears.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.ServiceCategory;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.views.widgets.BookAndBuyHeader;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.domain.ClassTypeObject;

import navigation.ToolbarNavigationKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import app.adapters.CatalogItemAdapter;
import app.adapters.SectionedAdapter;

import app.booking2.CheckoutPresenter;

import app.theme2.ContextExtensionsKt;

import logging.Logger;

import feature.book.viewmodel.EnrollmentScheduleViewModel;

import org.koin.java.KoinJavaComponent;

/**
 * Serves as both the presenter's catalog listener and the adapter's selection listener. The
 * selected fields hold the snapshot of the selection taken at the start of each refresh.
 */
public class POSServicesFragment extends POSServicesFragmentParentKt implements CheckoutPresenter.CatalogListener, SectionedAdapter.SelectionListener {
    private CheckoutPresenter presenter;
    private BookAndBuyHeader header;
    private ImageView emptyIcon;
    private TextView emptyHeader;
    private TextView emptySubheader;
    private View loadingOverlay;
    private ClassTypeObject selectedClass;
    private Appointment selectedAppointment;
    private ClassSchedule selectedSchedule;

    /**
     * Koin resolves the view model on first use. The same instance is handed to the
     * CheckoutPresenter and is also used to filter loaded containers.
     */
    private Lazy<EnrollmentScheduleViewModel> presenterLazy = KoinJavaComponent.inject(EnrollmentScheduleViewModel.class);

    /**
     * Called first in onRefresh, so loadSelectedItem branches on values fixed for that refresh.
     */
    private void captureSelection() {
        selectedClass = getClassTypeObject();
        selectedAppointment = getAppointment();
        selectedSchedule = getClassSchedule();
    }

    @SuppressWarnings("ConstantConditions")
    private void onCloseClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The refresh spinner follows the booking-in-progress flag. The load-more footer is always
     * hidden because hasMorePages returns false.
     */
    private void setViewState(boolean isBookingInProgress, boolean isEmpty, boolean isError) {
        updateState(isBookingInProgress, isEmpty, isError);
        setRefreshing(isBookingInProgress);
        setLoadingMoreFooter(false);
    }

    /**
     * The header is visible only when something is selected. Only the first non-null selection is
     * loaded, in the order class, then appointment, then schedule: if both a class and an
     * appointment are set, only addClassToCartDefault runs.
     */
    private void loadSelectedItem() {
        header.setVisibility(hasSelection() ? View.VISIBLE : View.GONE);
        header.inflate();
        initHeader();

        getOrCreateAdapter().setShowHeaders(false);
        if (selectedClass != null) {
            presenter.addClassToCartDefault(selectedClass);
        } else if (selectedAppointment != null) {
            presenter.loadAppointmentOptions(selectedAppointment);
        } else if (selectedSchedule != null) {
            presenter.loadEnrollmentSchedules(selectedSchedule);
        }
    }

    /**
     * Reads the getters directly rather than the snapshot fields, but uses the same order of
     * precedence as loadSelectedItem.
     */
    private void initHeader() {
        ClassTypeObject classTypeObject = getClassTypeObject();
        Appointment appointment = getAppointment();
        ClassSchedule enrollment = getClassSchedule();
        if (classTypeObject != null) {
            header.initWithClass(classTypeObject);
        } else if (appointment != null) {
            header.initWithAppointment(appointment);
        } else if (enrollment != null) {
            header.initWithEnrollment(enrollment);
        }
    }

    /**
     * Creates the adapter with an empty list on first use, attaches it and registers this fragment
     * for item clicks. Every later call returns that same adapter.
     */
    public CatalogItemAdapter getOrCreateAdapter() {
        CatalogItemAdapter localAdapter = (CatalogItemAdapter) getAdapter();
        if (localAdapter == null) {
            localAdapter = new CatalogItemAdapter(getActivity(), Application.getInstance().getCredentialsManager(), new ArrayList<>());
            applyAdapter(localAdapter);
            localAdapter.setListener(this);
        }
        return localAdapter;
    }

    /**
     * Shows the blocked-pricing message, choosing the livestream text or the VOD text. The
     * subheader is emptied and disabled, so no retry is offered.
     */
    @Override
    protected void onLoadStateChanged(boolean isLivestream) {
        super.updateEmptyVisibility();

        View emptyView = getEmptyView();
        if (emptyView != null) {
            emptyIcon.setImageDrawable(ContextCompat.getDrawable(emptyView.getContext(), R.drawable.ic_not_available));
            emptyHeader.setText(isLivestream ? R.string.livestream_pricing_is_blocked
                    : R.string.vod_pricing_is_blocked);
            emptySubheader.setText("");
            emptySubheader.setTextColor(emptyView.getContext().getResources().getColor(R.color.secondaryTextColor));
            emptySubheader.setOnClickListener(null);
            emptySubheader.setCompoundDrawables(null, null, null, null);
            emptySubheader.setEnabled(false);
        }
    }

    /**
     * Puts the empty view back into its neutral not-available state. This removes the refresh
     * link, tint and listener that onCatalogError may have set.
     */
    @Override
    protected void updateEmptyVisibility() {
        super.updateEmptyVisibility();

        View emptyView = getEmptyView();
        if (emptyView != null) {
            emptyIcon.setImageDrawable(ContextCompat.getDrawable(emptyView.getContext(), R.drawable.ic_not_available));
            emptyHeader.setText(R.string.pricing_isnt_available);
            emptySubheader.setText(R.string.try_a_different_category);
            emptySubheader.setTextColor(emptyView.getContext().getResources().getColor(R.color.secondaryTextColor));
            emptySubheader.setOnClickListener(null);
            emptySubheader.setCompoundDrawables(null, null, null, null);
            emptySubheader.setEnabled(false);
        }
    }

    /**
     * The adapter is cleared before adding so items never pile up across refreshes. If either
     * filter exception is thrown, the list stays empty: NoNonCategoryItemsException turns on the
     * empty state, and NoLivestreamItemsException turns on the error flag.
     */
    @Override
    public void onCatalogLoaded(ServiceCategory category, List<CatalogItemOrPackageContainer> items) {
        Logger.d("Finished call for category (%1$s), with list item of %2$d", category.getName(), items.size());
        SectionedAdapter adapter = getOrCreateAdapter();
        adapter.clearItems();
        boolean showEmpty = false;
        boolean showLivestreamError = false;
        try {
            adapter.addAll(presenterLazy.getValue().filterEligibleContainers(items));
        } catch (EnrollmentScheduleViewModel.NoNonCategoryItemsException e) {
            showEmpty = true;
        } catch (EnrollmentScheduleViewModel.NoLivestreamItemsException e) {
            showLivestreamError = true;
        }
        setViewState(false, showEmpty, showLivestreamError);

        markRefreshed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pos_services, container, false);

        header = view.findViewById(R.id.item_header_info);
        emptyIcon = view.findViewById(R.id.empty_icon);
        emptyHeader = view.findViewById(R.id.empty_header);
        emptySubheader = view.findViewById(R.id.empty_subheader);
        loadingOverlay = view.findViewById(R.id.loading_overlay);
        return view;
    }

    /**
     * Stops the presenter whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    /**
     * Creates the adapter before any load so the callback has somewhere to put results. The first
     * setViewState call shows the spinner until onCatalogLoaded or onCatalogError clears it.
     */
    @Override
    public void onRefresh() {
        captureSelection();
        getOrCreateAdapter();
        setViewState(true, false, false);

        presenter.resetCatalog();
        if (hasSelection()) {
            loadSelectedItem();
        } else {
            presenter.loadCatalogForCategory(getServiceCategory());
        }
    }

    /**
     * The listener is set before refreshing so that presenter callbacks reach this instance. A
     * refresh runs when shouldRefresh reports stale data or when the flag is on.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.setCatalogListener(this);

        boolean isLivestreamFlagEnabled = isFlagEnabled();
        if (shouldRefresh() || isLivestreamFlagEnabled) {
            presenter.resetCatalog();
            onRefresh();
        }
    }

    /**
     * The presenter is created only once and survives if the view is created again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.appToolbar);
        toolbar.setTitle(R.string.buy);
        toolbar.setNavigationContentDescription(getString(R.string.close));
        ToolbarNavigationKt.setCloseNavigation(toolbar, this::onCloseClick);

        if (presenter == null) {
            presenter = new CheckoutPresenter(presenterLazy.getValue());
        }
    }

    /**
     * Hides the spinner, then turns the subheader into a tinted, clickable refresh link that calls
     * onRefresh again.
     */
    @Override
    public void onCatalogError(Exception e) {
        setViewState(false, false, false);
        updateState(false, false, false);

        emptyIcon.setImageDrawable(ContextCompat.getDrawable(emptyIcon.getContext(), R.drawable.ic_error));
        emptyHeader.setText(R.string.sorry_pricing_didnt_load);
        emptySubheader.setText(R.string.refresh);
        emptySubheader.setTextColor(emptySubheader.getContext().getResources().getColor(R.color.brandSecondaryColor));

        Drawable drawable = ContextCompat.getDrawable(emptySubheader.getContext(), R.drawable.ic_refresh);
        // If the drawable cannot be loaded, the link is shown as text alone.
        if (drawable != null) {
            drawable.setTint(ContextExtensionsKt.getThemeColor(emptySubheader.getContext(), R.attr.brandColorSecondary));
            emptySubheader.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        emptySubheader.setEnabled(true);
        emptySubheader.setOnClickListener(this::onRetryClick);
    }

    private boolean hasSelection() {
        return getClassTypeObject() != null || getAppointment() != null
                || getClassSchedule() != null;
    }

    private void onRetryClick(View v) {
        onRefresh();
    }

    /**
     * Items in this adapter are CatalogItemOrPackageContainer instances, so the cast matches what
     * onCatalogLoaded added.
     */
    @Override
    public void onItemClicked(Object item) {
        purchaseItem((CatalogItemOrPackageContainer) item);
    }

    /**
     * Reloads the whole category rather than a further page, since no paging is reported.
     */
    @Override
    protected void onLoadMore() {
        presenter.loadCatalogForCategory(getServiceCategory());
    }

    @Override
    protected boolean hasMorePages() {
        return false;
    }

    @Override
    protected void setLoading(boolean isLoading) {
        ViewKt.setVisible(loadingOverlay, isLoading);
    }

    /**
     * Wraps the throwable so that general errors show the same retry UI as catalog errors.
     */
    @Override
    protected void showError(Throwable throwable) {
        onCatalogError(new RuntimeException(throwable));
    }

    /**
     * Returns false to leave submit handling to the default behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}

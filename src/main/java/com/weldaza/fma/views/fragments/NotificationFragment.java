/*
 * Shows the user's notification messages as a paged list with pull-to-refresh and load-more on
 * scroll. Every load first asks Firebase Messaging for the device registration token.
 * onFcmTokenResult then builds a request for the current page, and the response lands in
 * onMessagesLoaded or onMessagesError. Paging state (page, isLoading, totalMessages and the list
 * adapter) is shared by the scroll listener, reloadMessages and the callbacks. onPause cancels the
 * pending request and resets that state, and onResume starts again from page 0.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.requests.CreateAccountResult;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.model.GetAndroidMessagesResponse;
import com.weldaza.horizonfitnesscenter.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import logging.Logger;

import com.google.android.gms.tasks.Task;

import navigation.ToolbarNavigationKt;

import app.adapters.NotificationListAdapter;

import app.location2.CredentialsManager;

import app.util.NotificationPrefs;

public class NotificationFragment extends FMAListFragment {

    private CredentialsManager appSession;
    private CreateAccountResult pendingRequest;
    /**
     * Total count reported by the server. Scrolling requests another page only while the loaded
     * row count is below it. It is 0 until the first response, so paging cannot start before then.
     */
    private int totalMessages = 0;
    /**
     * Zero-based page index sent with each request. It is reset to 0 by full reloads and by
     * onPause, and incremented by loadNextPage.
     */
    private int page;
    /**
     * Set when a scroll-triggered page load starts and cleared by either callback. It blocks
     * further page loads and keeps reloadMessages from showing the blocking dialog while the
     * footer spinner is visible.
     */
    private boolean isLoading;
    protected SwipeRefreshLayout refreshLayout;

    /**
     * The request is stored so onPause can cancel it. The session token and the current page
     * travel with the registration id, and results come back to onMessagesLoaded or
     * onMessagesError.
     */
    private void requestMessages(String registrationId) {
        pendingRequest = new CreateAccountResult(appSession.getToken(), registrationId, page,
                        this::onMessagesLoaded,
                        this::onMessagesError);
        pendingRequest.execute();
    }

    /**
     * A failed token lookup is wrapped in a VolleyError so it goes through the same error path as
     * a network failure, which also clears the loading flags.
     */
    private void onFcmTokenResult(Task task) {
        if (!task.isSuccessful()) {
            Logger.d("Unable to fetch FCM Registration Token");
            onMessagesError(new VolleyError(task.getException()));
            return;
        }
        // Get new FCM registration id
        String deviceToken = (String) task.getResult();
        Logger.d("Device Token Id %1$s", deviceToken);
        requestMessages(deviceToken);
    }

    private void onMessagesLoaded(GetAndroidMessagesResponse response) {
        if (getActivity() != null) {
            NotificationPrefs.clearNotifications(getActivity());
        }
        isLoading = false;
        // Refreshed on every page, so the scroll listener's stop condition follows the server's
        // latest total.
        totalMessages = response.getTotal();
        // A null adapter means this is the first page after a reset (reloadMessages(true) or
        // onPause), so a new adapter is built. Otherwise the page is appended to the rows already
        // shown.
        if (getListAdapter() == null) {
            setListAdapter(new NotificationListAdapter(getActivity(), response.getMessages()));
        } else {
            ((NotificationListAdapter) getListAdapter()).addAll(response.getMessages());
        }
        getDialogHelper().dismissProgressDialog();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Clears the paging flag and the swipe spinner so the user can retry by scrolling or swiping.
     * The adapter and page number are left unchanged.
     */
    private void onMessagesError(VolleyError error) {
        isLoading = false;
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showError(error);
        refreshLayout.setRefreshing(false);
    }

    private void setupListViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.primaryAction,
                R.color.navigationBarBackground, R.color.neutralAction,
                R.color.contactAction);
        refreshLayout.setOnRefreshListener(this::refreshList);

        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        View footer = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listview_footer_loading, listView, false);
        // The footer is added as non-selectable, and the scroll listener shows or hides it.
        listView.addFooterView(footer, null, false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Despite its name, this is a threshold: 70% of the current row count, truncated.
                // For example, 20 items give 14, so a load starts once the last visible position
                // reaches 14; 15 items give 10 (10.5 truncated).
                int firstVisibleItemPos = (int) (totalItemCount * .7);
                // All five conditions must hold: the threshold is reached, the list is not empty,
                // no swipe refresh or page load is running, and fewer rows are loaded than
                // totalMessages. Any other scroll hides the footer.
                if (firstVisibleItem + visibleItemCount >= firstVisibleItemPos &&
                                totalItemCount > 0 &&
                                (!refreshLayout.isRefreshing()) &&
                                !isLoading &&
                                totalItemCount < totalMessages) {
                    footer.setVisibility(View.VISIBLE);
                    // Set before loadNextPage so reloadMessages skips the blocking dialog and
                    // repeated onScroll calls do not request the same page twice.
                    isLoading = true;
                    loadNextPage();
                } else {
                    footer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    /**
     * Passing true does a full reload: the adapter is dropped and page goes back to 0, so the
     * response builds a new adapter. Passing false fetches the current page and appends it. The
     * dialog appears only when neither a swipe refresh nor a scroll load is already showing
     * progress.
     */
    protected void reloadMessages(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            setListAdapter(null);
            page = 0;
        }
        if (!refreshLayout.isRefreshing() && !isLoading) {
            getDialogHelper().showLoadingDialog();
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenResult);
    }

    protected void loadNextPage() {
        // Advanced before the request is built, because requestMessages reads page when it creates
        // the request.
        page++;
        reloadMessages(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read later by onCreateView for the title and by requestMessages for the token.
        appSession = getFMAApplication().getCredentialsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        Contact selectedContact = null;
        // The activity title is set only when both the gym info and its contact exist; otherwise
        // the title is left as it is.
        if (appSession != null && appSession.getGymInfo() != null) {
            selectedContact = appSession.getGymInfo().getContact();
        }
        if (selectedContact != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(selectedContact.getTitle());
            }
        }
        setupListViews(v);

        TextView emptyTextView = (TextView) v.findViewById(android.R.id.empty);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                new IconDrawable(getActivity(), FontAwesomeIcons.fa_exclamation_circle)
                        .colorRes(R.color.menuPrimaryText)
                        .sizeDp(150), null, null);

        return v;
    }

    /**
     * Tapping a notification does nothing.
     */
    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the pending request and resetting every paging field means nothing loaded
        // survives a pause.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        refreshLayout.setRefreshing(false);
        getDialogHelper().dismissProgressDialog();
        setListAdapter(null);
        page = 0;
        totalMessages = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume performs a full reload from the first page.
        reloadMessages(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the default state is saved; paging state is rebuilt by onResume.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = view.findViewById(R.id.appToolbar);
        // This throws if the view is not inside a navigation host, so the fragment must be shown
        // through navigation.
        NavController navController = Navigation.findNavController(view);
        ToolbarNavigationKt.setupWithNavController(toolbar, navController);
    }

    private void refreshList() {
        // This is the swipe callback. Because the layout is already refreshing, reloadMessages
        // shows no extra dialog.
        reloadMessages(true);
    }
}

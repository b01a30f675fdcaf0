package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.horizonfitnesscenter.R;

import app.adapters.ProgressListener;

/**
 * A fragment showing a list (the layout's {@code android:id/list} RecyclerView inside the {@code swipe_container}
 * SwipeRefreshLayout, with {@code android:id/empty} shown while the list is empty). Pull to refresh calls
 * {@link #onRefresh()}; scrolling to the end calls {@link #onLoadMore()} while {@link #hasMorePages()}.
 * The list is refreshed again when it is shown after {@link #REFRESH_INTERVAL_MS} or after
 * {@link #expireRefreshTimestamp()}.
 */
public abstract class EngageRecyclerViewFragment extends FMAFragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener {

    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private RecyclerView.Adapter adapter;
    private boolean loadingMore;
    private long lastRefreshed;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        emptyView = view.findViewById(android.R.id.empty);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            }
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !loadingMore && !isRefreshing() && hasMorePages() && !list.canScrollVertically(1)) {
                        setLoadingMoreFooter(true);
                        onLoadMore();
                    }
                }
            });
        }
        updateEmptyVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        swipeRefreshLayout = null;
        emptyView = null;
    }

    /** Loads the next page of the list. */
    protected void onLoadMore() {
    }

    /** Whether {@link #onLoadMore()} has more to load. */
    protected boolean hasMorePages() {
        return false;
    }

    /** Called with the item the user selected in the list. */
    public void onItemClicked(Object item) {
    }

    public void onItemSelected(Object item) {
        onItemClicked(item);
    }

    public boolean isSectionLocked(String name) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /** Shows the list loading, or its empty view; [isBlocked]: the items can't be had here at all. */
    protected void updateState(boolean isLoading, boolean isEmpty, boolean isBlocked) {
        setRefreshing(isLoading);
        if (isBlocked) {
            onLoadStateChanged(true);
        } else {
            updateEmptyVisibility();
        }
    }

    /** Shows that the list's items are blocked ([isLivestream]: livestream, else video on demand). */
    protected void onLoadStateChanged(boolean isLivestream) {
        updateEmptyVisibility();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** Shows [adapter] in the list. */
    protected void applyAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        updateEmptyVisibility();
    }

    /** Shows the empty view while the list has no items. */
    protected void updateEmptyVisibility() {
        if (emptyView == null) {
            return;
        }
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty && !isRefreshing() ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the adapter's loading-more footer. */
    protected void setLoadingMoreFooter(boolean show) {
        loadingMore = show;
        if (adapter instanceof ProgressListener) {
            ((ProgressListener) adapter).onProgressChanged(show);
        }
    }

    protected boolean isLoadingMoreState() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    /** Notes that the list was just refreshed. */
    protected void markRefreshed() {
        lastRefreshed = SystemClock.elapsedRealtime();
    }

    /** Makes the next {@link #shouldRefresh()} true. */
    protected void expireRefreshTimestamp() {
        lastRefreshed = 0;
    }

    /** Whether the list was never refreshed or its last refresh is older than the refresh interval. */
    protected boolean shouldRefresh() {
        return lastRefreshed == 0 || SystemClock.elapsedRealtime() - lastRefreshed > REFRESH_INTERVAL_MS;
    }
}

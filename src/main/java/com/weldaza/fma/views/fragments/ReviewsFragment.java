/*
 * Shows a site's reviews in a list that loads in pages, with pull-to-refresh and loading as the
 * user scrolls. Each resume resolves the site id from the credentials manager and reloads from
 * page 0. Scrolling near the bottom calls loadNextPage, which raises pageOffset and appends the
 * next page. Every request ends in onRatingsLoaded or onRatingsError, which clear the progress
 * indicators and the paging flags. Tapping a review opens a details dialog in the child fragment
 * manager, and a deletion or update it sends back is applied to the adapter.
 */
package com.weldaza.fma.views.fragments;

import app.mapper.ReviewMappingKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.feature.reviews.ReviewDetailsDialog;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.mindbodyonline.contracts.interfaces.TaskCallback;
import com.mindbodyonline.domain.Rating;

import navigation.ToolbarNavigationKt;

import java.util.List;

import kotlin.collections.ArraysKt;

import app.adapters.ReviewListAdapter;

import app.data.ApiClient;

import app.booking2.LocationLoadTask;

import app.model3.RatingEntity;

import app.location2.CredentialsManager;

import app.review.ReviewEvent2;

public class ReviewsFragment extends FMAFragment {

    private ReviewListAdapter adapter;

    protected SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;
    /**
     * Zero means the site is not yet known, so loadReviews resolves the location before asking for
     * ratings.
     */
    private int siteId;
    /**
     * True while a next-page request is in flight, which keeps the scroll listener from starting
     * another and makes the result handlers remove the list footer.
     */
    private boolean isLoadingMore;
    /**
     * Set once a page comes back short, which stops further scroll-triggered loads until a refresh
     * clears it.
     */
    private boolean reachedEnd;
    private int pageOffset;

    private TextView emptyView;
    private CredentialsManager site;


    /**
     * Maps the ratings to RatingEntity, then replaces the list when refresh is true and appends to
     * it otherwise.
     */
    private void onRatingsLoaded(boolean refresh, Rating[] ratings) {
        List<RatingEntity> reviews = ArraysKt.map(ratings, ReviewMappingKt::toReview);

        if (isLoadingMore) {
            adapter.setLoadingFooter(false);
            isLoadingMore = false;
        }

        getDialogHelper().dismissProgressDialog();
        swipeRefresh.setRefreshing(false);
        // A page of fewer than 15 marks the last page. A full page of 15 leaves this false, so one
        // more request may return 0 items, and that reply sets it.
        if (ratings.length < 15) {
            reachedEnd = true;
        }

        if (refresh) {
            adapter.setReviews(reviews);
        } else {
            adapter.addReviews(reviews);
        }

        // Uses the adapter's total after the update, so an empty later page still shows the items
        // already loaded.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void onRatingsError(VolleyError error) {
        // A failed next page only drops the footer and keeps the loaded items, while a failed
        // first load or refresh shows the empty view.
        if (isLoadingMore) {
            adapter.setLoadingFooter(false);
            isLoadingMore = false;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showError(error);

        swipeRefresh.setRefreshing(false);
    }

    /**
     * A deletion removes the review by visit id and an update replaces its rating. Any other
     * result, or none, fails both instanceof checks and is ignored.
     */
    private void onDialogResult(String requestKey, Bundle bundle) {
        ReviewEvent2 result = (ReviewEvent2) bundle.getParcelable("review.details.dialog.result");

        if (result instanceof ReviewEvent2.ReviewDeleted) {
            adapter.removeReview(((ReviewEvent2.ReviewDeleted)result).getVisitId());
        } else if (result instanceof ReviewEvent2.ReviewUpdate) {
            adapter.updateReview(((ReviewEvent2.ReviewUpdate)result).getRating());
        }
    }

    /**
     * Keeps the previous id when the credentials manager is null.
     */
    private void refreshSiteId() {
        if (site != null) {
            int currentId = (site.getMasterLocationId());

            if (currentId != siteId) {
                siteId = currentId;
            }
        }
    }

    private void setupList(View view) {
        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this::refresh);

        RecyclerView listView = view.findViewById(android.R.id.list);

        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);

        adapter = new ReviewListAdapter(getContext(), Application.getInstance().getCredentialsManager().getCurrentUser());
        adapter.setCallback(new TaskCallback<RatingEntity>() {
            @Override
            public void onTaskComplete(RatingEntity task) {
                FragmentManager fm = getChildFragmentManager();
                // The tag check stops repeated taps from stacking dialogs.
                // executePendingTransactions adds the dialog at once, so a quick second tap
                // already finds the tag.
                if (fm.findFragmentByTag("ReviewDetailsDialog") == null) {
                    ReviewDetailsDialog dialog = ReviewDetailsDialog.newInstance(task);
                    dialog.show(fm, "ReviewDetailsDialog");
                    fm.executePendingTransactions();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!reachedEnd && !isLoadingMore) {
                    int itemCount = layoutManager.getItemCount();
                    int visibleThreshold = 2;

                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Loads when the last visible position is within 2 of the item count. With 20
                    // items, position 18 gives 18 + 2 >= 20 and starts a load.
                    if (lastVisibleItem + visibleThreshold >= itemCount) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * On refresh, the offset and the end flag are reset before the request so it starts at page 0.
     */
    protected void loadReviews(final boolean refresh) {
        if (refresh) {
            pageOffset = 0;
            reachedEnd = false;
        }

        // The blocking dialog appears only when neither the swipe spinner nor the list footer
        // already shows progress.
        if (!swipeRefresh.isRefreshing() && !isLoadingMore) {
            getDialogHelper().showLoadingDialog();
        }

        if (siteId != 0) {
            ApiClient.getInstance().getAuthManager().getRatings(siteId, pageOffset, 15,
                    ratings -> onRatingsLoaded(refresh, ratings), this::onRatingsError);
        } else {
            // The site id is not known yet: load the location first, then retry
            new LocationLoadTask(site, new Handler(Looper.getMainLooper()),
                    new LocationLoadTask.LoadListener() {
                        @Override
                        public void onSuccess(CredentialsManager site) {
                            // Retries only with a non-zero id, so the recursive call cannot enter
                            // this branch again.
                            if (site.getMasterLocationId() != 0) {
                                siteId = site.getMasterLocationId();
                                loadReviews(refresh);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Clears the progress indicators and the paging flag when the location
                            // cannot be loaded.
                            getDialogHelper().dismissProgressDialog();
                            swipeRefresh.setRefreshing(false);
                            isLoadingMore = false;
                        }
                    }).start2();
        }
    }

    protected void loadNextPage() {
        // The flag is set before loadReviews so that call skips the blocking dialog and the scroll
        // listener stays idle.
        isLoadingMore = true;
        pageOffset++;
        adapter.setLoadingFooter(true);
        loadReviews(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on the child fragment manager because the details dialog is shown there.
        getChildFragmentManager().setFragmentResultListener(
                "review.details.dialog.request",
                this,
                this::onDialogResult
        );

        // Read here so it is set before onResume calls refreshSiteId.
        site = getFMAApplication().getCredentialsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onInstanceState) {
        View result = inflater.inflate(R.layout.fragment_reviews, container, false);

        setupList(result);

        emptyView = result.findViewById(android.R.id.empty);

        IconDrawable excalmationMark =
                new IconDrawable(getActivity(), FontAwesomeIcons.fa_exclamation_circle)
                        .colorRes(R.color.menuPrimaryText).sizeDp(150);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, excalmationMark, null, null);

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        swipeRefresh.setRefreshing(false);
        getDialogHelper().dismissProgressDialog();
        // The offset returns to 0, and onResume reloads from the first page.
        pageOffset = 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a changed site id before the reload.
        refreshSiteId();

        loadReviews(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        ToolbarNavigationKt.setupWithNavController(toolbar, Navigation.findNavController(view));
    }

    /**
     * Target of the swipe-to-refresh listener set up in setupList.
     */
    private void refresh() {
        loadReviews(true);
    }
}

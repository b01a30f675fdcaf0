/*
 * Gives typed access to a schedule list layout whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. bind looks up the list by id and throws a NullPointerException naming
 * schedule_list when it is absent. The root is exposed both as getRoot() and as
 * swipeRefreshLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * View binding for the schedule list; its root is also exposed as swipeRefreshLayout.
 */
public final class ScheduleListBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView scheduleList;

    /**
     * This is the same object as rootView, because bind assigns the one cast root to both fields.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ScheduleListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView scheduleList,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.scheduleList = scheduleList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * @return The root layout
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the binding for the given root view.
     */
    @NonNull
    public static ScheduleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.schedule_list;
            RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
            if (scheduleList == null) {
                break missingId;
            }

            // No lookup is needed here; a root of another type throws ClassCastException, after
            // the list lookup has already succeeded.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new ScheduleListBinding((SwipeRefreshLayout) rootView, scheduleList,
                    swipeRefreshLayout);
        }
        // This is reached only when the schedule_list lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds a swipe-to-refresh list layout whose SwipeRefreshLayout root holds a RecyclerView, a
 * NestedScrollView for the empty state and an included empty view wrapped in EmptyViewBinding.
 * bind resolves the views by ID in order and throws NullPointerException naming the first missing
 * one.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * 刷新 list
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final EmptyViewBinding emptyViewLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private RefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView emptyLayout, @NonNull EmptyViewBinding emptyView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyViewLayout = emptyView;
    this.list = list;
    this.swipeContainer = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      // The included layout is found as a plain View and then handed to EmptyViewBinding.bind to
      // build its nested binding.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewLayout);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // swipeContainer is the root itself, so swipeContainer and getRoot() give the same
      // SwipeRefreshLayout and no lookup or null check is needed.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshListBinding((SwipeRefreshLayout) rootView, emptyLayout, emptyView, list,
          refreshLayout);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

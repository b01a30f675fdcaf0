/*
 * Binds a layout whose root is a SwipeRefreshLayout. bind looks up the list, the empty-state
 * scroll view and the included empty view by ID, wraps the included view with
 * EmptyViewBinding.bind, and returns an instance whose fields hold those views. The root view
 * itself fills both getRoot and swipeContainer, so the two are the same object.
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

public final class CategoryListBinding2 implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final EmptyViewBinding emptyViewLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private CategoryListBinding2(@NonNull SwipeRefreshLayout root,
      @NonNull RecyclerView categoryList, @NonNull NestedScrollView emptyLayout,
      @NonNull EmptyViewBinding emptyViewBinding, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.categoryList = categoryList;
    this.emptyLayout = emptyLayout;
    this.emptyViewLayout = emptyViewBinding;
    this.swipeContainer = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryListBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // not found; only a complete set of views reaches the return.
    missingId: {
      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyViewLayout);

      // The cast needs the view passed to bind to be a SwipeRefreshLayout; any other root throws a
      // ClassCastException before construction.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new CategoryListBinding2((SwipeRefreshLayout) rootView, categoryList, emptyLayout,
          emptyViewBinding, swipeRefresh);
    }
    // getResourceName turns the failing numeric id into its resource name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

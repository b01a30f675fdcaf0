/*
 * View binding for a layout whose root is a SwipeRefreshLayout holding a RecyclerView with the id
 * list. bind finds the list and throws if it is missing.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class BookingEntity implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private BookingEntity(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingEntity bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the code breaks out of this block with id still holding the missing id,
    // so the exception can name it.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root view is also the swipe refresh view, so one object fills both rootView and
      // swipeRefresh. A root of any other type fails with a ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new BookingEntity((SwipeRefreshLayout) rootView, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

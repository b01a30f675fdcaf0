/*
 * View binding for the loading_state_item layout, a FrameLayout root with an error message text
 * and a progress bar. There is only the three-argument inflate, which inflates detached,
 * optionally adds the root to parent, and then hands it to bind. bind looks up both children and
 * throws, naming the first one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class LoadingStateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar loadingIcon;

  private LoadingStateItemBinding(@NonNull FrameLayout rootView, @NonNull TextView errorMessage,
      @NonNull ProgressBar loadingIcon) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so bind gets the inflated root rather than the parent,
    // while parent still provides layout parameters.
    View root = inflater.inflate(R.layout.loading_state_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Reached only when both views are found; the cast requires a FrameLayout root.
      return new LoadingStateItemBinding((FrameLayout) rootView, errorMessage, loadingIcon);
    }
    // If errorMessage is missing, loadingIcon is never looked up and only errorMessage is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a loading layout whose root is a FrameLayout holding a ProgressBar, and exposes both
 * through final fields. bind looks up the progress bar by ID and casts the root; if the child is
 * absent, it throws with that ID's resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final FrameLayout container;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingIcon,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block, so a single error path after the block can
    // build the message from whichever ID failed.
    missingId: {
      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The container and the root are the same view, cast once per field; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new LoadingBinding((FrameLayout) rootView, loadingIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

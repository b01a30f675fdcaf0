/*
 * View binding for the privacy dialog layout. inflate builds the layout, and bind checks that its
 * close button, heading, barrier, message and view button all exist before creating the binding.
 * Lookups run in order inside a labeled block. The first one that fails leaves the block and
 * throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button viewButton;

  private PrivacyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView heading, @NonNull Barrier horizontalBarrier,
      @NonNull ConstraintLayout container, @NonNull TextView message, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.heading = heading;
    this.horizontalBarrier = horizontalBarrier;
    this.container = container;
    this.message = message;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterward, so bind gets the dialog's own root;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The Barrier is a layout helper but is still required; if it is absent, binding fails as it
      // would for any view.
      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and cannot be missing; it and rootView
      // are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This id comes from another package's R class, not the app's, so the layout's message view
      // must use that id.
      id = sdk.pendo.io.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again with the same result; a root of another type
      // would already have failed at the container cast.
      return new PrivacyDialogBinding((ConstraintLayout) rootView, closeButton, heading,
          horizontalBarrier, container, message, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

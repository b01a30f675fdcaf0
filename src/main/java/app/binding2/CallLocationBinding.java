/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. The
 * constructor is private, so instances come only from bind. bind looks up each required child by
 * id in a fixed order, reuses the root as the container, and either returns a complete binding or
 * throws naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CallLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space callLocationBottomPad;

  @NonNull
  public final Button callLocationButton;

  @NonNull
  public final ImageView callLocationImage;

  @NonNull
  public final ConstraintLayout callLocationContainer;

  @NonNull
  public final TextView callLocationText;

  private CallLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space callLocationBottomPad, @NonNull Button callLocationButton,
      @NonNull ImageView callLocationImage, @NonNull ConstraintLayout callLocationContainer,
      @NonNull TextView callLocationText) {
    this.rootView = rootView;
    this.callLocationBottomPad = callLocationBottomPad;
    this.callLocationButton = callLocationButton;
    this.callLocationImage = callLocationImage;
    this.callLocationContainer = callLocationContainer;
    this.callLocationText = callLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLocationBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break out of the labeled block the error names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.callLocationBottomPad;
      Space callLocationBottomPad = ViewBindings.findChildViewById(rootView, id);
      if (callLocationBottomPad == null) {
        break missingId;
      }

      id = R.id.callLocationButton;
      Button callLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (callLocationButton == null) {
        break missingId;
      }

      id = R.id.callLocationImage;
      ImageView callLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (callLocationImage == null) {
        break missingId;
      }

      // The container is the root itself, so callLocationContainer and getRoot return the same
      // object. A root of another type fails here with a ClassCastException instead of the
      // missing-view error.
      ConstraintLayout callLocationContainer = (ConstraintLayout) rootView;

      id = R.id.callLocationText;
      TextView callLocationText = ViewBindings.findChildViewById(rootView, id);
      if (callLocationText == null) {
        break missingId;
      }

      return new CallLocationBinding((ConstraintLayout) rootView, callLocationBottomPad,
          callLocationButton, callLocationImage, callLocationContainer, callLocationText);
    }
    // Reached only through a break: for example, if the button is absent, id still equals
    // R.id.callLocationButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

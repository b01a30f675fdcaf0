/*
 * Binds an already-inflated email dialog layout, exposing its LinearLayout root, the OK button and
 * the text view for the user's email address; only bind is offered, so the caller supplies the
 * inflated view.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class DialogEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView userEmailAddress;

  private DialogEmailBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull TextView userEmailAddress) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.userEmailAddress = userEmailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in order, OK button first, and the labelled block is left at the first miss,
    // so id names that view in the exception message.
    missingId: {
      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.userEmailAddress;
      TextView userEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (userEmailAddress == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-ID message.
      return new DialogEmailBinding((LinearLayout) rootView, okButton, userEmailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

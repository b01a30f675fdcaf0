/*
 * Holds typed references to the children of a layout whose root is a ConstraintLayout: a divider,
 * three text views and a barrier. The static bind method looks up each child under a given root,
 * and only when all five are found builds the binding through the private constructor. Otherwise
 * it throws, naming the first id it could not find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class PassRemainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView passDescription;

  @NonNull
  public final TextView passRemaining;

  @NonNull
  public final TextView passRenewalDate;

  @NonNull
  public final Barrier remainingBarrier;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets is non-null.
   */
  private PassRemainingBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView passDescription, @NonNull TextView passRemaining,
      @NonNull TextView passRenewalDate, @NonNull Barrier remainingBarrier) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.passDescription = passDescription;
    this.passRemaining = passRemaining;
    this.passRenewalDate = passRenewalDate;
    this.remainingBarrier = remainingBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassRemainingBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the child that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so only a complete set of
    // views is bound.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.passDescription;
      TextView passDescription = ViewBindings.findChildViewById(rootView, id);
      if (passDescription == null) {
        break missingId;
      }

      id = R.id.passRemaining;
      TextView passRemaining = ViewBindings.findChildViewById(rootView, id);
      if (passRemaining == null) {
        break missingId;
      }

      id = R.id.passRenewalDate;
      TextView passRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (passRenewalDate == null) {
        break missingId;
      }

      id = R.id.remainingBarrier;
      Barrier remainingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (remainingBarrier == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new PassRemainingBinding((ConstraintLayout) rootView, dividerView, passDescription,
          passRemaining, passRenewalDate, remainingBarrier);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

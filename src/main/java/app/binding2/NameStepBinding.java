/*
 * Holds typed references to every view of the name step screen, including a nested binding for its
 * included toolbar. There is no inflate here, so callers inflate the layout themselves and pass
 * its root to bind. bind looks up each child by id in a fixed order. It either builds the holder
 * or throws a NullPointerException naming the first id not found. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NameStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final TextView beforeYouSignInLabel;

  @NonNull
  public final TextInputLayout countryContainer;

  @NonNull
  public final AutoCompleteTextView countryDropDown;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameContainer;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView updateYourInfoMessage;

  private NameStepBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull TextView beforeYouSignInLabel, @NonNull TextInputLayout countryContainer,
      @NonNull AutoCompleteTextView countryDropDown, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameContainer, @NonNull TextInputEditText lastName,
      @NonNull TextInputLayout lastNameContainer, @NonNull Button nextButton,
      @NonNull TextView stepNumber, @NonNull TextView updateYourInfoMessage) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.beforeYouSignInLabel = beforeYouSignInLabel;
    this.countryContainer = countryContainer;
    this.countryDropDown = countryDropDown;
    this.firstName = firstName;
    this.firstNameContainer = firstNameContainer;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.nextButton = nextButton;
    this.stepNumber = stepNumber;
    this.updateYourInfoMessage = updateYourInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order written, so when several views are missing only the first is reported.
   * If both firstName and stepNumber are absent, the message names firstName's id and stepNumber
   * is never checked.
   */
  @NonNull
  public static NameStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Every break jumps past the return to the throw at the end. The return is the only path out
    // of the block that does not raise.
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding instead of being stored as a plain View.
      // This happens before the next lookup, so the toolbar binding is built even if a later view
      // turns out to be missing.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.beforeYouSignInLabel;
      TextView beforeYouSignInLabel = ViewBindings.findChildViewById(rootView, id);
      if (beforeYouSignInLabel == null) {
        break missingId;
      }

      id = R.id.countryContainer;
      TextInputLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.countryDropDown;
      AutoCompleteTextView countryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropDown == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameContainer;
      TextInputLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameContainer;
      TextInputLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.updateYourInfoMessage;
      TextView updateYourInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateYourInfoMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException, and only when every child was found.
      return new NameStepBinding((ConstraintLayout) rootView, binding_appToolbar,
          beforeYouSignInLabel, countryContainer, countryDropDown, firstName, firstNameContainer,
          lastName, lastNameContainer, nextButton, stepNumber, updateYourInfoMessage);
    }
    // id still holds the value of the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

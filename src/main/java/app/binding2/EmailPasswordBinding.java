/*
 * Binds an already inflated email-and-password form layout to typed view references. The static
 * bind method looks up nine child views under the given root by resource id, wraps the two
 * included sub-layouts in their own binding objects, and passes everything to the private
 * constructor. getRoot returns the root as a ConstraintLayout. Callers must pass the root of this
 * exact layout, because bind casts it and fails if any listed view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.feature.login.presentation.PasswordView;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are only created through bind, which checks each lookup, so every public field is
 * non-null once a caller holds one.
 */
public final class EmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextInputEditText email;

  /**
   * Filled from the view whose id is emailContainer.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Holds the binding of the included loading overlay layout.
   */
  @NonNull
  public final LoadingBinding loadingOverlay;

  /**
   * Filled from the view whose id is passwordView.
   */
  @NonNull
  public final PasswordView passwordLayout;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView updateYourInfoMessage;

  @NonNull
  public final TextView updateYourSignInLabel;

  private EmailPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button doneButton, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailContainer, @NonNull LoadingBinding loadingOverlay,
      @NonNull PasswordView passwordView, @NonNull TextView stepNumber,
      @NonNull TextView updateYourInfoMessage, @NonNull TextView updateYourSignInLabel) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.doneButton = doneButton;
    this.email = email;
    this.emailLayout = emailContainer;
    this.loadingOverlay = loadingOverlay;
    this.passwordLayout = passwordView;
    this.stepNumber = stepNumber;
    this.updateYourInfoMessage = updateYourInfoMessage;
    this.updateYourSignInLabel = updateYourSignInLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below; control
    // can't fall off its end because its last statement returns.
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found, so if a later view is missing
      // it is discarded along with the rest.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      LoadingBinding binding_loadingOverlay = LoadingBinding.bind(loadingOverlay);

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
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

      id = R.id.updateYourSignInLabel;
      TextView updateYourSignInLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateYourSignInLabel == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new EmailPasswordBinding((ConstraintLayout) rootView, binding_appToolbar, doneButton,
          email, emailContainer, binding_loadingOverlay, passwordView, stepNumber,
          updateYourInfoMessage, updateYourSignInLabel);
    }
    // id still holds the id of the first lookup that returned null. For example, if only
    // stepNumber is missing, the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

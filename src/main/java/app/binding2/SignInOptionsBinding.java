/*
 * Collects the views of a sign-in options screen into one object: a text prompt, an included
 * toolbar, four buttons, a logo, labels, two plain views and a link. bind looks up each child by
 * id in a fixed order inside a labeled block and builds the binding only when all twelve are
 * found. The first absent child ends the search, and its resource name goes into a
 * NullPointerException. The toolbar is found as a plain view and then wrapped in its own
 * ToolbarBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class SignInOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyLoggedIn;

  /**
   * Held as a child binding rather than a raw view, so the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button continueWithAppleButton;

  @NonNull
  public final Button continueWithEmailButton;

  @NonNull
  public final Button continueWithFacebookButton;

  @NonNull
  public final Button continueWithGoogleButton;

  @NonNull
  public final ImageView createAccountBusinessLogo;

  @NonNull
  public final TextView createAccountLabel;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; the same holds for
   * rightBar.
   */
  @NonNull
  public final View leftBar;

  @NonNull
  public final TextView orText;

  @NonNull
  public final View rightBar;

  @NonNull
  public final TextView signInLink;

  private SignInOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyLoggedIn, @NonNull ToolbarBinding appToolbar,
      @NonNull Button continueWithAppleButton, @NonNull Button continueWithEmailButton,
      @NonNull Button continueWithFacebookButton, @NonNull Button continueWithGoogleButton,
      @NonNull ImageView createAccountBusinessLogo, @NonNull TextView createAccountLabel,
      @NonNull View leftBar, @NonNull TextView orText, @NonNull View rightBar,
      @NonNull TextView signInLink) {
    this.rootView = rootView;
    this.alreadyLoggedIn = alreadyLoggedIn;
    this.appToolbar = appToolbar;
    this.continueWithAppleButton = continueWithAppleButton;
    this.continueWithEmailButton = continueWithEmailButton;
    this.continueWithFacebookButton = continueWithFacebookButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.createAccountBusinessLogo = createAccountBusinessLogo;
    this.createAccountLabel = createAccountLabel;
    this.leftBar = leftBar;
    this.orText = orText;
    this.rightBar = rightBar;
    this.signInLink = signInLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.alreadyLoggedIn;
      TextView alreadyLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (alreadyLoggedIn == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar root is wrapped as soon as it is found, before the remaining buttons are
      // checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.continueWithAppleButton;
      Button continueWithAppleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAppleButton == null) {
        break missingId;
      }

      id = R.id.continueWithEmailButton;
      Button continueWithEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithEmailButton == null) {
        break missingId;
      }

      id = R.id.continueWithFacebookButton;
      Button continueWithFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithFacebookButton == null) {
        break missingId;
      }

      id = R.id.continueWithGoogleButton;
      Button continueWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.createAccountBusinessLogo;
      ImageView createAccountBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBusinessLogo == null) {
        break missingId;
      }

      id = R.id.createAccountLabel;
      TextView createAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLabel == null) {
        break missingId;
      }

      id = R.id.leftBar;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.rightBar;
      View rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.signInLink;
      TextView signInLink = ViewBindings.findChildViewById(rootView, id);
      if (signInLink == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new SignInOptionsBinding((ConstraintLayout) rootView, alreadyLoggedIn,
          binding_appToolbar, continueWithAppleButton, continueWithEmailButton,
          continueWithFacebookButton, continueWithGoogleButton, createAccountBusinessLogo,
          createAccountLabel, leftBar, orText, rightBar, signInLink);
    }
    // Example: if every view up to continueWithEmailButton exists but that one does not, id still
    // holds R.id.continueWithEmailButton here, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

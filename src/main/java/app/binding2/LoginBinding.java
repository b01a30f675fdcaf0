/*
 * Binds the login screen's existing view tree into typed fields, with no inflate step, so callers
 * pass an already inflated root. bind looks up each required child by ID in a fixed order and
 * wraps three included layouts (toolbar, loading overlay, message area) in their own binding
 * objects. It then hands everything to the private constructor. The first ID not found stops the
 * lookups and raises a NullPointerException naming that ID, so an instance exists only when every
 * lookup succeeded.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for the included toolbar, built by ToolbarBinding.bind from the found
   * view, rather than the raw view.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button continueWithAppleButton;

  @NonNull
  public final Button continueWithFacebookButton;

  @NonNull
  public final Button continueWithGoogleButton;

  @NonNull
  public final ImageView createAccountBusinessLogo;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final Button forgotPassword;

  /**
   * leftBar and rightBar are typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View leftBar;

  /**
   * Like appToolbar, this wraps an included layout in its own binding class.
   */
  @NonNull
  public final LoadingBinding loadingOverlay;

  @NonNull
  public final ConstraintLayout loginLayout;

  /**
   * Same instance as rootView and getRoot(); bind assigns it by cast, not by a child lookup.
   */
  @NonNull
  public final LinearLayout loginRootLayout;

  @NonNull
  public final NestedScrollView loginScroll;

  @NonNull
  public final Barrier messageBarrier;

  /**
   * Wraps the included message layout found under messageLayout.
   */
  @NonNull
  public final MessageBinding messageLayout;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final View rightBar;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText username;

  /**
   * Private, so instances come only from bind, which has null-checked every view first.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button continueWithAppleButton, @NonNull Button continueWithFacebookButton,
      @NonNull Button continueWithGoogleButton, @NonNull ImageView createAccountBusinessLogo,
      @NonNull Button createAccountButton, @NonNull TextInputLayout emailInputLayout,
      @NonNull Button forgotPassword, @NonNull View leftBar, @NonNull LoadingBinding loadingOverlay,
      @NonNull ConstraintLayout loginLayout, @NonNull LinearLayout loginRootLayout,
      @NonNull NestedScrollView loginScroll, @NonNull Barrier messageBarrier,
      @NonNull MessageBinding messageLayout, @NonNull TextView orText,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordInputLayout,
      @NonNull View rightBar, @NonNull Button signInButton, @NonNull TextView title,
      @NonNull TextInputEditText username) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.continueWithAppleButton = continueWithAppleButton;
    this.continueWithFacebookButton = continueWithFacebookButton;
    this.continueWithGoogleButton = continueWithGoogleButton;
    this.createAccountBusinessLogo = createAccountBusinessLogo;
    this.createAccountButton = createAccountButton;
    this.emailInputLayout = emailInputLayout;
    this.forgotPassword = forgotPassword;
    this.leftBar = leftBar;
    this.loadingOverlay = loadingOverlay;
    this.loginLayout = loginLayout;
    this.loginRootLayout = loginRootLayout;
    this.loginScroll = loginScroll;
    this.messageBarrier = messageBarrier;
    this.messageLayout = messageLayout;
    this.orText = orText;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.rightBar = rightBar;
    this.signInButton = signInButton;
    this.title = title;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that loginRootLayout holds.
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break leaves the block it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar's root must exist before it is wrapped; the lookups continue only
      // after this binding is built.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.continueWithAppleButton;
      Button continueWithAppleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAppleButton == null) {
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

      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.leftBar;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // Fetched as a plain View because it is passed straight to LoadingBinding.bind below.
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      LoadingBinding binding_loadingOverlay = LoadingBinding.bind(loadingOverlay);

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      // The root doubles as loginRootLayout. id is not changed here, and a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-ID exception.
      LinearLayout loginRootLayout = (LinearLayout) rootView;

      id = R.id.loginScroll;
      NestedScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.messageBarrier;
      Barrier messageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageBarrier == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar and overlay: check that the included root exists, then wrap
      // it.
      MessageBinding binding_messageLayout = MessageBinding.bind(messageLayout);

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.rightBar;
      View rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // the title view's id comes from the Pendo SDK resources
      id = sdk.pendo.io.R.id.title;
      // Apart from where its numeric ID comes from, this lookup works like the others. If the
      // layout's title does not carry that ID, it ends in the missing-ID exception below.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Adjacent parameters share types
      // (three Buttons, two TextInputEditTexts, two Views), so a swap would still compile but bind
      // the wrong view to a field.
      return new LoginBinding((LinearLayout) rootView, binding_appToolbar,
          continueWithAppleButton, continueWithFacebookButton, continueWithGoogleButton,
          createAccountBusinessLogo, createAccountButton, emailInputLayout, forgotPassword,
          leftBar, binding_loadingOverlay, loginLayout, loginRootLayout, loginScroll, messageBarrier,
          binding_messageLayout, orText, password, passwordInputLayout, rightBar, signInButton,
          title, username);
    }
    // Reached only through a break. For example, a missing password field leaves id at
    // R.id.password, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

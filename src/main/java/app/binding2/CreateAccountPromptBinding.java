/*
 * View binding over an existing ConstraintLayout with create-account and sign-in buttons and a
 * header text. It has only bind and no inflate, so the caller must already hold the inflated view.
 * bind looks up three children in order and throws on the first one that is absent. The root
 * itself fills both the private root and the public loggedOutState field.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CreateAccountPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createAccount;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout loggedOutState;

  @NonNull
  public final Button signIn;

  /**
   * Parameter names differ from the fields: createAccountButton, layout and signInButton go to
   * createAccount, loggedOutState and signIn.
   */
  private CreateAccountPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createAccountButton, @NonNull TextView header,
      @NonNull ConstraintLayout layout, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.createAccount = createAccountButton;
    this.header = header;
    this.loggedOutState = layout;
    this.signIn = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountPromptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.createAccount;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // No lookup here: the root is reused as loggedOutState, so that field and getRoot return the
      // same object, and a root that is not a ConstraintLayout fails before signIn is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.signIn;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      return new CreateAccountPromptBinding((ConstraintLayout) rootView, createAccountButton,
          header, layout, signInButton);
    }
    // If header is absent, id still holds R.id.header, set just before that lookup, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

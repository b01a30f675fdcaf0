/*
 * Binds the single-button sign-in layout without data binding: inflate builds the view hierarchy
 * from view_more_sign_in and hands it to bind, which looks up the required button by id and fails
 * with a NullPointerException naming that id when it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class MoreSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moreSignInButton;

  private MoreSignInBinding(@NonNull LinearLayout rootView, @NonNull Button moreSignInButton) {
    this.rootView = rootView;
    this.moreSignInButton = moreSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, and the
    // root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.view_more_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSignInBinding bind(@NonNull View rootView) {
    Button moreSignInButton = ViewBindings.findChildViewById(rootView, R.id.moreSignInButton);
    if (moreSignInButton == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.moreSignInButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new MoreSignInBinding((LinearLayout) rootView, moreSignInButton);
  }
}

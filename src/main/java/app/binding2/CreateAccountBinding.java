/*
 * View binding for the activity_create_account layout, a LinearLayout root holding an included
 * toolbar and a fragment container. inflate builds the tree and calls bind. bind finds the toolbar
 * view and wraps it with ToolbarBinding.bind before it looks up the fragment container. Any
 * exception from that nested bind propagates out of this one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final FragmentContainerView loginFragment;

  private CreateAccountBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull FragmentContainerView loginFragment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.loginFragment = loginFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so bind receives the new root rather than the parent; a
    // true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound from its own root view, so its children are looked up within
      // that subtree.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.loginFragment;
      FragmentContainerView loginFragment = ViewBindings.findChildViewById(rootView, id);
      if (loginFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CreateAccountBinding((LinearLayout) rootView, binding_appToolbar, loginFragment);
    }
    // Only the first missing id is named: if appToolbar is absent, loginFragment is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

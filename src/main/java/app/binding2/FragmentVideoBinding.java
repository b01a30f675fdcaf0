/*
 * bind finds six child views by id under a LinearLayout root. It wraps the toolbar, the category
 * list, the shimmer and the signed-out prompt in their own bindings and returns one object that
 * holds them all. The first id it cannot find stops the lookup and is named in a
 * NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/** Binding of fragment_video: the Video tab (toolbar, category list, its shimmer, and the signed-out prompt). */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CategoryListBinding2 fragmentVideoActual;

  @NonNull
  public final ShimmerVideoCategoriesBinding fragmentVideoShimmer;

  @NonNull
  public final FrameLayout loggedInState;

  @NonNull
  public final CreateAccountPromptBinding loggedOutState;

  @NonNull
  public final View tagView;

  private FragmentVideoBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull CategoryListBinding2 fragmentVideoActual,
      @NonNull ShimmerVideoCategoriesBinding fragmentVideoShimmer,
      @NonNull FrameLayout loggedInState, @NonNull CreateAccountPromptBinding loggedOutState,
      @NonNull View tagView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentVideoActual = fragmentVideoActual;
    this.fragmentVideoShimmer = fragmentVideoShimmer;
    this.loggedInState = loggedInState;
    this.loggedOutState = loggedOutState;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id always holds the last id tried. For example, if
    // loggedInState is missing, the message names loggedInState even though three child bindings
    // were already built.
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Each nested bind works on the child that was just found and can throw on its own if that
      // child lacks views it needs.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.fragmentVideoActual;
      View fragmentVideoActual = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoActual == null) {
        break missingId;
      }
      CategoryListBinding2 binding_fragmentVideoActual = CategoryListBinding2.bind(fragmentVideoActual);

      id = R.id.fragmentVideoShimmer;
      View fragmentVideoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoShimmer == null) {
        break missingId;
      }
      ShimmerVideoCategoriesBinding binding_fragmentVideoShimmer =
          ShimmerVideoCategoriesBinding.bind(fragmentVideoShimmer);

      id = R.id.loggedInState;
      // loggedInState is kept as a plain FrameLayout. A view with this id of another type fails
      // with a ClassCastException here.
      FrameLayout loggedInState = ViewBindings.findChildViewById(rootView, id);
      if (loggedInState == null) {
        break missingId;
      }

      id = R.id.loggedOutState;
      View loggedOutState = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutState == null) {
        break missingId;
      }
      CreateAccountPromptBinding binding_loggedOutState = CreateAccountPromptBinding.bind(loggedOutState);

      id = R.id.tagView;
      // tagView is kept as any View, with no type requirement.
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails with a
      // ClassCastException.
      return new FragmentVideoBinding((LinearLayout) rootView, binding_appToolbar,
          binding_fragmentVideoActual, binding_fragmentVideoShimmer, loggedInState,
          binding_loggedOutState, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video-category screen: bind resolves four required children of a LinearLayout root in
 * a fixed order, turning three of them into nested bindings for the toolbar, the refreshable list
 * and its shimmer placeholder, and keeping the fourth as a plain FrameLayout. The first child that
 * cannot be found ends the lookup, and its id is reported in a NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final RefreshListBinding fragmentVideoCategoryActual;

  @NonNull
  public final ShimmerVideoListBinding fragmentVideoCategoryShimmer;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Parameter names differ from the fields they fill; videoCategoryActual and videoCategoryShimmer
   * go into the matching fragmentVideoCategory fields.
   */
  private VideoCategoryBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull RefreshListBinding videoCategoryActual,
      @NonNull ShimmerVideoListBinding videoCategoryShimmer,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentVideoCategoryActual = videoCategoryActual;
    this.fragmentVideoCategoryShimmer = videoCategoryShimmer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break out of the labelled block it
    // names the child that was missing; for example, if the toolbar is found but
    // fragmentVideoCategoryActual is not, the message names that second id.
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.fragmentVideoCategoryActual;
      View fragmentVideoCategoryActual = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoCategoryActual == null) {
        break missingId;
      }
      RefreshListBinding binding_videoCategoryActual = RefreshListBinding.bind(fragmentVideoCategoryActual);

      id = R.id.fragmentVideoCategoryShimmer;
      View fragmentVideoCategoryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoCategoryShimmer == null) {
        break missingId;
      }
      ShimmerVideoListBinding binding_videoCategoryShimmer = ShimmerVideoListBinding.bind(fragmentVideoCategoryShimmer);

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new VideoCategoryBinding((LinearLayout) rootView, binding_appToolbar,
          binding_videoCategoryActual, binding_videoCategoryShimmer, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

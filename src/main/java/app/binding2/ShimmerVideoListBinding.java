/*
 * Holds a list layout made of five child layouts, each exposed as its own nested
 * ShimmerVideoBinding. bind casts the root to LinearLayout first. It then finds and binds the five
 * children in order, stopping at the first missing one with a NullPointerException that names its
 * id.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class ShimmerVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerContent;

  @NonNull
  public final ShimmerVideoBinding shimmerVideo1;

  @NonNull
  public final ShimmerVideoBinding shimmerVideo2;

  @NonNull
  public final ShimmerVideoBinding shimmerVideo3;

  @NonNull
  public final ShimmerVideoBinding shimmerVideo4;

  @NonNull
  public final ShimmerVideoBinding shimmerVideo5;

  /**
   * The container parameter is the root itself, so shimmerContent and getRoot refer to the same
   * LinearLayout.
   */
  private ShimmerVideoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ShimmerVideoBinding shimmerVideo1, @NonNull ShimmerVideoBinding shimmerVideo2,
      @NonNull ShimmerVideoBinding shimmerVideo3, @NonNull ShimmerVideoBinding shimmerVideo4,
      @NonNull ShimmerVideoBinding shimmerVideo5) {
    this.rootView = rootView;
    this.shimmerContent = container;
    this.shimmerVideo1 = shimmerVideo1;
    this.shimmerVideo2 = shimmerVideo2;
    this.shimmerVideo3 = shimmerVideo3;
    this.shimmerVideo4 = shimmerVideo4;
    this.shimmerVideo5 = shimmerVideo5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, ahead of any missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.shimmerVideo1;
      View shimmerVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo1 == null) {
        break missingId;
      }
      // Each child is wrapped as soon as it is found. If child 4 turns out to be missing, children
      // 1 to 3 are already bound and the exception names shimmerVideo4.
      ShimmerVideoBinding binding_shimmerVideo1 = ShimmerVideoBinding.bind(shimmerVideo1);

      id = R.id.shimmerVideo2;
      View shimmerVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo2 == null) {
        break missingId;
      }
      ShimmerVideoBinding binding_shimmerVideo2 = ShimmerVideoBinding.bind(shimmerVideo2);

      id = R.id.shimmerVideo3;
      View shimmerVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo3 == null) {
        break missingId;
      }
      ShimmerVideoBinding binding_shimmerVideo3 = ShimmerVideoBinding.bind(shimmerVideo3);

      id = R.id.shimmerVideo4;
      View shimmerVideo4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo4 == null) {
        break missingId;
      }
      ShimmerVideoBinding binding_shimmerVideo4 = ShimmerVideoBinding.bind(shimmerVideo4);

      id = R.id.shimmerVideo5;
      View shimmerVideo5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo5 == null) {
        break missingId;
      }
      ShimmerVideoBinding binding_shimmerVideo5 = ShimmerVideoBinding.bind(shimmerVideo5);

      return new ShimmerVideoListBinding((LinearLayout) rootView, container, binding_shimmerVideo1,
          binding_shimmerVideo2, binding_shimmerVideo3, binding_shimmerVideo4,
          binding_shimmerVideo5);
    }
    // Reached only through a break, with id holding the failed child's constant; for example, it
    // holds shimmerVideo2's constant if the second child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

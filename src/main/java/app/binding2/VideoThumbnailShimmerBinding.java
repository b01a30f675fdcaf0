/*
 * Wraps a layout of four plain Views named for a video card's difficulty, instructor/category,
 * name and thumbnail. Only bind is offered, so the caller supplies an already inflated view. Each
 * child is looked up by id, and a missing one throws NullPointerException naming it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoThumbnailShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View shimmerVideoDifficulty;

  @NonNull
  public final View shimmerVideoInstructorAndCategory;

  @NonNull
  public final View shimmerVideoName;

  @NonNull
  public final View shimmerVideoThumbnail;

  private VideoThumbnailShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shimmerVideoDifficulty, @NonNull View shimmerVideoInstructorAndCategory,
      @NonNull View shimmerVideoName, @NonNull View shimmerVideoThumbnail) {
    this.rootView = rootView;
    this.shimmerVideoDifficulty = shimmerVideoDifficulty;
    this.shimmerVideoInstructorAndCategory = shimmerVideoInstructorAndCategory;
    this.shimmerVideoName = shimmerVideoName;
    this.shimmerVideoThumbnail = shimmerVideoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbnailShimmerBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block; id then holds the view that was not found.
    int id;
    missingId: {
      // If several children are missing, the message names the first in lookup order, starting
      // with difficulty.
      id = R.id.shimmerVideoDifficulty;
      View shimmerVideoDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoDifficulty == null) {
        break missingId;
      }

      id = R.id.shimmerVideoInstructorAndCategory;
      View shimmerVideoInstructorAndCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoInstructorAndCategory == null) {
        break missingId;
      }

      id = R.id.shimmerVideoName;
      View shimmerVideoName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoName == null) {
        break missingId;
      }

      id = R.id.shimmerVideoThumbnail;
      View shimmerVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoThumbnail == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new VideoThumbnailShimmerBinding((ConstraintLayout) rootView, shimmerVideoDifficulty,
          shimmerVideoInstructorAndCategory, shimmerVideoName, shimmerVideoThumbnail);
    }
    // Converts the failing numeric id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

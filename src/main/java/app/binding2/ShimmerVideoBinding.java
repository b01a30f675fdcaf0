/*
 * bind finds the four placeholder shapes of a shimmer row by id inside a ConstraintLayout root and
 * keeps each one as a plain View. The first missing shape stops the lookup and is named in a
 * NullPointerException.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/** One placeholder video row of the shimmer list (thumbnail, name, instructor, difficulty). */
public final class ShimmerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shimmerDifficulty;

  @NonNull
  public final View shimmerInstructor;

  @NonNull
  public final View shimmerName;

  @NonNull
  public final View shimmerThumbnail;

  /**
   * Every shape parameter is typed View, so any view type in the layout is accepted.
   */
  private ShimmerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View shimmerDifficulty,
      @NonNull View shimmerInstructor, @NonNull View shimmerName, @NonNull View shimmerThumbnail) {
    this.rootView = rootView;
    this.shimmerDifficulty = shimmerDifficulty;
    this.shimmerInstructor = shimmerInstructor;
    this.shimmerName = shimmerName;
    this.shimmerThumbnail = shimmerThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just tried, so the exception below names the first shape that was not
    // found.
    missingId: {
      id = R.id.shimmerVideoDifficulty;
      View shimmerDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDifficulty == null) {
        break missingId;
      }

      // The field shimmerInstructor is bound to the id shimmerVideoInstructorAndCategory; the
      // field names here are shorter than the layout ids, so a renamed id must be changed here
      // too.
      id = R.id.shimmerVideoInstructorAndCategory;
      View shimmerInstructor = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInstructor == null) {
        break missingId;
      }

      id = R.id.shimmerVideoName;
      View shimmerName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerName == null) {
        break missingId;
      }

      id = R.id.shimmerVideoThumbnail;
      View shimmerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (shimmerThumbnail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with a
      // ClassCastException.
      return new ShimmerVideoBinding((ConstraintLayout) rootView, shimmerDifficulty,
          shimmerInstructor, shimmerName, shimmerThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

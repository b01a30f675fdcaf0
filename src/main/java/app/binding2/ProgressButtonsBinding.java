/*
 * Binds an already inflated ConstraintLayout that holds a progress bar and two buttons, checking
 * that each required child exists. No inflate method is offered, so the view must come from
 * elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class ProgressButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar linearProgress;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final Button resumeOrShareButton;

  @NonNull
  public final ConstraintLayout videoCompletedActions;

  private ProgressButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar linearProgress, @NonNull Button replayButton,
      @NonNull Button resumeOrShareButton, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.replayButton = replayButton;
    this.resumeOrShareButton = resumeOrShareButton;
    // videoCompletedActions is the root itself, because bind passes the same view for both.
    this.videoCompletedActions = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child jump to one error path. id is set before each
    // lookup, so the exception names the first missing view in lookup order. Example: if the
    // progress bar exists but replayButton does not, id is R.id.replayButton at the break.
    missingId: {
      id = R.id.linearProgress;
      ProgressBar linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.replayButton;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.resumeOrShareButton;
      Button resumeOrShareButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeOrShareButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ProgressButtonsBinding((ConstraintLayout) rootView, linearProgress, replayButton,
          resumeOrShareButton, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

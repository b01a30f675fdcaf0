/*
 * View binding for the video player layout. bind looks up five required children of an inflated
 * root in a fixed order, wraps the included completed-actions layout in its own binding, and keeps
 * the rest as final fields. The first missing id leaves the labeled block and is reported by
 * resource name in a NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButtonsBinding videoCompletedActions;

  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final FrameLayout videoThumbnailContainer;

  @NonNull
  public final ImageView videoThumbnailPlay;

  /**
   * Constructor parameter names differ from the field names; each is stored in the field at the
   * same position, for example playButton becomes videoThumbnailPlay.
   */
  private VideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButtonsBinding videoCompletedActions, @NonNull PlayerView videoPlayer,
      @NonNull ImageView thumbnail, @NonNull FrameLayout thumbnailContainer,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.videoCompletedActions = videoCompletedActions;
    this.videoPlayerView = videoPlayer;
    this.videoThumbnail = thumbnail;
    this.videoThumbnailContainer = thumbnailContainer;
    this.videoThumbnailPlay = playButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.videoCompletedActions;
      View videoCompletedActions = ViewBindings.findChildViewById(rootView, id);
      if (videoCompletedActions == null) {
        break missingId;
      }
      // The include is bound through ProgressButtonsBinding before the remaining lookups here run.
      ProgressButtonsBinding binding_videoCompletedActions = ProgressButtonsBinding.bind(videoCompletedActions);

      id = R.id.videoPlayerView;
      // The view under this id must really be a PlayerView, or the assignment from the generic
      // lookup throws ClassCastException.
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.videoThumbnailPlay;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoPlayerBinding((FrameLayout) rootView, binding_videoCompletedActions,
          videoPlayer, thumbnail, thumbnailContainer, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

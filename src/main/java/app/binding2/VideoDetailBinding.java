/*
 * Binds a video detail layout whose child views vary between layout variants. bind looks up each
 * child by id and keeps absent optional views as null. It wraps the toolbar and loading overlay in
 * their own bindings only when they are found, and throws only if the player frame container is
 * missing. The root is cast to ConstraintLayout and stored both as the binding root and as the
 * layout field.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ToolbarBinding appToolbar;

  @Nullable
  public final ScrollView detailLayout;

  @Nullable
  public final View divider;

  /**
   * The only child view whose presence bind enforces; it holds the fragment container for the
   * player.
   */
  @NonNull
  public final FragmentContainerView exoplayerFrame;

  /**
   * The same object as rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @Nullable
  public final LoadingBinding loadingOverlay;

  @Nullable
  public final TextView videoDescription;

  @Nullable
  public final TextView videoDifficulty;

  @Nullable
  public final TextView videoInstructorCategory;

  @Nullable
  public final TextView videoTitle;

  private VideoDetailBinding(@NonNull ConstraintLayout rootView, @Nullable ToolbarBinding appToolbar,
      @Nullable ScrollView detailLayout,
      @Nullable View divider, @NonNull FragmentContainerView exoplayerFrame,
      @NonNull ConstraintLayout layout, @Nullable LoadingBinding loadingOverlay,
      @Nullable TextView videoDescription, @Nullable TextView videoDifficulty,
      @Nullable TextView videoInstructorCategory, @Nullable TextView videoTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.detailLayout = detailLayout;
    this.divider = divider;
    this.exoplayerFrame = exoplayerFrame;
    this.layout = layout;
    this.loadingOverlay = loadingOverlay;
    this.videoDescription = videoDescription;
    this.videoDifficulty = videoDifficulty;
    this.videoInstructorCategory = videoInstructorCategory;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Only the player frame is required; the other views exist in some layout variants only.
    int id;
    missingId: {
      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      // The toolbar is bound only when its view exists, so appToolbar is null in variants without
      // one.
      ToolbarBinding binding_appToolbar;
      if (appToolbar == null) {
        binding_appToolbar = null;
      } else {
        binding_appToolbar = ToolbarBinding.bind(appToolbar);
      }

      id = R.id.detailLayout;
      // Not checked for null; an absent scroll view is stored as null.
      ScrollView detailLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.exoplayerFrame;
      FragmentContainerView exoplayerFrame = ViewBindings.findChildViewById(rootView, id);
      // This is the only break out of the block, so the exception message below always names
      // exoplayerFrame.
      if (exoplayerFrame == null) {
        break missingId;
      }

      // The cast comes after the required lookup, so a wrong root type fails with a
      // ClassCastException only once the player frame has been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      // Uses the same optional pattern as the toolbar.
      LoadingBinding binding_loadingOverlay;
      if (loadingOverlay == null) {
        binding_loadingOverlay = null;
      } else {
        binding_loadingOverlay = LoadingBinding.bind(loadingOverlay);
      }

      id = R.id.videoDescription;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.videoDifficulty;
      TextView videoDifficulty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.videoInstructorCategory;
      TextView videoInstructorCategory = ViewBindings.findChildViewById(rootView, id);

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);

      // layout is passed twice, once as the private root and once as the public layout field.
      return new VideoDetailBinding(layout, binding_appToolbar,
          detailLayout, divider, exoplayerFrame, layout, binding_loadingOverlay,
          videoDescription, videoDifficulty, videoInstructorCategory, videoTitle);
    }
    // Reached only when exoplayerFrame is missing, and id was last set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

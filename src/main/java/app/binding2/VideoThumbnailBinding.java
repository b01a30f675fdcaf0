/*
 * Wraps the video card layout: a CardView root holding a thumbnail image, title, duration,
 * difficulty and instructor/category labels inside a ConstraintLayout holder. inflate builds the
 * card from its layout resource and passes it to bind. bind checks each child by id in a fixed
 * order and throws NullPointerException with the resource name of the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoThumbnailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoDifficultyText;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoInstructorAndCategory;

  @NonNull
  public final ConstraintLayout videoThumbnailHolder;

  @NonNull
  public final TextView videoTitle;

  private VideoThumbnailBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView thumbnail, @NonNull TextView videoDifficultyText,
      @NonNull TextView videoDuration, @NonNull TextView videoInstructorAndCategory,
      @NonNull ConstraintLayout videoThumbnailHolder, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnail = thumbnail;
    this.videoDifficultyText = videoDifficultyText;
    this.videoDuration = videoDuration;
    this.videoInstructorAndCategory = videoInstructorAndCategory;
    this.videoThumbnailHolder = videoThumbnailHolder;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoThumbnailBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block; id then holds the view that was not found.
    int id;
    missingId: {
      // Lookups run thumbnail, difficulty, duration, instructor/category, holder, title; if
      // several are missing, the message names the earliest in this order.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root itself is the card, so cardView and getRoot() return the same object. The cast is
      // reached only after the thumbnail is found and throws ClassCastException for a root that is
      // not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.video_difficulty_text;
      TextView videoDifficultyText = ViewBindings.findChildViewById(rootView, id);
      if (videoDifficultyText == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_instructor_and_category;
      TextView videoInstructorAndCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoInstructorAndCategory == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_holder;
      // findChildViewById is generic, so the assignment infers ConstraintLayout; a view of another
      // type under this id fails with ClassCastException here.
      ConstraintLayout videoThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailHolder == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new VideoThumbnailBinding((CardView) rootView, cardView, thumbnail, videoDifficultyText,
          videoDuration, videoInstructorAndCategory, videoThumbnailHolder, videoTitle);
    }
    // The numeric id held when the block was left becomes a package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

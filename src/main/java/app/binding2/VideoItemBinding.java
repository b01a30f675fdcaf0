/*
 * Data binding base for view_video_thumbnail. It holds the thumbnail image with its card and
 * container, the subtitle, duration, details and location texts, and the AppointmentViewModel. The
 * inflate overloads create the layout, and the bind overloads wrap a view that is already
 * inflated. The shorter overloads supply DataBindingUtil's default component, and setViewModel is
 * left to the concrete binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.AppointmentViewModel;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final CardView thumbnailHolder;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final ConstraintLayout videoThumbnailHolder;

  @NonNull
  public final TextView locationView;

  @Bindable
  protected AppointmentViewModel mViewModel;

  /**
   * The views are stored in the order given. Four of them are TextViews, so a swapped argument
   * would compile but show text in the wrong place.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailView, CardView thumbnailHolder, TextView subtitleView,
      TextView durationView, TextView detailsView, ConstraintLayout videoThumbnailHolder,
      TextView locationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.thumbnailHolder = thumbnailHolder;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.detailsView = detailsView;
    this.videoThumbnailHolder = videoThumbnailHolder;
    this.locationView = locationView;
  }

  public abstract void setViewModel(@Nullable AppointmentViewModel viewModel);

  @Nullable
  public AppointmentViewModel getViewModel() {
    // This returns null until a model has been stored in mViewModel.
    return mViewModel;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters, and it may be null.
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater,
        R.layout.view_video_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_video_thumbnail, the layout id passed to
    // the lookup.
    return (VideoItemBinding) bind(component, view, R.layout.view_video_thumbnail);
  }
}

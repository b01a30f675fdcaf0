/*
 * Abstract data-binding holder for the new videos module layout. It keeps the title text, video
 * list and view-all text, plus a bindable ReviewListViewModel that a subclass applies through
 * setViewModel. Both inflate methods end in inflateInternal with the view_new_videos_module
 * layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.ReviewListViewModel;

public abstract class NewVideosModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView viewAllText;

  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected ReviewListViewModel mViewModel;

  protected NewVideosModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView videoList, TextView viewAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.videoList = videoList;
    this.viewAllText = viewAllText;
  }

  public abstract void setViewModel(@Nullable ReviewListViewModel viewModel);

  @NonNull
  public static NewVideosModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewVideosModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so when it is true the layout is attached to root
    // during inflation.
    return ViewDataBinding.<NewVideosModuleBinding>inflateInternal(inflater, R.layout.view_new_videos_module, root, attachToRoot, component);
  }
}

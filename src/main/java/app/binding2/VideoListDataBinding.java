/*
 * Connects a ReviewListViewModel to a layout with a RecyclerView and a view-all text, using
 * dirty-flag bits to decide what executeBindings refreshes. setViewModel, LiveData change
 * callbacks and invalidateAll set bits and request a rebind. executeBindings takes the bits under
 * the lock, re-registers the view model's list LiveData, pushes its current value into the
 * RecyclerView and, on a full invalidation, attaches the click listener. Clicks come back through
 * _internalCallbackOnClick, which calls triggerLoading.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.RecyclerViewBindingsKt;
import callback.ClickHandler;
import feature.home.viewmodel.AppointmentViewModel;
import feature.home.viewmodel.ReviewListViewModel;

import com.weldaza.horizonfitnesscenter.R;

import java.util.List;

public class VideoListDataBinding extends NewVideosModuleBinding implements ClickHandler.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps the title's id to slot 3 of the array mapBindings fills, which the private constructor
   * casts to a TextView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.new_videos_title, 3);
  }

  /**
   * Bits: 0x1 means the list LiveData changed, 0x2 means a view model was set, and 0x4 means a
   * full invalidation. Starting at -1 sets every bit.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootView;

  @Nullable
  private final View.OnClickListener viewAllClickListener;

  public VideoListDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
  }

  private boolean onVideosChanged(LiveData<List<AppointmentViewModel>> Videos, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ReviewListViewModel viewModel = mViewModel;

    // A click with no view model is dropped; sourceId is not consulted, so every click routed here
    // triggers loading.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.triggerLoading();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags as one step, so changes arriving during binding set fresh bits
    // for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<AppointmentViewModel> videosListValue = null;
    // field ReviewListViewModel.videos
    LiveData<List<AppointmentViewModel>> videosList = null;
    // field ReviewListViewModel.videos.list
    List<AppointmentViewModel> videosListList = null;
    // viewModel
    ReviewListViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.videos
        videosList = (viewModel != null) ? viewModel.getListLiveData() : null;
        // Registers the LiveData as local field 0, so its changes reach onFieldChange case 0 and
        // set bit 0x1.
        updateLiveDataRegistration(0, videosList);

        if (videosList != null) {
            // read viewModel.videos.list
            videosListValue = videosList.getValue();
        }

        // read ReviewListViewModel.videos.list
        videosListList = videosListValue;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        RecyclerViewBindingsKt.setList(this.videoList, videosListList);
    }
    // Only bit 0x4 reattaches the listener; flags of 0x2 from setViewModel refresh the list but
    // leave the listener alone.
    if ((dirtyFlags & 0x4L) != 0) {
        this.viewAllText.setOnClickListener(viewAllClickListener);
    }
  }

  @Override
  public void setViewModel(@Nullable ReviewListViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but 0x4 lies inside the 0x7 mask, so both the list and the
        // listener are rebound.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onVideosChanged((LiveData<List<AppointmentViewModel>>) object, fieldId);
    }
    return false;
  }
  private VideoListDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootView = (android.widget.LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.videoList.setTag(null);
    this.viewAllText.setTag(null);
    setRootTag(root);
    // listeners
    viewAllClickListener = new ClickHandler(this, 1);
    // Runs after the listener is created, so the first binding pass has a listener to attach.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((ReviewListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}

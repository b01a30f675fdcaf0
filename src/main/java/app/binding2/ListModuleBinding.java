/*
 * Binds a list module whose RecyclerView is filled from the view model's family-users LiveData.
 * Setting the view model, or a change in that LiveData, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the flags under the object lock, re-registers the
 * LiveData observer in slot 0 and pushes the current list through setList.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import sdk.pendo.io.R;

public class ListModuleBinding extends BaseListBinding  {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 2);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // bit 0: list data, bit 1: view model, bit 2: rebind all
  private long mDirtyFlags = -1L;

  public ListModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the initial -1 with bit 2 alone, which forces a full
        // rebind.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable ID 10, the view model, is accepted; any other ID returns false so the caller
      // knows nothing was set.
      if (10 == variableId) {
        setViewModel((app.filters.UserViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.filters.UserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onListDataChanged((androidx.lifecycle.LiveData<java.util.List<app.filters.UserIdentityState>>) object, fieldId);
    }
    return false;
  }
  private boolean onListDataChanged(androidx.lifecycle.LiveData<java.util.List<app.filters.UserIdentityState>> LiveDataList, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is a change of the whole LiveData value, so bit 0 is set and true asks the
      // framework to rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step, so flags set by another thread afterwards
      // trigger a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.filters.UserViewModel viewModel = mViewModel;
    java.util.List<app.filters.UserIdentityState> androidXLifecycleLiveDataListGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<app.filters.UserIdentityState>> listData = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read ViewModel.familyUsers
          listData = viewModel.getFamilyUsersList();
        }
        // Re-registering on every pass keeps slot 0 observing the current view model's LiveData,
        // so swapping the view model moves the observer.
        updateLiveDataRegistration(0, listData);


        if (listData != null) {
          // read ViewModel.familyUsers.getValue()
          androidXLifecycleLiveDataListGetValue = listData.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Any of the three bits triggers this; e.g. after setViewModel alone dirtyFlags is 2, and 2
      // & 7 is nonzero. The list passed is null when there is no view model or no value yet.
      app.binding.RecyclerViewBindingsKt.setList(this.recyclerView, androidXLifecycleLiveDataListGetValue);
    }
  }
}

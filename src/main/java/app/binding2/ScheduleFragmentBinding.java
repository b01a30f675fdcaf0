/*
 * Binds a schedule layout to a ScheduleViewModel: its hasUpcoming LiveData drives the show-all
 * button's visibility, its classList LiveData fills the RecyclerView, and a click on the button
 * calls refresh. Setters and LiveData callbacks only set bits in pendingFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock, then updates just
 * the views whose bits are set and re-registers the observed LiveData.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.RecyclerViewBindingsKt;
import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import feature.home.viewmodel.ClassDetailViewModel;

import java.util.List;

public class ScheduleFragmentBinding extends UpcomingClassesModuleBinding implements ClickHandler.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    // Only the title needs an explicit id mapping; it lands in bindings slot 3, which the
    // constructor passes up as the title view.
    viewIds.put(R.id.upcoming_title, 3);
  }
  // views
  @NonNull
  private final LinearLayout contentLayout;
  @Nullable
  private final View.OnClickListener clickListener;
  // dirty bits: 0x1 hasUpcoming, 0x2 classList, 0x4 viewModel, 0x8 initial bind
  private long pendingFlags = -1;
  public ScheduleFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped from the view tree: 0 root layout, 1 RecyclerView, 2 button, 3 title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }
  private ScheduleFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves local field ids 0 and 1 for the two LiveData registered in executeBindings.
    super(bindingComponent, root, 2
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.Button) bindings[2]
    );
    this.recyclerView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.showAllButton.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 8 rather than OR-ing replaces the starting -1; bit 8 is in both the 0xd and
        // 0xe masks, so the next bind refreshes every view and sets the click listener.
        pendingFlags = 8;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (pendingFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 11 is the id of the viewModel variable
      if (11 == variableId) {
        setViewModel((feature.home.viewmodel.ScheduleViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
  @Override
  public void setViewModel(@Nullable feature.home.viewmodel.ScheduleViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new view model rebinds the list and the button visibility
      // and re-registers both LiveData.
      pendingFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the hasUpcoming LiveData and 1 the classList LiveData, matching the slots
    // passed to updateLiveDataRegistration.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onUpcomingClassesChanged((LiveData<List<ClassDetailViewModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onUpcomingClassesChanged(LiveData<List<ClassDetailViewModel>> UpcomingClasses, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the LiveData value itself changed; returning true tells the base class a
      // rebind is needed.
      case 0: {
        synchronized (this) {
                pendingFlags |= 0x2L;
            }
        return true;
      }
      default: {
        return false;
      }
    }
  }
  private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
                pendingFlags |= 0x1L;
            }
        return true;
      }
      default: {
        return false;
      }
    }
  }

  @Override
  public final void _internalCallbackOnClick(int id, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    feature.home.viewmodel.ScheduleViewModel viewModel = this.viewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.refresh();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change arriving during this bind sets
      // fresh bits for the next one.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // list viewModel.classList
    java.util.List<ClassDetailViewModel> viewModelClassList = null;
    // viewModel.hasUpcoming value
    java.lang.Boolean viewModelLoading = null;
    // viewModel
    feature.home.viewmodel.ScheduleViewModel viewModel = this.viewModel;
    // viewModel.classList.getValue()
    java.util.List<ClassDetailViewModel> viewModelClassListGetValue = null;
    // viewModel.hasUpcoming
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingInt0Unbox = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.classList
    androidx.lifecycle.LiveData<java.util.List<ClassDetailViewModel>> viewModelClassListInt1 = null;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // 0xd covers hasUpcoming, viewModel and initial bind. A classList-only change leaves the flags
    // at 0x2, so this block and the visibility update are skipped and only the list is reset.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModelJavaLangObjectNull) {
            viewModelLoadingInt0Unbox = viewModel.getHasUpcoming();
        }

            // Runs even when the value is null, replacing whatever was registered in slot 0
            // before.
            updateLiveDataRegistration(0, viewModelLoadingInt0Unbox);


        if (viewModelLoadingInt0Unbox != null) {
            // read viewModel.hasUpcoming.getValue()
            viewModelLoading = viewModelLoadingInt0Unbox.getValue();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModelJavaLangObjectNull) {
            viewModelClassListInt1 = viewModel.getClassList();
        }

            updateLiveDataRegistration(1, viewModelClassListInt1);


        if (viewModelClassListInt1 != null) {
            // read viewModel.classList.getValue()
            viewModelClassListGetValue = viewModelClassListInt1.getValue();
        }
        viewModelClassList = viewModelClassListGetValue;
    }
    if ((dirtyFlags & 0xeL) != 0) {

        RecyclerViewBindingsKt.setList(this.recyclerView, viewModelClassList);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The listener is set once, on the initial bind.
        this.showAllButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null viewModelLoading, from a missing view model or an unset LiveData value, is passed
        // through as is.
        ViewBindingsKt.setIsVisible(this.showAllButton, viewModelLoading);
    }
  }

}

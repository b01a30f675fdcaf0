/*
 * Binds a toolbar and its logo to a UserViewModel and a selectable flag. One LiveData,
 * hasRelatedUsers, is observed in slot 0, and bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags mark a
 * change to that value, a new view model, a new selectable value and a full invalidation.
 * executeBindings makes the toolbar focusable and clickable, and shows the logo, only when
 * selectable is false and related users exist. It also sets the toolbar's accessibility info from
 * the same value. A toolbar click asks the view model to reload.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import app.filters.UserViewModel;
import com.weldaza.horizonfitnesscenter.R;

public class ToolbarBinding3 extends AppToolbarUserSelectionBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shared click listener with source id 1, attached through ViewBindingAdapter.setOnClick only
     * while the toolbar is focusable.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public ToolbarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped (toolbar at index 0, logo at index 1), while the super call below
        // declares one local field, the single LiveData slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.MaterialToolbar) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.toolbar.setTag(null);
        this.logo.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * 0x8 is included in both masks 0xb and 0xf, so a full invalidation refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Id 10 carries the view model and id 6 the selectable flag; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else if (6 == variableId) {
            setSelectable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in both masks, so a new view model re-registers slot 0 and refreshes focus,
     * click, logo and accessibility info.
     */
    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in 0xf but not in 0xb, so changing only selectable leaves the accessibility info
     * untouched.
     */
    @Override
    public void setSelectable(boolean Selectable) {
        this.selectable = Selectable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only one registered, and only fieldId 0 of it marks bit 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(LiveData<Boolean> ViewModelHasRelatedUsers, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads hasRelatedUsers when the view model or its value changed, derives focusability from it
     * and !selectable, and then writes the toolbar and the logo.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        UserViewModel viewModel = this.viewModel;
        // selectable
        boolean selectable = this.selectable;
        boolean boolean_eFocusable = false;
        // 0xb = LiveData change (0x1) + new view model (0x2) + full invalidation (0x8); selectable
        // (0x4) is excluded.
        long viewModelFlags = dirtyFlags & 0xbL;
        // safeUnbox(viewModel.hasRelatedUsers.getValue())
        boolean hasRelatedUsers;
        String roleDescription;
        // viewModel.hasRelatedUsers.getValue()
        Boolean viewModelHasRelatedUsersGetValue;
        String actionLabel;
        // viewModel.hasRelatedUsers
        LiveData<Boolean> viewModelHasRelatedUsers;
        if (viewModelFlags != 0) {
            if (viewModel != null) {
                viewModelHasRelatedUsers = viewModel.getHasRelatedUsersLiveData();
            } else {
                viewModelHasRelatedUsers = null;
            }
            updateLiveDataRegistration(0, viewModelHasRelatedUsers);
            if (viewModelHasRelatedUsers != null) {
                viewModelHasRelatedUsersGetValue = viewModelHasRelatedUsers.getValue();
            } else {
                viewModelHasRelatedUsersGetValue = null;
            }
            hasRelatedUsers = ViewDataBinding.safeUnbox(viewModelHasRelatedUsersGetValue);
            if (viewModelFlags != 0) {
                if (hasRelatedUsers) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
            }
            // Both accessibility strings are set only when related users exist; otherwise null is
            // passed on.
            roleDescription = hasRelatedUsers ? toolbar.getResources().getString(R.string.role_description_dropdown_button) : null;
            actionLabel = hasRelatedUsers ? toolbar.getResources().getString(R.string.action_label_switch_user) : null;
        } else {
            viewModelHasRelatedUsersGetValue = null;
            roleDescription = null;
            actionLabel = null;
            viewModelHasRelatedUsers = null;
            hasRelatedUsers = false;
        }
        // 0xf covers all four source bits, so any change re-evaluates focusability.
        long focusFlags = dirtyFlags & 0xfL;
        // !(selectable)
        boolean selectableNot;
        if (focusFlags != 0) {
            selectableNot = !selectable;
            if (focusFlags != 0) {
                if (selectableNot) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            selectableNot = false;
        }
        // 0x80 is set whenever selectable is false. This re-reads hasRelatedUsers even when only
        // selectable changed, because the 0xb block above was skipped in that case and left the
        // value false.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> viewModelHasRelatedUsers1 = viewModel != null ? viewModel.getHasRelatedUsersLiveData() : viewModelHasRelatedUsers;
            updateLiveDataRegistration(0, viewModelHasRelatedUsers1);
            if (viewModelHasRelatedUsers1 != null) {
                viewModelHasRelatedUsersGetValue = viewModelHasRelatedUsers1.getValue();
            }
            hasRelatedUsers = ViewDataBinding.safeUnbox(viewModelHasRelatedUsersGetValue);
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasRelatedUsers) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
            }
        }
        long toolbarFlags = dirtyFlags & 0xfL;
        // Example: selectable false and hasRelatedUsers true make the toolbar focusable and
        // clickable and show the logo; selectable true, or no related users, turns all three off.
        if (toolbarFlags != 0 && selectableNot) {
            boolean_eFocusable = hasRelatedUsers;
        }
        if (toolbarFlags != 0) {
                toolbar.setFocusable(boolean_eFocusable);
                // The third argument sets whether the toolbar is clickable, so the click handling
                // follows the same boolean as focus.
                ViewBindingAdapter.setOnClick(toolbar, mClickCallback, boolean_eFocusable);
                ViewBindingsKt.setIsVisible(logo, boolean_eFocusable);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // Passes the raw Boolean, possibly null, alongside the two strings.
                ViewBindingsKt.setAccessibilityInfo(toolbar, roleDescription, actionLabel, viewModelHasRelatedUsersGetValue);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UserViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local; with no view model a click has no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestReload();
        }
    }
}

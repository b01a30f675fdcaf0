/*
 * Concrete binding for the user-selection screen that feeds the view model's family-user list into
 * the RecyclerView. Setting the view model, a change in the observed LiveData, or invalidateAll
 * each set one bit in mDirtyFlags and request a rebind. executeBindings then reads and clears the
 * bits, re-registers the LiveData observer and pushes its current value through
 * RecyclerViewBindingsKt.setList.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewBindingsKt;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;

import com.weldaza.horizonfitnesscenter.R;

import java.util.List;

public class FragmentUserSelectionBindingImpl extends FragmentUserSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no expression, so mapBindings stores it in slot 2, which the
        // constructor passes to ToolbarBinding.bind.
        sViewsWithIds.put(R.id.appToolbar, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits: 0x1 means the list LiveData changed, 0x2 the view model was set, 0x4 invalidate all.
     * The constructor's invalidateAll replaces this initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentUserSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: 0 is the root LinearLayout, 1 the user list, 2 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUserSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings finds bound views by their tags, which are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.userList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (10 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; returning true
                // tells the superclass to schedule a rebind.
                return onListChanged((LiveData<List<UserIdentityState>>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(
            LiveData<List<UserIdentityState>> List, int fieldId) {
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

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        UserViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so even a lone LiveData emission (0x1) re-reads the whole
        // chain from the view model.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<UserIdentityState>> familyUsers = null;
            // read viewModel.familyUsers
            if(viewModel != null) {
                familyUsers = viewModel.getFamilyUsersList();
            } else {
                familyUsers = null;
            }
            // Moves the slot-0 observer to the new LiveData, or drops it when null, so later
            // emissions reach onFieldChange.
            updateLiveDataRegistration(0, familyUsers);
            // read viewModel.familyUsers.getValue()
            List<UserIdentityState> familyUsersValue = null;
            if(familyUsers != null) {
                familyUsersValue = familyUsers.getValue();
            }

            // Receives null when the view model, its LiveData or the LiveData's value is absent.
            RecyclerViewBindingsKt.setList(this.userList, familyUsersValue);
        }
    }
}

/*
 * Concrete data binding that passes a UserViewModel called detail to an included header binding,
 * and shows or hides that header from the model's hasRelatedUsers LiveData. Setters and change
 * callbacks only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, and each mask decides which updates run.
 * Local field 0 is the LiveData observation and local field 1 is the header include, and
 * onFieldChange routes by those slot numbers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import app.filters.UserViewModel;

import com.weldaza.horizonfitnesscenter.R;

public class ClassDetailBinding3 extends FragmentScheduleEnrollmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in all. The view in slot 1 holds an included
        // view_enrollment_user layout whose binding lands in slot 4, and the two IDs below fill
        // slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_enrollment_user"},
            new int[] {4},
            new int[] {R.layout.view_enrollment_user});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.class_detail, 5);
        sViewsWithIds.put(R.id.class_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final ClassItemBinding mboundView3;
    @Nullable
    private final ToolbarBinding mboundView4;

    public ClassDetailBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClassDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (ThumbnailBinding) bindings[4]
            );
        this.actionsLayout.setTag(null);
        setContainedBinding(this.headerInclude);
        // The tables above do not fill slots 2 and 3. Each is wrapped in a view binding only when
        // mapBindings put a view there; otherwise the field stays null.
        this.mboundView4 = (bindings[2] != null) ? ToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (bindings[3] != null) ? ClassItemBinding.bind((android.view.View) bindings[3]) : null;
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value of
        // mDirtyFlags with just the 0x8 full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 full-refresh bit passes both executeBindings masks (0xd and 0xc), so
                // every binding reruns; the header include is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header include counts as pending here, because executeBindings
        // runs the include's bindings as its last step.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEnrollmentChanged((ThumbnailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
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
    private boolean onEnrollmentChanged(ThumbnailBinding EnrollmentChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 marks the header include as changed. Neither mask in
                        // executeBindings tests it, so only the closing executeBindingsOn call
                        // reacts to it.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header include observes its own LiveData with the same lifecycle owner.
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the ID under which detail is set and announced in setDetail. Any other ID leaves
        // state untouched and returns false.
        if (10 == variableId) {
            setDetail((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable UserViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> detailHasRelatedUsers = null;
        UserViewModel detail = this.detail;
        java.lang.Boolean detailHasRelatedUsersGetValue = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8, meaning a changed LiveData value, a new detail or a full
        // refresh. For example, a LiveData change sets 0x1: 0x1 & 0xd is nonzero, so visibility is
        // recomputed, while 0x1 & 0xc is 0, so setItem is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (detail != null) {
                    // read detail.hasRelatedUsers
                    detailHasRelatedUsers = detail.getHasRelatedUsersLiveData();
                }
            // Re-registered on each pass so that slot 0 follows the current detail's LiveData.
            // With a null detail, the visibility input stays null.
            updateLiveDataRegistration(0, detailHasRelatedUsers);

            if (detailHasRelatedUsers != null) {
                // read detail.hasRelatedUsers.getValue()
                detailHasRelatedUsersGetValue = detailHasRelatedUsers.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setIsVisible(this.headerInclude.getRoot(), detailHasRelatedUsersGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerInclude.setItem(detail);
        }
        // Runs last so the include sees the item set just above within the same pass.
        executeBindingsOn(headerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a FrameLayout screen that includes a toolbar layout, a SwipeRefreshLayout and a
 * RecyclerView, and sets no views of its own. Its only observed field is the included toolbar
 * binding, so invalidation, pending-binding checks, the lifecycle owner and execution are all
 * forwarded to that child.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeListBinding extends FragmentAppointmentsItemsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots in total. The root at slot 0 includes app_toolbar_user_selection
        // into slot 1, and the id lookups put swipe_container in slot 2 and the platform list id
        // in slot 3, matching the casts in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"app_toolbar_user_selection"},
            new int[] {1},
            new int[] {com.weldaza.horizonfitnesscenter.R.layout.app_toolbar_user_selection});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.swipe_container, 2);
        sViewsWithIds.put(android.R.id.list, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public SwipeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwipeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field, the toolbar binding, which onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
            , (AppToolbarUserSelectionBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers the toolbar as a child binding so that its changes reach this one through
        // onFieldChange.
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, since all of the real view updates happen inside it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone still counts, so callers checking this binding also
        // wait for the toolbar.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData used inside the toolbar layout is observed with the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar(((AppToolbarUserSelectionBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AppToolbarUserSelectionBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view here depends on a variable, so the flags are simply cleared and the
            // toolbar's own pending bindings are run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the performance metrics screen: a ConstraintLayout root with a toolbar, a loading overlay,
 * an included empty-screen layout and three FrameLayout sections. It accepts one
 * PerformanceMetricsViewModel variable; executeBindings passes that view model's snackbar manager
 * to the contained binding in header and then runs header's pending updates. Invalidation, pending
 * checks and the lifecycle owner are forwarded to header as well.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PerformanceMetricsBinding2 extends PerformanceMetricsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, metricsToolbar at 1, loadingOverlay at 2, the
        // included empty_screen_layout at 3, and summaryLayout, barChartLayout and lineChartLayout
        // at 4 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"empty_screen_layout"},
            new int[] {3},
            new int[] {com.weldaza.horizonfitnesscenter.R.layout.empty_screen_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.metricsToolbar, 1);
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.loadingOverlay, 2);
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.summaryLayout, 4);
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.barChartLayout, 5);
        sViewsWithIds.put(com.weldaza.horizonfitnesscenter.R.id.lineChartLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PerformanceMetricsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PerformanceMetricsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (EmptyMetricsViewBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (bindings[2] != null) ? LoadingBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[1] != null) ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.FrameLayout) bindings[4]
            );
        // header is a superclass field set by the constructor call above; registering it as
        // contained lets its changes reach this binding through onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The snackbar mask 0x6 contains it, so this forces
                // header's snackbar manager to be set on the next pass.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false without changing anything.
        if (11 == variableId) {
            setViewModel((com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so a new view model reaches header on the next
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState(((EmptyMetricsViewBinding) object), fieldId);
        }
        return false;
    }
    /**
     * The single observed field sets bit 0x1, which no mask in executeBindings tests, so on its
     * own it leads only to executeBindingsOn(header).
     */
    private boolean onChangeViewState(EmptyMetricsViewBinding ViewState, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewmodel.alerts.AlertViewModel viewModelSnackbarManager = null;
        com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags hold 0x2, and 0x2 & 0x6 is non-zero, so the
        // snackbar manager is read (or left null when there is no view model) and passed to
        // header.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelSnackbarManager = viewModel.getSnackbarManager();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setSnackbarManager(viewModelSnackbarManager);
        }
        // This runs whatever the flags are, so header applies its own pending changes within the
        // same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

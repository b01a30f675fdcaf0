/*
 * Binds a class detail layout on top of the RecyclerContentBinding fields. mapBindings fills a
 * five-slot array using the static ID table, and the constructor passes slots 2, 1, 3 and 4 to the
 * superclass in that order: date-time, title, divider and metrics list. Slot 0 is kept here as the
 * root layout. No variables or observed fields are handled, so the dirty flag only tracks whether
 * the initial pass has run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

public class ClassDetailBinding extends RecyclerContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Index 0 is not listed because the constructor reads the root layout from it; the four
        // entries fill indices 1 to 4, matching the array size of 5 passed to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.classTitle, 1);
        viewIds.put(R.id.classDateTime, 2);
        viewIds.put(R.id.divider, 3);
        viewIds.put(R.id.rvMetricsSummary, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIds));
    }

    private ClassDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here and then set to this binding by setRootTag, so a later
        // lookup of the view can find this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks one pending pass; hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

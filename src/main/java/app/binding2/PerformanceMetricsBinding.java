/*
 * Data binding class for a line-chart metrics layout that declares no variables and observes
 * nothing. mapBindings locates six views, the root at index 0 and five id-mapped views at 1 to 5,
 * and the private constructor hands those five to the superclass by position. The dirty flags only
 * record that an initial or invalidated pass is pending; executeBindings just clears them, so no
 * view is updated here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.weldaza.fma.feature.performancemetrics.presentation.CustomLineChart;
import com.weldaza.fma.feature.performancemetrics.presentation.VerticalTextView;
import com.weldaza.horizonfitnesscenter.R;

public class PerformanceMetricsBinding extends LineChartMetricsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PerformanceMetricsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout, indices 1 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags, which turns hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class sets.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private PerformanceMetricsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has no cases.
        // Arguments follow the slot indices, not the order of the id table: bpmHeader 1, bpmLabel
        // 3, durationLabel 5, lineChart 4, timeInZones 2.
        super(bindingComponent, root, 0, (TextView) bindings[1], (VerticalTextView) bindings[3],
                (TextView) bindings[5], (CustomLineChart) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bpmHeader, 1);
        sViewsWithIds.put(R.id.timeInZones, 2);
        sViewsWithIds.put(R.id.bpmLabel, 3);
        sViewsWithIds.put(R.id.lineChart, 4);
        sViewsWithIds.put(R.id.durationLabel, 5);
    }
}

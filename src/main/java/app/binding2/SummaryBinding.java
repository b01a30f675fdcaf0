/*
 * Binds a summary layout of icon, value and label views that has no variables and no observed
 * fields. The constructor maps the views, clears the container's tag and schedules a first pass.
 * executeBindings only clears the dirty flag, so the views keep whatever the layout or other code
 * sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

public class SummaryBinding extends ContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 hold the icon, value and label. Slot 0 is the root container passed to the
    // superclass.
    sViewsWithIds.put(R.id.summaryIcon, 1);
    sViewsWithIds.put(R.id.summaryValue, 2);
    sViewsWithIds.put(R.id.summaryLabel, 3);
  }

  private long dirtyFlags = -1;

  public SummaryBinding(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View root) {
    this(bindingComponent, root,
      mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SummaryBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
    // With zero local fields, nothing is ever registered for onFieldChange to report.
    super(bindingComponent, root, 0,
      (ImageView) bindings[1],
      (ConstraintLayout) bindings[0],
      (TextView) bindings[3],
      (TextView) bindings[2]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable,
                                  int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}

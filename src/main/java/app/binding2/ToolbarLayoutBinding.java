/*
 * Binds a layout made of one MaterialToolbar, which serves as both the root and the toolbar field.
 * There are no variables or observed fields, so a rebind pass only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public class ToolbarLayoutBinding extends ToolbarBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With a null id map and one slot, mapBindings fills only slot 0, the root toolbar.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public ToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
    this(bindingComponent, root,
      mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ToolbarLayoutBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
    super(bindingComponent, root, 0,
      (MaterialToolbar) bindings[0]);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag. Any nonzero value makes hasPendingBindings report true until
      // executeBindings resets it.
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
    boolean variableSet = true;
    // Returns true for any id without storing the value.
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

/*
 * Data binding for a title layout that shows one CharSequence title. setTitle or setVariable
 * stores the title and marks a dirty bit, and executeBindings copies it into the bound text view.
 * No LiveData or observable fields are observed, so only those setters and invalidateAll schedule
 * a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldaza.fma.feature.common.view.ReplaceableTextView;
import com.weldaza.horizonfitnesscenter.R;

public class TitleTextBindingImpl extends ReplaceableTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The moreButton view is registered by id here so that it lands at index 2 of the bindings
    // array.
    sViewsWithIds.put(R.id.moreButton, 2);
  }

  // bit 0: title changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public TitleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable slots, which is why onFieldChange returns false. Array indices: 2 is
    // the moreButton view, 1 the ReplaceableTextView and 0 the root ConstraintLayout.
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (ReplaceableTextView) bindings[1]
      , (ConstraintLayout) bindings[0]
      );
    this.description.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 7 is the title; a value that is not a CharSequence throws ClassCastException.
    if (7 == variableId) {
      setTitle((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable CharSequence Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CharSequence title = this.mTitle;

    // Mask 0x3 means either a new title or a full rebind; a null title is passed to setText as it
    // is.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.description, title);
    }
  }
}

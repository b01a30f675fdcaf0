/*
 * Concrete binding that drives the check-in button from a ClassCheckedInViewModel. setModel,
 * invalidateAll and the two LiveData observers (check-in in progress, checked in) each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views they affect. Button clicks go through a ClickHandler back to
 * _internalCallbackOnClick, which calls checkIn on the model.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import feature.book.viewmodel.ClassCheckedInViewModel;

public class CheckInButtonBindingImpl extends CheckInButtonBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;

  // bit 0: in-progress state, bit 1: checked-in state, bit 2: model, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public CheckInButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the five tagged views into an array; with no includes or extra ids, indices 0 to 4 are
    // the root and the four bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CheckInButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observable slots: slot 0 holds the in-progress LiveData and slot 1 the checked-in
    // LiveData, matching the cases in onFieldChange and the updateLiveDataRegistration calls.
    super(bindingComponent, root, 2
      , (Button) bindings[3]
      , (TextView) bindings[2]
      , (ImageView) bindings[1]
      , (CircularProgressIndicator) bindings[4]
      );
    this.button.setTag(null);
    this.statusText.setTag(null);
    this.icon.setTag(null);
    this.progressIndicator.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick when the button is clicked.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings
        // reads both LiveData values and attaches the click listener.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 11 is the model; any other id returns false so the caller knows it was not
    // handled.
    if (11 == variableId) {
      setModel((ClassCheckedInViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable ClassCheckedInViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStatusDataChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onCheckedDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onStatusDataChanged(LiveData<Boolean> StatusData, int fieldId) {
    switch (fieldId) {
      // Field id 0 signals that the LiveData value changed; only then is the in-progress bit
      // marked and true returned so a rebind is scheduled.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onCheckedDataChanged(LiveData<Boolean> CheckedData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so changes that arrive while views are being updated
        // set fresh bits and trigger another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ClassCheckedInViewModel model = mModel;
    boolean statusDataGetValueButtonIcon = false;
    long modelDirtyFlags = dirtyFlags & 0xfL;
    Boolean statusDataGetValue_1;
    Drawable androidxAppcompatContentResAppCompatResourcesGetDraw;
    String stringValueOfIsCheckedAsR0StringClassChe;
    boolean checkedDataGetValue_1;
    LiveData<Boolean> statusData;

    if (modelDirtyFlags != 0) {
        // Mask 0xd covers the in-progress, model and full-rebind bits; a change only to the
        // checked-in value skips re-reading the in-progress LiveData here.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                statusData = model.getCheckInProgressState();
            } else {
                statusData = null;
            }
            // Moves observation in slot 0 to the LiveData the model now returns, so its later
            // changes reach onStatusDataChanged.
            updateLiveDataRegistration(0, statusData);
            if (statusData != null) {
                statusDataGetValue_1 = statusData.getValue();
            } else {
                statusDataGetValue_1 = null;
            }
        } else {
            statusData = null;
            statusDataGetValue_1 = null;
        }
        LiveData<Boolean> checkedData;
        if (model != null) {
            checkedData = model.isCheckedIn();
        } else {
            checkedData = null;
        }
        updateLiveDataRegistration(1, checkedData);
        // A null model, a null LiveData and a null value all unbox to false, which means not
        // checked in.
        checkedDataGetValue_1 = ViewDataBinding.safeUnbox(checkedData != null ? checkedData.getValue() : null);
        // 0x20 marks checked in, 0x10 not checked in; only the latter needs the in-progress state
        if (modelDirtyFlags != 0) {
            if (checkedDataGetValue_1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Mask 0xe covers the checked-in, model and full-rebind bits, the only changes that can
        // alter the icon and status text.
        if ((dirtyFlags & 0xeL) != 0) {
            if (checkedDataGetValue_1) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidxAppcompatContentResAppCompatResourcesGetDraw = AppCompatResources.getDrawable(this.icon.getContext(), checkedDataGetValue_1 ? R.drawable.ic_checked_in : R.drawable.ic_not_checked_in);
            stringValueOfIsCheckedAsR0StringClassChe = this.statusText.getResources().getString(checkedDataGetValue_1 ? R.string.class_checked_in : R.string.class_not_checked_in);
        } else {
            androidxAppcompatContentResAppCompatResourcesGetDraw = null;
            stringValueOfIsCheckedAsR0StringClassChe = null;
        }
    } else {
        statusData = null;
        checkedDataGetValue_1 = false;
        statusDataGetValue_1 = null;
        androidxAppcompatContentResAppCompatResourcesGetDraw = null;
        stringValueOfIsCheckedAsR0StringClassChe = null;
    }
    boolean statusDataGetValue;
    // Set only when not checked in, because only then does the in-progress value decide button
    // visibility. Example: checked in false and in progress true give statusDataGetValue true, so
    // the button is made invisible.
    if ((dirtyFlags & 0x10L) != 0) {
        if (model != null) {
            statusData = model.getCheckInProgressState();
        }
        updateLiveDataRegistration(0, statusData);
        if (statusData != null) {
            statusDataGetValue_1 = statusData.getValue();
        }
        statusDataGetValue = ViewDataBinding.safeUnbox(statusDataGetValue_1);
    } else {
        statusDataGetValue = false;
    }
    long stateDirtyFlags = 0xfL & dirtyFlags;
    if (stateDirtyFlags != 0) {
        // The button is hidden when checked in; otherwise it follows the in-progress value.
        // Checked in true gives true without reading progress.
        statusDataGetValueButtonIcon = checkedDataGetValue_1 ? true : statusDataGetValue;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The listener is attached only on a full rebind, since mCallback1 is final.
        this.button.setOnClickListener(mCallback1);
    }
    if (stateDirtyFlags != 0) {
        ViewBindingsKt.setIsInvisible(this.button, statusDataGetValueButtonIcon);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.statusText, stringValueOfIsCheckedAsR0StringClassChe);
        ImageViewBindingAdapter.setImageDrawable(this.icon, androidxAppcompatContentResAppCompatResourcesGetDraw);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Passes the raw Boolean, which is null when there is no model or no value yet.
        ViewBindingsKt.setIsVisible(this.progressIndicator, statusDataGetValue_1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ClassCheckedInViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;

        // A click with no model set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.checkIn();
        }
  }
}

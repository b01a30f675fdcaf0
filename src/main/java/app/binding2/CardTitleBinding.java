/*
 * Keeps two text views in a card in step with an EntityViewModel's two LiveData strings. All state
 * lives in one dirty-flag bitmask. Bit 1 and bit 2 are set when the first or second LiveData
 * changes, bit 4 when a new view model is set, and bit 8 by invalidateAll. Each executeBindings
 * pass takes and clears the mask under the lock, re-registers the LiveData it reads, and writes
 * only the text views whose mask test hits. The constructor ends with invalidateAll, so the first
 * pass fills both views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import feature.home.viewmodel.EntityViewModel;

public class CardTitleBinding extends ViewCustomMessageModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read and written only inside synchronized (this), because observer callbacks and setters can
     * set bits while a binding pass is clearing them.
     */
    private long mDirtyFlags;

    @NonNull
    private final CardView mboundView0;

    public CardTitleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 3 is the number of view slots the layout maps: slot 0 is the root card and slots 1 and 2
        // are the text views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CardTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArrMapBindings) {
        // 2 is the count of local observable fields, matching the two LiveData ids 0 and 1 used in
        // onFieldChange and executeBindings.
        super(dataBindingComponent, view, 2, (TextView) objArrMapBindings[2], (TextView) objArrMapBindings[1]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (CardView) objArrMapBindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the single bit 8 falls inside both masks 13 and 14 in
            // executeBindings, so it alone forces both text views to refresh.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is the first LiveData and id 1 the second, as registered by
        // updateLiveDataRegistration in executeBindings; any other id is not handled and returns
        // false.
        if (i == 0) {
            return onChangeTitleText((LiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeSecondaryText((LiveData) obj, i2);
    }

    private boolean onChangeTitleText(LiveData<String> liveData, int i) {
        // Only field id 0, a change to the whole LiveData value, marks the view dirty; returning
        // true lets the base class schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondaryText(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable EntityViewModel entityViewModel) {
        this.viewModel = entityViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Announces the change under variable id 11, the same id setVariable accepts, then asks
        // for a rebind so the new model is read.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 11 is accepted; any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (11 != i) {
            return false;
        }
        setViewModel((EntityViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and zeroes the mask under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EntityViewModel entityViewModel = this.viewModel;
        String secondText = null;
        String value;
        // 15 covers all four bits. Mask 13 is bits 1, 4 and 8 (first LiveData, model, invalidate)
        // and 14 is bits 2, 4 and 8. Example: after only the first LiveData emits, the mask is 1.
        // Then 1 & 13 = 1 re-reads the first value, while 1 & 14 = 0 leaves the other view alone.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> firstValue = entityViewModel != null ? entityViewModel.getFirstValue() : null;
                // Registering under id 0 moves the observer to the current LiveData and drops the
                // old one; a null model passes null here and the text becomes null.
                updateLiveDataRegistration(0, firstValue);
                value = firstValue != null ? firstValue.getValue() : null;
            } else {
                value = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<String> secondValue = entityViewModel != null ? entityViewModel.getSecondValue() : null;
                updateLiveDataRegistration(1, secondValue);
                if (secondValue != null) {
                    secondText = secondValue.getValue();
                }
            }
        } else {
            value = null;
        }
        if ((dirtyFlags & 14) != 0) {
            // titleText receives the second LiveData's value and messageText the first, each
            // written only when its own mask hits.
            TextViewBindingAdapter.setText(this.titleText, secondText);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.messageText, value);
        }
    }
}

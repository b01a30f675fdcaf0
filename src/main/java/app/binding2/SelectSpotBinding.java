/*
 * Binds a spot-selection row to a SpotReservationViewModel: an icon, a text label and a click on
 * the whole row. Setting the view model, or a change in its state LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then reads the current SpotReservationState, shows its icon
 * URL and label, and falls back to the select-your-spot text when there is no label. Row clicks
 * arrive through ClickHandler at _internalCallbackOnClick, which forwards them to the view model's
 * dispatchPendingAction.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.home.SpotReservationState;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.SpotReservationViewModel;
import image.ImageBindingAdapter;
import callback.ClickHandler;

public class SelectSpotBinding extends IconTextBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;

    public SelectSpotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onSpotDataChanged(MutableLiveData<SpotReservationState> viewModel, int fieldId) {
        boolean rebind;
        // Only field id 0 counts; other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            rebind = true;
        } else {
            rebind = false;
        }
        return rebind;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Reads the field once so the null check and the call use the same reference; with no view
        // model the click is dropped. sourceId is not checked, as only one callback, id 1, is
        // created.
        SpotReservationViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel != null ? 1 : 0) != 0;
        if (viewModelNonNull) {
            viewModel.dispatchPendingAction();
        }
    }

    @Override
    public void setViewModel(@Nullable SpotReservationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        // 11 is the same variable id that setVariable handles.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable spotIconPlaceholder;
        String viewModelSpotUrl;
        String viewModelSpotLabelString;
        boolean viewModelSpotLabelBoolean;
        SpotReservationState viewModelSpotLabel;
        // Copies and clears the flags under the lock, so bits set while this pass runs stay for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        viewModelSpotUrl = null;
        viewModelSpotLabelString = null;
        viewModelSpotLabelBoolean = false;
        spotIconPlaceholder = null;
        SpotReservationViewModel viewModel = this.viewModel;
        // Mask 7 is 4|2|1: invalidation, a new view model or a state change each re-read the
        // state.
        if ((7 & dirtyFlags) != 0) {
            LiveData<SpotReservationState> viewModelSpotLabelLiveData = null;
            if (viewModel != null) {
                viewModelSpotLabelLiveData = viewModel.getStateLiveData();
            }
            // Registers the current state LiveData in slot 0, so later changes reach
            // onSpotDataChanged through onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelSpotLabelLiveData);
            if (viewModelSpotLabelLiveData != null) {
                viewModelSpotLabel = viewModelSpotLabelLiveData.getValue();
            } else {
                viewModelSpotLabel = null;
            }
            // A null view model, LiveData or state leaves both the URL and the label null.
            if (viewModelSpotLabel != null) {
                viewModelSpotUrl = viewModelSpotLabel.getSpotIconUrl();
                viewModelSpotLabelString = viewModelSpotLabel.getLabel(this.getRoot().getContext());
            }
            viewModelSpotLabelBoolean = viewModelSpotLabelString == null;
            if ((7 & dirtyFlags) != 0) {
                if (viewModelSpotLabelBoolean) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Falls back when the state is null or getLabel returns null. Example: a state with no
            // label shows label_select_your_spot, while a state whose getLabel returns text shows
            // that text.
            if (viewModelSpotLabelBoolean) {
                viewModelSpotLabelString = this.getRoot().getContext().getString(R.string.label_select_your_spot);
            }
        }
        // Only bit 4 reattaches the click listener; a pass caused by setViewModel alone (flags 2)
        // skips it, as the listener object never changes.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

        if ((7 & dirtyFlags) != 0) {
            // The placeholder is loaded on every matching pass and handed over with a URL that may
            // be null.
            spotIconPlaceholder = this.getRoot().getContext().getDrawable(R.drawable.ic_select_a_spot);
            ImageBindingAdapter.setImageUrl(this.icon, viewModelSpotUrl, spotIconPlaceholder);
            TextViewBindingAdapter.setText(this.text, viewModelSpotLabelString);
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
            // Assigns 4, which matches both mask 7 and mask 4, so the next pass rebinds text, icon
            // and click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private SelectSpotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, used for the state LiveData; bindings holds root, icon and
        // text at indices 0, 1 and 2.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Built after the view tags are cleared, with this binding as listener and source id 1.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSpotDataChanged((MutableLiveData<SpotReservationState>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((SpotReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    static {
        // No includes or id table; mapBindings locates the three views without one.
        sIncludes = null;
        sViewsWithIds = null;
    }
}

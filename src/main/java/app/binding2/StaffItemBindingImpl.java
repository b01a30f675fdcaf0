/*
 * Maps the inflated staff item into four view slots, observes four LiveData values of a
 * BookingStatusViewModel, and writes their current values into the picture, title and detail
 * views. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Clicks on the root go through a ClickHandler back into _internalCallbackOnClick.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import feature.book.viewmodel.BookingStatusViewModel;
import callback.ClickHandler;
import image.ImageBindingAdapter;

public class StaffItemBindingImpl extends StaffItemBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public StaffItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four slots from the layout: slot 0 is the root
        // ConstraintLayout, and slots 1 to 3 are the picture, title and detail views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StaffItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching the four localFieldId cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        this.title.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings sets every view. The field
        // initializer has already run by this point, and this call replaces its all-ones value
        // with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so setting only this bit makes every branch run.
                mDirtyFlags = 0x20L;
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
        // Only variable id 11 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (11 == variableId) {
            setViewModel((BookingStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four LiveData masks, so a new view model causes all four
            // values to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is titleText, 1
        // iconStyle, 2 substituteFlag and 3 detailText. A true return means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeName(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeCount(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
            case 2 :
                return onChangeEnabled(((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object), fieldId);
            case 3 :
                return onChangeSubtitle(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // fieldId 0 reports that the LiveData value itself changed; only then is the bit set and
        // true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIconStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSubstituteFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubstituteFlag = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being set adds fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.Boolean viewModelSubstituteFlagGetValue = null;
        BookingStatusViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetailTextLiveData = null;
        java.lang.String viewModelTitleTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIconStyleLiveData = null;
        java.lang.Integer viewModelIconStyleGetValue = null;

        // Mask 0x31 covers the titleText bit 0x1, the view-model bit 0x10 and the full-refresh bit
        // 0x20. For example, setViewModel leaves 0x10, and 0x10 & 0x31 is non-zero, so this branch
        // runs.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Points observation slot 0 at the current LiveData, or at nothing when the view
                // model is null, so later value changes arrive in onFieldChange with localFieldId
                // 0.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconStyle
                    viewModelIconStyleLiveData = viewModel.getIconStyle();
                }
                updateLiveDataRegistration(1, viewModelIconStyleLiveData);


                if (viewModelIconStyleLiveData != null) {
                    // read viewModel.iconStyle.getValue()
                    viewModelIconStyleGetValue = viewModelIconStyleLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.substituteFlag
                    viewModelSubstituteFlag = viewModel.getSubstituteFlag();
                }
                updateLiveDataRegistration(2, viewModelSubstituteFlag);


                if (viewModelSubstituteFlag != null) {
                    // read viewModel.substituteFlag.getValue()
                    viewModelSubstituteFlagGetValue = viewModelSubstituteFlag.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.detailText
                    viewModelDetailTextLiveData = viewModel.getDetailText();
                }
                updateLiveDataRegistration(3, viewModelDetailTextLiveData);


                if (viewModelDetailTextLiveData != null) {
                    // read viewModel.detailText.getValue()
                    viewModelDetailTextGetValue = viewModelDetailTextLiveData.getValue();
                }
        }
        // The listener never changes, so it is attached only on a full refresh and not on each
        // value change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The picture is loaded from the titleText value, with circleCrop, the
            // ic_staff_picture_default drawable and the other fixed arguments shown. When there is
            // no view model, the value passed is null.
            ImageBindingAdapter.loadImage(this.picture, viewModelTitleTextGetValue, null, "circleCrop", androidx.appcompat.content.res.AppCompatResources.getDrawable(this.picture.getContext(), com.weldaza.horizonfitnesscenter.R.drawable.ic_staff_picture_default), 40);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The title view shows the detailText value, while its text appearance below comes
            // from iconStyle; each part is refreshed on its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelDetailTextGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingsKt.setTextAppearanceCompat(this.title, viewModelIconStyleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The visibility of detail follows the substituteFlag value. A null view model or
            // LiveData passes null to setIsVisible.
            ViewBindingsKt.setIsVisible(this.detail, viewModelSubstituteFlagGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // read the field once into a local
        BookingStatusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set does nothing. sourceId is not checked, since only
        // one callback is registered.
        if (viewModelJavaLangObjectNull) {
            viewModel.triggerSubstituteEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.iconStyle
        flag 2 (0x4L): viewModel.substituteFlag
        flag 3 (0x8L): viewModel.detailText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Binds an AlertViewModel to six views: three texts, one image, three visibility states, and two
 * click listeners that call retry() and reload(). The model exposes seven LiveData values, each
 * registered in its own observer slot from 0 to 6. A change in slot n sets dirty bit 1<<n, bit
 * 0x80 means a new view model and bit 0x100 means a full rebind. executeBindings then recomputes
 * only the outputs whose mask covers a set bit, falling back to a default string or icon when a
 * resource id is null.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import viewmodel.alerts.AlertViewModel;

public class FragmentPassDetailBinding extends EmptyMetricsViewBinding implements ClickHandler.Listener {

    /**
     * Both are null, so mapBindings locates each of the six views by its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x40 mirror LiveData slots 0 to 6, 0x80 is the view model and 0x100 is a full
     * rebind. Starting at all ones keeps hasPendingBindings true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;

    public FragmentPassDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPassDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 gives the base class seven local observer slots, matching the slot numbers 0 to 6
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.actionView.setTag(null);
        this.messageView.setTag(null);
        this.iconView.setTag(null);
        this.headerView.setTag(null);
        this.secondaryView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickHandler(this, 1);
        mClickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough for a full pass because every mask in executeBindings
                // includes it; setting it also replaces any bits still pending.
                mDirtyFlags = 0x100L;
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
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            setViewModel((AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlertViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of all seven slot masks, so the next pass re-reads every LiveData from
            // the new model and moves each observer slot onto it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is getMessageResId(), 1
        // getSubtitleResId(), 2 getHasMessage(), 3 getDescriptionResId(), 4 getHasTitle(), 5
        // getTitleResId() and 6 getHasDescription(). An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its slot's bit for field id 0 and returns true so the base class
     * schedules a rebind. Any other field id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which only the 0x182 blocks test, so a change here recomputes and resets
     * the text of messageView alone.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSubtitle, int fieldId) {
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
    /**
     * This handler is reached for slot 5 and sets 0x20, which the 0x1a0 blocks pick up to reload
     * the drawable of iconView.
     */
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which through mask 0x184 only drives the setIsVisible call for actionView.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, and mask 0x190 then passes the new Boolean to setIsVisible for
     * subtitleView.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, and mask 0x1c0 then passes the new Boolean to setIsVisible for
     * secondaryView.
     */
    private boolean onChangeViewModelFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This handler is reached for slot 3 and sets 0x8, which the 0x188 blocks pick up to reset the
     * text of secondaryView.
     */
    private boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock. A LiveData change during the pass
            // sets a bit in mDirtyFlags again and schedules another pass.
            mDirtyFlags = 0;
        }
        // The model is read once so every block in this pass uses the same one. When it is null,
        // each LiveData stays null and its slot is registered with null; the texts and icon then
        // take their fallbacks and the setIsVisible calls receive null.
        AlertViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;
        java.lang.Integer viewModelTitleGetValue = null;
        boolean viewModelTitleJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSubtitle = null;
        java.lang.Integer viewModelSubtitleGetValue = null;
        boolean viewModelSubtitleJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Integer viewModelIconGetValue = null;
        boolean viewModelIconJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        java.lang.Integer viewModelCountGetValue = null;
        boolean viewModelCountJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
        java.lang.Boolean viewModelFlagGetValue = null;
        java.lang.String viewModelTitleString = null;
        java.lang.String viewModelSubtitleString = null;
        java.lang.String viewModelIconString = null;
        android.graphics.drawable.Drawable viewModelCountDrawable = null;
        java.lang.String actionViewText = null;
        java.lang.String messageViewText = null;
        java.lang.String secondaryViewText = null;
        android.graphics.drawable.Drawable iconViewDrawable = null;

        // 0x1ff covers every input bit from 0x1 to 0x100. Result bits from 0x200 upward are only
        // ever set on this local copy below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // For example, a fresh view model sets 0x80, and 0x80 & 0x181 is non-zero, so this
            // block re-reads slot 0. A lone change in slot 1 (0x2) skips it, because 0x2 & 0x181
            // is 0.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getMessageResId();
                    }
                    // This moves slot 0's observer onto this LiveData, so its later changes come
                    // back through onFieldChange with local field 0.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }


                    // Records whether a resource id is present. The branch below turns this into
                    // 0x10000 when present or 0x8000 when absent on the local flags, and only
                    // 0x10000 leads to a getString lookup.
                    viewModelTitleJavaLangObjectNull = (viewModelTitleGetValue) != (null);

                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitleResId();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }


                    viewModelSubtitleJavaLangObjectNull = (viewModelSubtitleGetValue) != (null);

                // Slot 1 follows the same pattern, with 0x400 for a present id and 0x200 for an
                // absent one.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelSubtitleJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // The Boolean slots 2, 4 and 6 only read a value; it goes unchanged, possibly null, to
            // setIsVisible.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getHasMessage();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        viewModelIcon = viewModel.getDescriptionResId();
                    }
                    updateLiveDataRegistration(3, viewModelIcon);


                    if (viewModelIcon != null) {
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }


                    viewModelIconJavaLangObjectNull = (viewModelIconGetValue) != (null);

                // Slot 3 uses 0x4000 for a present id and 0x2000 for an absent one.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelIconJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        viewModelVisible = viewModel.getHasTitle();
                    }
                    updateLiveDataRegistration(4, viewModelVisible);


                    if (viewModelVisible != null) {
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        viewModelCount = viewModel.getTitleResId();
                    }
                    updateLiveDataRegistration(5, viewModelCount);


                    if (viewModelCount != null) {
                        viewModelCountGetValue = viewModelCount.getValue();
                    }


                    viewModelCountJavaLangObjectNull = (viewModelCountGetValue) != (null);

                // Slot 5 uses 0x1000 for a present id and 0x800 for an absent one.
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelCountJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        viewModelFlag = viewModel.getHasDescription();
                    }
                    updateLiveDataRegistration(6, viewModelFlag);


                    if (viewModelFlag != null) {
                        viewModelFlagGetValue = viewModelFlag.getValue();
                    }
            }
        }
        // resolve the resource ids that are set
        if ((dirtyFlags & 0x400L) != 0) {
            // safeUnbox would turn null into 0, but in this pass 0x400 is set only when the value
            // was non-null, so getString receives the model's own id.
            int subtitleResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubtitleGetValue);
            viewModelSubtitleString = getRoot().getContext().getString(subtitleResId);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            int titleResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleGetValue);
            viewModelTitleString = getRoot().getContext().getString(titleResId);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            int iconResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconGetValue);
            viewModelIconString = getRoot().getContext().getString(iconResId);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            int countResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue);
            // The slot 5 id is loaded as a drawable rather than a string, and the result is shown
            // in iconView.
            viewModelCountDrawable = getRoot().getContext().getDrawable(countResId);
        }
        // a missing resource id falls back to the empty message or the default icon
        if ((dirtyFlags & 0x182L) != 0) {
            // For example, a null id in slot 1 leaves 0x400 unset and viewModelSubtitleString
            // null, so the ternary picks R.string.empty_message instead.
            messageViewText = viewModelSubtitleJavaLangObjectNull ? viewModelSubtitleString : this.messageView.getResources().getString(R.string.empty_message);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Only a null id in slot 5 reaches the fallback, which shows R.drawable.ic_play.
            iconViewDrawable = viewModelCountJavaLangObjectNull ? viewModelCountDrawable : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_play);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            secondaryViewText = viewModelIconJavaLangObjectNull ? viewModelIconString : this.secondaryView.getResources().getString(R.string.empty_message);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            actionViewText = viewModelTitleJavaLangObjectNull ? viewModelTitleString : this.actionView.getResources().getString(R.string.empty_message);
        }
        // Listeners are attached only on a full rebind, and setViewModel does not reattach them.
        // They still follow model changes because the handler reads mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.actionView.setOnClickListener(mClickListener2);
            this.subtitleView.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, actionViewText);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Receives the raw Boolean, which is null when the model or its value is null.
            ViewBindingsKt.setIsVisible(this.actionView, viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageViewText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewDrawable);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryView, secondaryViewText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            ViewBindingsKt.setIsVisible(this.secondaryView, viewModelFlagGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            ViewBindingsKt.setIsVisible(this.subtitleView, viewModelVisibleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        AlertViewModel viewModel = mViewModel;



        // sourceId 1 comes from the listener on subtitleView and runs retry(); 2 comes from the
        // one on actionView and runs reload(). With a null model, either click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.retry();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.reload();
                }
                break;
            }
        }
    }
}

/*
 * Binds a card layout whose only live binding is a click listener on its action button; a click
 * calls fire() on whatever TriggerViewModel is set at that moment. Dirty bits track the view model
 * (0x1) and a full rebind (0x2). executeBindings snapshots and clears them, and only a full rebind
 * attaches the listener. setVariable and setViewModel store the model and schedule a rebind, but
 * no view reads the model during binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import feature.home.viewmodel.TriggerViewModel;

/**
 * Data binding whose action button fires the bound TriggerViewModel.
 */
public class EmptyStateBinding extends EmptyStateBaseBinding implements ClickHandler.Listener {

        /**
         * There are no included layouts and three id-mapped views. mapBindings fills a five-slot
         * array: slot 0 is the card, slot 1 the action button found by its binding tag, and slots
         * 2 to 4 are the views listed here.
         */
        @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
       @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
       static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_section, 2);
        sViewsWithIds.put(R.id.empty_heading, 3);
        sViewsWithIds.put(R.id.empty_subheading, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2, so
     * hasPendingBindings reports true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
   @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // listeners
   @Nullable
    private final android.view.View.OnClickListener mClickListener;

    public EmptyStateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags that mapBindings used frees them, and setRootTag then tags the root
        // with this binding.
        this.actionButton.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Marks every binding as dirty.
     */
    @Override
    public void invalidateAll() {
        // This replaces the flags rather than OR-ing into them, so a pending 0x1 from setViewModel
        // is dropped; executeBindings never reads 0x1, so no view update depends on it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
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
            setViewModel((TriggerViewModel) variable);
        }
        else {
            // Any other id is reported as not applied by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the view model.
     *
     * @param viewModel
     */
    @Override
    public void setViewModel(@Nullable TriggerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        TriggerViewModel viewModel = mViewModel;



        // Because mViewModel was read once into a local, a concurrent setViewModel cannot null it
        // between this check and the call to fire().
        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        if (viewModelJavaLangObjectNull1) {



            viewModel.fire();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Data binding that shows a SingleEntityViewModel's LiveData name in a text view. Setting the view
 * model, or a change in the observed LiveData, sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under a lock, re-registers the LiveData
 * observer and copies its current value into the text. The constructor maps the layout's views
 * into an array, passes the image and text to the superclass, and calls invalidateAll so the first
 * binding pass runs.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.SingleEntityViewModel;

public class SpotStatusBinding extends  ItemViewModelBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Views with an id but no binding expression are mapped to their slot in the bindings
        // array; location_icon goes to slot 2, which the constructor passes on as the ImageView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.location_icon, 2);
    }

    /**
     * Bit 0x1 marks a change in the name LiveData, 0x2 a new view model and 0x4 a full
     * invalidation; starting with every bit set makes hasPendingBindings true from construction.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    public SpotStatusBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a three-slot array: 0 the root layout, 1 the text view, 2 the location
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private boolean onChangeData(final LiveData<String> liveDataData, final int fieldId) {
        // Only fieldId 0 marks the name dirty; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SingleEntityViewModel viewModel) {
        // 11 is the same variable id that setVariable accepts; notifyPropertyChanged tells
        // listeners of the change, and requestRebind schedules executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SingleEntityViewModel viewModel = this.viewModel;
        LiveData<String> dataName = null;
        java.lang.String dataNameGetValue = null;

        // Any of the three bits forces a re-read; for example, after setViewModel the value 0x2 &
        // 0x7 is nonzero, so the name is fetched again.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.name
                dataName = viewModel.getName();
            }
            // Called even with null, so the previous view model's LiveData stops being observed in
            // slot 0.
            updateLiveDataRegistration(0, dataName);


            if (dataName != null) {
                // read viewModel.name.getValue()
                dataNameGetValue = dataName.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null LiveData value passes null text.
            TextViewBindingAdapter.setText(this.textView, dataNameGetValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already passes the 0x7 mask in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @SuppressWarnings("unchecked")
    private SpotStatusBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The count of 1 locally observed field matches the single LiveData slot 0 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags mapBindings used to locate the bound views.
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets flag 0x4 so the first pass fills the text from whatever view model is present.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is ever registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (11 == variableId) {
            setViewModel((SingleEntityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}

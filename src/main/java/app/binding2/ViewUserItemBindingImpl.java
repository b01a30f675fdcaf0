/*
 * Binds a user list item to one UserIdentityState: the name label shows the full name, the icon
 * loads the profile image URL with initials, and the avatar is visible only when the state is
 * selected. The state is a plain object rather than LiveData. Only setViewModel and invalidateAll
 * mark dirty bits (0x1 and 0x2) and request a rebind. executeBindings reads and clears the bits
 * and updates views under the matching masks.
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

import app.binding.ViewBindingsKt;
import app.filters.UserIdentityState;
import image.ImageBindingAdapter;

import com.weldaza.horizonfitnesscenter.R;

public class ViewUserItemBindingImpl extends ViewUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ViewUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root ConstraintLayout, 1 the icon, 2 the name, 3 the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.name.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it alone drives the accessibility setup in
                // executeBindings.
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

    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other returns false.
        if (9 == variableId) {
            setViewModel((UserIdentityState) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserIdentityState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserIdentityState viewModel = mViewModel;
        // 0x3 runs on a new state or an invalidate-all. With a null state the avatar is hidden,
        // and the name, image URL and initials are null.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String viewModelInitials = null;
            boolean viewModelIsSelected = false;
            java.lang.String viewModelProfileImageUrl = null;
            java.lang.String viewModelFullName = null;
            if(viewModel != null) {
                viewModelInitials = viewModel.getInitials();
                viewModelIsSelected = viewModel.isSelected();
                viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                viewModelFullName = viewModel.getFullName();
            }

            // Visibility follows isSelected, so the avatar appears only on the selected user's
            // row.
            ViewBindingsKt.setIsVisible(this.avatar, viewModelIsSelected);
            TextViewBindingAdapter.setText(this.name, viewModelFullName);

            ImageBindingAdapter.loadImage(this.icon, viewModelProfileImageUrl, viewModelInitials, "profileInitials",
                    null, null);
        }
        // The accessibility strings come from resources and do not depend on the state, so they
        // are applied only on an invalidate-all pass.
        if((dirtyFlags & 0x2L) != 0) {

            // Sets a role description and an action label from string resources on the root, with
            // a null final argument.
            ViewBindingsKt.setAccessibilityInfo(this.mboundView0, 
                    this.mboundView0.getResources().getString(R.string.role_description_button)
                    , 
                    this.mboundView0.getResources().getString(R.string.action_label_select_user)
                    , null);
        }
    }
}

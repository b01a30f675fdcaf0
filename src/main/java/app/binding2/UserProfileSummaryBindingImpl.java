/*
 * Binds a summary view to a UserViewModel's selected-user LiveData. The thumbnail gets the user's
 * profile image URL and initials, and the title gets a formatted string resource filled with the
 * first name. The root gets a ClickHandler built with this listener and id 1;
 * _internalCallbackOnClick, the listener method, asks the view model to reload when an item is
 * set. Dirty bits: 0x1 means the LiveData changed, 0x2 the item was set, 0x4 invalidate all.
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

import callback.ClickHandler;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;
import image.ImageBindingAdapter;

import com.weldaza.horizonfitnesscenter.R;

public class UserProfileSummaryBindingImpl extends ThumbnailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no view here is mapped by id alone; all three come from binding
        // expressions.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listener
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;
    public UserProfileSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root ConstraintLayout, 1 the thumbnail, 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserProfileSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the selected-user LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Built once and kept final; it is attached to the root only on a pass where the
        // invalidate bit 0x4 is set.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 10 routes to setItem, and setItem passes the same id to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setItem((UserViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData<UserIdentityState>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(
            LiveData<UserIdentityState> LiveData, int fieldId) {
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

    @Override
    public void setItem(@Nullable UserViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserViewModel item = this.item;
        // Declared outside the first block so the later block can read them. Both blocks share the
        // 0x7 mask, so these are always filled when used.
        String selectedUserLiveDataValueInitials = null;
        String selectedUserLiveDataValueProfileImageUrl = null;
        String javaLangStringSelectedUserLiveDataValueFirstName = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<UserIdentityState> selectedUserLiveData = null;
            // read item.selectedUserLiveData
            if(item != null) {
                selectedUserLiveData = item.getSelectedUserLiveData();
            } else {
                selectedUserLiveData = null;
            }
            updateLiveDataRegistration(0, selectedUserLiveData);
            // read item.selectedUserLiveData.getValue()
            UserIdentityState selectedUserLiveDataValue = null;
            if(selectedUserLiveData != null) {
                selectedUserLiveDataValue = selectedUserLiveData.getValue();
            }
            String selectedUserLiveDataValueFirstName = null;
            // With no selected user, the first name, initials and URL all stay null.
            if (selectedUserLiveDataValue != null) {
                selectedUserLiveDataValueFirstName = selectedUserLiveDataValue.getFirstName();
                selectedUserLiveDataValueInitials = selectedUserLiveDataValue.getInitials();
                selectedUserLiveDataValueProfileImageUrl = selectedUserLiveDataValue.getProfileImageUrl();
            }

            // The title is formatted from a string resource with the first name, which is null
            // when the item, its LiveData or the value is absent.
            javaLangStringSelectedUserLiveDataValueFirstName = this.title.getResources().getString(R.string.booking_for_user, selectedUserLiveDataValueFirstName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback never changes, so it is set only on an invalidate-all pass.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the URL, the initials and a fixed key, followed by two null arguments.
            ImageBindingAdapter.loadImage(this.thumbnail, selectedUserLiveDataValueProfileImageUrl, selectedUserLiveDataValueInitials, "profileInitials",
                    null, null);
            TextViewBindingAdapter.setText(this.title, javaLangStringSelectedUserLiveDataValueFirstName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        UserViewModel viewModel = item;

        // True when an item is set, despite the variable's name. With no item the tap does
        // nothing, and the callback id and view are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestReload();
        }
    }
}

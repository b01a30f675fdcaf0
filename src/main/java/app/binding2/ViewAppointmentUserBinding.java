/*
 * Binds a layout holding an image and a title to two variables, a staff info model and an
 * appointment detail model. The setters and the two observed LiveData fields set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads the selected user and the title's string resource id, and then updates only the views
 * whose bits are set. Bit 0x1 is the selected user LiveData, 0x2 the text id LiveData, 0x4 staff
 * info, 0x8 appointment detail and 0x10 a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.booking.AppointmentUserViewModel;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;
import image.ImageBindingAdapter;

public class ViewAppointmentUserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    @Bindable
    protected UserViewModel mStaffInfo;
    @Bindable
    protected AppointmentUserViewModel mAppointmentDetail;

    /**
     * Starts with every bit set so bindings are pending from creation; the constructor's
     * invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ViewAppointmentUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root at index 0, the image at 1 and the title at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the LiveData slots 0 and 1 that executeBindings registers.
        super(bindingComponent, root, 2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks 0x1f and 0x15, so a full invalidation rebinds the
                // image and the title; it replaces the flags rather than ORing into them.
                mDirtyFlags = 0x10L;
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
        // Variable ids 10 and 11 select the setter; any other id returns false and leaves both
        // variables untouched.
        if (10 == variableId) {
            setStaffInfo((UserViewModel) variable);
        }
        else if (11 == variableId) {
            setAppointmentDetail((AppointmentUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStaffInfo(@Nullable UserViewModel StaffInfo) {
        this.mStaffInfo = StaffInfo;
        synchronized(this) {
            // 0x4 falls in both masks, so a new staff model reloads the image and recomputes the
            // title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setAppointmentDetail(@Nullable AppointmentUserViewModel AppointmentDetail) {
        this.mAppointmentDetail = AppointmentDetail;
        synchronized(this) {
            // 0x8 is only in the 0x1f mask: with flags 0x8, 0x8 & 0x1f is nonzero so the title
            // updates, but 0x8 & 0x15 is 0 so the image is not reloaded.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the LiveData value as a whole, marks anything dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Local field 0 is the selected user LiveData (0x1); the only other field, 1, is
                // the text id LiveData (0x2).
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while binding set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserViewModel staffInfo = mStaffInfo;
        AppointmentUserViewModel appointmentDetail = mAppointmentDetail;
        UserIdentityState user = null;
        String titleText = null;
        // Registrations are refreshed on every pass, so the binding observes the LiveData of
        // whichever models are currently set; a null model yields a null LiveData and a null
        // value.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData<UserIdentityState> selectedUserLiveData = staffInfo != null ? staffInfo.getSelectedUserLiveData() : null;
            updateLiveDataRegistration(0, selectedUserLiveData);
            user = selectedUserLiveData != null ? selectedUserLiveData.getValue() : null;
            LiveData<Integer> userTextId = appointmentDetail != null ? appointmentDetail.getUserTextId() : null;
            updateLiveDataRegistration(1, userTextId);
            Integer textId = userTextId != null ? userTextId.getValue() : null;
            // Without a text id the title stays null and the TextView is cleared; the user's first
            // name, possibly null, is the format argument.
            if (textId != null) {
                titleText = getRoot().getContext().getString(textId, user != null ? user.getFirstName() : null);
            }
        }
        // 0x15 is 0x1 | 0x4 | 0x10, so the image reloads on a new selected user, a new staff model
        // or a full invalidation; each of these bits is also in 0x1f, so user has already been
        // read when this runs.
        if ((dirtyFlags & 0x15L) != 0) {
            ImageBindingAdapter.loadImage(this.image, user != null ? user.getProfileImageUrl() : null,
                    user != null ? user.getInitials() : null, "profileInitials", null, null);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
}

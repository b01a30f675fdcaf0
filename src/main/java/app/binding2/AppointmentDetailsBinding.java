/*
 * Binds an appointment-detail screen to two variables, a UserViewModel and an
 * AppointmentDetailViewModel, and passes them on to the contained footer binding. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then copies
 * and clears those bits under the lock and updates only the parts whose mask matches. Bit 1 tracks
 * the user binding, bit 2 the toolbar binding, bit 4 the observed has-related-users LiveData, bit
 * 8 staffInfo, bit 16 appointmentDetail and bit 32 a full invalidation. The listRoot and footer
 * child bindings are kept in step for rebinding, pending checks, invalidation and the lifecycle
 * owner.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import app.booking.AppointmentUserViewModel;
import app.filters.UserViewModel;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.AppointmentDetailViewModel;

public class AppointmentDetailsBinding extends AppointmentDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public AppointmentDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, indices 0 to 6, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 marks the toolbar binding dirty and asks for a rebind; any other id returns
     * false and leaves the flags unchanged.
     */
    private boolean onToolbarDataChanged(ToolbarBinding2 viewModel, int fieldId) {
        boolean rebind;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            rebind = true;
        } else {
            rebind = false;
        }
        return rebind;
    }

    /**
     * Same pattern as the toolbar callback, using bit 1 for the user binding at local field 0.
     */
    private boolean onAppointmentUserChanged(ViewAppointmentUserBinding viewModel, int fieldId) {
        boolean rebind;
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

    /**
     * Reached for local field 2, the LiveData registered in executeBindings; bit 4 makes the next
     * pass re-read its value and the footer visibility.
     */
    private boolean onLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
        boolean rebind;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4L;
            }
            rebind = true;
        } else {
            rebind = false;
        }
        return rebind;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        UserViewModel staffInfo;
        AppointmentDetailViewModel appointmentDetail;
        Boolean hasRelatedUsers;
        AppointmentUserViewModel availabilityChecker;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        staffInfo = this.staffInfo;
        appointmentDetail = this.appointmentDetail;
        // Mask 44 is 32|8|4: full invalidation, a new staffInfo or a LiveData change. Example:
        // setStaffInfo alone leaves flags 8, so 44&8 runs this block and 40&8 runs the footer
        // staff update, while 48&8 is 0 and the availability checker is left alone.
        if ((44 & dirtyFlags) != 0) {
            LiveData<Boolean> hasRelatedUsersLiveData = null;
            if (staffInfo != null) {
                hasRelatedUsersLiveData = staffInfo.getHasRelatedUsersLiveData();
            }
            // Re-registers slot 2 with whatever LiveData the current staffInfo has, possibly null,
            // so a replaced view model's LiveData reports to onLiveDataChanged.
            updateLiveDataRegistration(2, hasRelatedUsersLiveData);
            if (hasRelatedUsersLiveData != null) {
                hasRelatedUsers = hasRelatedUsersLiveData.getValue();
            } else {
                hasRelatedUsers = null;
            }
        } else {
            hasRelatedUsers = null;
        }
        // Mask 48 is 32|16: full invalidation or a new appointmentDetail.
        if ((48 & dirtyFlags) != 0) {
            if (appointmentDetail != null) {
                availabilityChecker = appointmentDetail.getAvailabilityChecker();
            } else {
                availabilityChecker = null;
            }
        } else {
            availabilityChecker = null;
        }
        if ((44 & dirtyFlags) != 0) {
            // hasRelatedUsers is null when staffInfo is null, its LiveData is null, or the
            // LiveData holds no value yet.
            ViewBindingsKt.setIsVisible(this.footer.getRoot(), hasRelatedUsers);
        }
        if ((48 & dirtyFlags) != 0) {
            this.footer.setAppointmentDetail(availabilityChecker);
        }
        // Mask 40 is 32|8, so a LiveData-only change (bit 4) does not resend staffInfo to the
        // footer.
        if ((dirtyFlags & 40) != 0) {
            this.footer.setStaffInfo(staffInfo);
        }
        // Child bindings run their own pending work after the values above have been pushed into
        // footer.
        executeBindingsOn(this.listRoot);
        executeBindingsOn(this.footer);
    }
    @Override
    public void setStaffInfo(@Nullable UserViewModel staffInfo) {
        this.staffInfo = staffInfo;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAppointmentDetail(@Nullable AppointmentDetailViewModel appointmentDetail) {
        this.appointmentDetail = appointmentDetail;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 16;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits first, then each child, so pending work anywhere below counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.listRoot.hasPendingBindings()) {
            return true;
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 alone matches masks 44, 48 and 40, so every branch in
            // executeBindings runs.
            mDirtyFlags = 32L;
        }
        this.listRoot.invalidateAll();
        this.footer.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAppointmentUserChanged((ViewAppointmentUserBinding) object, fieldId);
            case 1 :
                return onToolbarDataChanged((ToolbarBinding2) object, fieldId);
            case 2 :
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner as this binding, so their LiveData observation is tied
        // to the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.listRoot.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10 and 11 are the ones the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (10 == variableId) {
            setStaffInfo((UserViewModel) variable);
        }
        else if (11 == variableId) {
            setAppointmentDetail((AppointmentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        sIncludes = new IncludedLayouts(7);
        // Include slot 0 puts app_toolbar_data at bindings index 3 and slot 1 puts
        // view_appointment_user at index 4, matching the casts in the constructor.
        sIncludes.setIncludes(0, new String[] {"app_toolbar_data"}, new int[] {3}, new int[] {R.layout.app_toolbar_data});
                sIncludes.setIncludes(1, new String[] {"view_appointment_user"}, new int[] {4}, new int[] {R.layout.view_appointment_user});
        // Plain views with ids get fixed slots 2, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.staff_date_box, 2);
        sViewsWithIds.put(android.R.id.list, 5);
        sViewsWithIds.put(R.id.appointment_button, 6);
    }

    private AppointmentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, ids 0 to 2 in onFieldChange. Index 2 is
        // optional: staff_date_box is wrapped with ClassItemBinding only when found, otherwise
        // null is passed.
        super(bindingComponent, root, 3, (ToolbarBinding2) bindings[3], (Button) bindings[6],
                (ViewAppointmentUserBinding) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[0],
                (ListView) bindings[5], bindings[2] != null ? ClassItemBinding.bind((View) bindings[2]) : null);
        // Registers both children as contained bindings so their pending work is tied to this one.
        setContainedBinding(this.listRoot);
        setContainedBinding(this.footer);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 32 and requests the first rebind.
        invalidateAll();
    }
}

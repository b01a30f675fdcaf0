/*
 * Binds the booking confirmed dialog. The message shows the booked class name from the dialog
 * state, OK opens the bookings list and close dismisses the dialog. Dirty bits are 0x1 for the
 * class name LiveData at local field 0, 0x2 for the view model, 0x4 for the state and 0x8 for a
 * full invalidation. Clicks come through two ClickHandler instances that call
 * _internalCallbackOnClick with source id 1 or 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.filters.UserViewModel;
import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.BookingConfirmedDialogViewModel;

public class DialogBookingConfirmedBinding2 extends DialogBookingConfirmedBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * The mask starts at -1 so the first pass binds everything; later passes redo only the parts
     * whose bits are set.
     */
    private long mDirtyFlags = -1L;

    public DialogBookingConfirmedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogBookingConfirmedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the booked class name LiveData is observed.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        this.messageText.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Source ids 1 and 2 tell _internalCallbackOnClick which button was pressed.
        // executeBindings attaches them to okButton and closeButton.
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because the 0xd checks include it, so a full invalidation
                // re-registers the class name and resets both listeners.
                mDirtyFlags = 0x8L;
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
        // Ids 9 and 10 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (9 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else if (10 == variableId) {
            setState((BookingConfirmedDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable BookingConfirmedDialogViewModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the class name LiveData, sets 0x1, which recomputes the message.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookingConfirmedDialogViewModel state = this.state;
        String messageTextText = null;
        // 0xd is 0x1, 0x4 and 0x8 combined: a class name change, a new state or a full
        // invalidation. For example, setState sets 0x4, and 0x4 & 0xd is nonzero, so the message
        // is rebuilt.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> stateBookedClassName = null;
            if (state != null) {
                stateBookedClassName = state.getBookedClassName();
            }
            // With a null state, the registration at index 0 is dropped and the message is
            // formatted with a null class name.
            updateLiveDataRegistration(0, stateBookedClassName);
            String className = stateBookedClassName != null ? stateBookedClassName.getValue() : null;
            messageTextText = this.messageText.getResources().getString(R.string.enrollment_booked_success, className);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are fixed objects, so they are attached only on a full invalidation.
            this.okButton.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageTextText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        BookingConfirmedDialogViewModel state = this.state;
        // The state is read at click time, and a click does nothing while it is null.
        if (state == null) {
            return;
        }
        // Source 1 comes from okButton through mCallback1; any other source closes the dialog.
        if (sourceId == 1) {
            state.openBookingsList();
        } else {
            state.closeDialog();
        }
    }
}

/*
 * Binds one reservation row to a ClassDetailViewModel. The view model's eleven LiveData values are
 * each observed in slots 0 to 10, and a change sets one bit in mDirtyFlags: 0x1 to 0x400 for the
 * slots, 0x800 for a new view model and 0x1000 for a full invalidation. executeBindings takes
 * those bits, re-reads only the values whose mask matches and pushes them into the text,
 * visibility and image of the row's views. Row clicks pass through mClickCallback to
 * _internalCallbackOnClick, which asks the view model to emit its view-details event.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import app.home.SpotReservationState;
import image.ImageBindingAdapter;
import com.weldaza.horizonfitnesscenter.R;
import feature.home.viewmodel.ClassDetailViewModel;

public class ReservationItemBinding extends UpcomingClassBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by resource id rather than by binding tag; the barrier lands in slot 10 of the
     * 11-entry bindings array that the private constructor unpacks.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upcoming_class_spot_reservation_barrier, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * One listener object for the row's root, created with source id 1; it is attached only when
     * the 0x1000 bit is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public ReservationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns 11 views, indexed by their layout
        // binding tags or by sViewsWithIds, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The super call takes views in the order its fields are declared, not by slot index, so slot
     * 8 becomes classIcon and slot 1 becomes capacityText; reordering these casts silently binds
     * data to the wrong widgets.
     */
    private ReservationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate each view, so later tag lookups
        // on these views see nothing stale.
        this.rootLayout.setTag(null);
        this.classIcon.setTag(null);
        this.className.setTag(null);
        this.classTime.setTag(null);
        this.instructorIcon.setTag(null);
        this.instructorName.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.capacityText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        // Replaces the initial -1L with the full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets only 0x1000 instead of OR-ing it in. Every mask tested in executeBindings includes
     * 0x1000, for example 0x1801 and 0x1c00, so each LiveData is re-read and each view is
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is left, including right after construction or after any observed
     * LiveData changes, until executeBindings clears the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted, and it is cast to ClassDetailViewModel, so an object of
     * another type throws ClassCastException; any other id returns false so the caller knows the
     * layout does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ClassDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is part of every mask in executeBindings, so a new view model re-reads all eleven
     * LiveData values and re-registers each slot against the new sources.
     * notifyPropertyChanged(11) uses the same id as setVariable.
     */
    @Override
    public void setViewModel(@Nullable ClassDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, so
     * slot 3, for example, routes to onCountChanged and sets bit 0x8. Unknown slots report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onScheduleChanged((androidx.lifecycle.LiveData<app.home.SpotReservationState.Reserved>) object, fieldId);
            case 3 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onTimeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onDateChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onActiveChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * The eleven handlers below share one pattern: only fieldId 0, the whole-value change of the
     * observed LiveData, marks a bit, and slots 0 to 10 map to 0x1, 0x2, 0x4 and so on up to
     * 0x400. Returning true tells the caller a rebind is needed.
     */
    private boolean onLabelChanged(LiveData<String> ViewModelDetailsLabel, int fieldId) {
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
    private boolean onEnabledChanged(LiveData<Boolean> ViewModelIsFlagged, int fieldId) {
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
    private boolean onScheduleChanged(LiveData<SpotReservationState.Reserved> ViewModelDetails, int fieldId) {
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
    private boolean onCountChanged(LiveData<Integer> ViewModelActivityId, int fieldId) {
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
    private boolean onVisibleChanged(LiveData<Boolean> ViewModelHasDetails, int fieldId) {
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
    private boolean onTimeChanged(LiveData<String> ViewModelDetailText, int fieldId) {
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
    private boolean onDateChanged(LiveData<String> ViewModelStatusText, int fieldId) {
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
    private boolean onSelectedChanged(LiveData<Boolean> ViewModelIsAppointment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onActiveChanged(LiveData<Boolean> ViewModelHasActivity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFlagChanged(LiveData<Boolean> ViewModelHasDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one bind pass. For each bit group it re-reads a LiveData from the view model and
     * updates its observation slot, then writes only the views whose mask matches. Extra bits
     * 0x2000, 0x4000, 0x8000 and 0x10000 are added to the local copy to carry the derived cases
     * from the read phase to the write phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a LiveData change that arrives while
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassDetailViewModel viewModel = this.viewModel;
        String statusTextPrefix;
        String detailText;
        String detailsLabel;
        String description;
        Boolean hasActivity;
        Boolean hasDescription;
        boolean hasActivityUnboxed;
        Boolean isFlagged;
        boolean detailTextIsNull;
        Boolean hasDetails;
        String title;
        Integer activityIdValue;
        Boolean isAppointment;
        String activityIdText;
        LiveData<Integer> activityId;
        // 0x1fff covers all thirteen source bits. With none set, every local is left null or
        // false, and the write phase below skips each view.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Mask example: 0x1801 = slot 0 (0x1) + new view model (0x800) + full invalidation
            // (0x1000). The other single-slot masks follow the same form.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<String> descriptionData = viewModel != null ? viewModel.getDescription() : null;
                updateLiveDataRegistration(0, descriptionData);
                description = descriptionData != null ? descriptionData.getValue() : null;
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<Boolean> isAppointmentData = viewModel != null ? viewModel.isAppointment() : null;
                updateLiveDataRegistration(1, isAppointmentData);
                isAppointment = isAppointmentData != null ? isAppointmentData.getValue() : null;
            } else {
                isAppointment = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<SpotReservationState.Reserved> detailsData = viewModel != null ? viewModel.getDetails() : null;
                updateLiveDataRegistration(2, detailsData);
                // The label comes from the state object through the root's Context, so it is
                // resolved against the current resources on each rebind of slot 2.
                SpotReservationState details = detailsData != null ? detailsData.getValue() : null;
                detailsLabel = details != null ? details.getLabel(getRoot().getContext()) : null;
            } else {
                detailsLabel = null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                activityId = viewModel != null ? viewModel.getActivityId() : null;
                updateLiveDataRegistration(3, activityId);
                activityIdValue = activityId != null ? activityId.getValue() : null;
                // The value is prefixed with "#", so an activity id of 42 becomes "#42" for
                // priceText.
                activityIdText = "#" + (activityIdValue != null ? activityIdValue.toString() : null);
            } else {
                activityIdText = null;
                activityId = null;
                activityIdValue = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<Boolean> hasDetailsData = viewModel != null ? viewModel.getHasDetails() : null;
                updateLiveDataRegistration(4, hasDetailsData);
                hasDetails = hasDetailsData != null ? hasDetailsData.getValue() : null;
            } else {
                hasDetails = null;
            }
            // Detail text (slot 5, 0x20) and status text (slot 6, 0x40) share one mask because
            // classTime shows both together.
            long statusTextFlags = dirtyFlags & 0x1860L;
            if (statusTextFlags != 0) {
                LiveData<String> detailTextData;
                LiveData<String> statusTextData;
                if (viewModel != null) {
                    detailTextData = viewModel.getDetailText();
                    statusTextData = viewModel.getStatusText();
                } else {
                    detailTextData = null;
                    statusTextData = null;
                }
                updateLiveDataRegistration(5, detailTextData);
                updateLiveDataRegistration(6, statusTextData);
                detailText = detailTextData != null ? detailTextData.getValue() : null;
                String statusTextValue = statusTextData != null ? statusTextData.getValue() : null;
                detailTextIsNull = detailText == null;
                // The status part always ends in " | "; the detail part is added after the read
                // phase, once a null detail has been replaced.
                statusTextPrefix = statusTextValue + " | ";
                if (statusTextFlags != 0) {
                    // 0x4000 records that the detail text was null so the write phase can swap in
                    // the TBD string; 0x2000 marks the non-null case.
                    dirtyFlags |= detailTextIsNull ? 0x4000L : 0x2000L;
                }
            } else {
                detailText = null;
                statusTextPrefix = null;
                detailTextIsNull = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Boolean> isFlaggedData = viewModel != null ? viewModel.isFlagged() : null;
                updateLiveDataRegistration(7, isFlaggedData);
                isFlagged = isFlaggedData != null ? isFlaggedData.getValue() : null;
            } else {
                isFlagged = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<String> titleData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(8, titleData);
                title = titleData != null ? titleData.getValue() : null;
            } else {
                title = null;
            }
            // 0x1a08 also includes the activity id bit 0x8, so a change of the id alone
            // re-evaluates whether priceText may be shown.
            long hasActivityFlags = dirtyFlags & 0x1a08L;
            if (hasActivityFlags != 0) {
                LiveData<Boolean> hasActivityData = viewModel != null ? viewModel.getHasActivity() : null;
                updateLiveDataRegistration(9, hasActivityData);
                hasActivity = hasActivityData != null ? hasActivityData.getValue() : null;
                hasActivityUnboxed = ViewDataBinding.safeUnbox(hasActivity);
                // 0x10000 means hasActivity is true and the id must be tested below; 0x8000 marks
                // false. safeUnbox turns a null value into false.
                if (hasActivityFlags != 0) {
                    if (hasActivityUnboxed) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                hasActivity = null;
                hasActivityUnboxed = false;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<Boolean> hasDescriptionData = viewModel != null ? viewModel.getHasDescription() : null;
                updateLiveDataRegistration(10, hasDescriptionData);
                hasDescription = hasDescriptionData != null ? hasDescriptionData.getValue() : null;
            } else {
                hasDescription = null;
            }
        } else {
            hasDescription = null;
            isFlagged = null;
            hasActivity = null;
            hasActivityUnboxed = false;
            title = null;
            description = null;
            isAppointment = null;
            activityIdText = null;
            detailsLabel = null;
            statusTextPrefix = null;
            hasDetails = null;
            detailText = null;
            activityId = null;
            detailTextIsNull = false;
            activityIdValue = null;
        }
        // Recomputed from the final local flags so the write phase uses the same mask test as the
        // read phase.
        long statusTextFlags = dirtyFlags & 0x1860L;
        String classTimeText;
        if (statusTextFlags != 0) {
            // a missing detail text is shown as "TBD"
            if (detailTextIsNull) {
                detailText = getRoot().getContext().getString(R.string.enrollment_time_tbd);
            }
            // Example: status "Confirmed" and detail "6:00 PM" give "Confirmed | 6:00 PM"; a null
            // detail becomes "Confirmed | " followed by the enrollment_time_tbd string.
            classTimeText = statusTextPrefix + detailText;
        } else {
            classTimeText = null;
        }
        boolean showActivityId;
        // Only when hasActivity is true is the activity id fetched again and slot 3 re-registered;
        // without a view model the earlier LiveData and value are reused.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                activityId = viewModel.getActivityId();
            }
            updateLiveDataRegistration(3, activityId);
            // The id must be positive: with hasActivity true, an id of 0 hides priceText and an id
            // of 5 shows it.
            showActivityId = ViewDataBinding.safeUnbox(activityId != null ? activityId.getValue() : activityIdValue) > 0;
        } else {
            showActivityId = false;
        }
        long hasActivityFlags = dirtyFlags & 0x1a08L;
        // Any pass where hasActivity was not evaluated, or was false, forces priceText to be
        // hidden.
        if (hasActivityFlags == 0 || !hasActivityUnboxed) {
            showActivityId = false;
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x1000L) != 0) {
                rootLayout.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                // Both views follow the same isAppointment value, and each shows or hides with it.
                ViewBindingsKt.setIsVisible(classIcon, isAppointment);
                ViewBindingsKt.setIsVisible(className, isAppointment);
        }
        if (statusTextFlags != 0) {
                TextViewBindingAdapter.setText(classTime, classTimeText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
                ViewBindingsKt.setIsVisible(instructorIcon, isFlagged);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
                TextViewBindingAdapter.setText(instructorName, title);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
                // statusIcon takes its visibility from slot 10 and its image from slot 0 (the next
                // block), so each is updated independently when only one of the two values
                // changes.
                ViewBindingsKt.setIsVisible(statusIcon, hasDescription);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
                // Loads the image from the description value into statusIcon, with null as the
                // third argument.
                ImageBindingAdapter.loadImage(statusIcon, description, null);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
                TextViewBindingAdapter.setText(statusText, detailsLabel);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                // statusText takes its text from slot 2 and its visibility from slot 4.
                ViewBindingsKt.setIsVisible(statusText, hasDetails);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
                // The mask is 0x1a00, without the activity id bit, so capacityText reacts only to
                // hasActivity, a new view model or a full invalidation.
                ViewBindingsKt.setIsVisible(capacityText, hasActivity);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
                TextViewBindingAdapter.setText(priceText, activityIdText);
        }
        if (hasActivityFlags != 0) {
                // Uses showActivityId as set above, so priceText is visible only when hasActivity
                // is true and the id is greater than 0.
                ViewBindingsKt.setIsVisible(priceText, showActivityId);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ClassDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.emitViewDetails();
        }
    }
}

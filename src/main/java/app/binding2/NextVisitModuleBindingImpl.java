/*
 * Binds a NextVisitViewModel to a card layout of buttons, progress indicators, icons and text
 * rows. Each LiveData taken from the view model is registered in a numbered slot, and a change in
 * slot n sets bit 1<<n in mDirtyFlags. setViewModel sets 0x10000, and invalidateAll sets 0x20000.
 * executeBindings takes and clears those bits under the lock and reads only the sources whose bits
 * are set. It then derives text, drawables and visibility and writes only the affected views.
 * Clicks on the card and on both buttons come back through _internalCallbackOnClick and go to the
 * view model.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import app.home.NextVisitState;
import app.home.SpotReservationState;
import image.ImageBindingAdapter;
import feature.home.viewmodel.NextVisitViewModel;

@SuppressWarnings("unchecked")
public class NextVisitModuleBindingImpl extends NextVisitModuleBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the two views that have ids but no bound values, placing them at slots 14 and 15 of
     * the 16-entry array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_visit_title, 14);
        sViewsWithIds.put(R.id.next_visit_actions_barrier, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CardView cardView;
    /**
     * Built once in the constructor; their ids 1, 2 and 3 are the cases _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    private final View.OnClickListener onClickListener1;
    @Nullable
    private final View.OnClickListener onClickListener2;
    @Nullable
    private final View.OnClickListener onClickListener3;

    /**
     * Bits 0 to 15 follow the LiveData slots, 0x10000 marks a new view model and 0x20000 a full
     * invalidation. The initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NextVisitModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 16 entries indexed by slot, which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private NextVisitModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (Barrier) bindings[15]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[10]
            , (CircularProgressIndicator) bindings[11]
            , (Button) bindings[12]
            , (CircularProgressIndicator) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view has its tag cleared once the array is built, and setRootTag then ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.closeIcon.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        this.actionProgress.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryProgress.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.secondaryIcon.setTag(null);
        this.secondaryText.setTag(null);
        this.dateText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.onClickListener2 = new ClickHandler(this, 2);
        this.onClickListener1 = new ClickHandler(this, 1);
        this.onClickListener3 = new ClickHandler(this, 3);
        // Schedules a first full pass so every view is written before any LiveData has reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every block mask in executeBindings contains 0x30000,
                // so 0x20000 alone makes the next pass recompute everything. It also attaches the
                // click listeners, which only this bit triggers.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 11 is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        // 11 is the variable id of the view model
        if (11 == variableId) {
            setViewModel((NextVisitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NextVisitViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10000 lies inside every block mask, so a new view model makes the next pass
            // fetch each LiveData from it again and move each slot's registration to those
            // sources.
            mDirtyFlags |= 0x10000L;
        }
        // Notifies observers of property 11 and requests a rebind; executeBindings then runs later
        // rather than here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // The bit set depends only on that slot, not on the helper's name: slot 4, for example,
        // holds getVisitDetailText.
        switch (localFieldId) {
            case 0 :
                return onChangeHasItems((LiveData) object, fieldId);
            case 1 :
                return onChangeCount((MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeSelectedId((MediatorLiveData) object, fieldId);
            case 3 :
                return onChangeAppointment((LiveData) object, fieldId);
            case 4 :
                return onChangeSubtitle((LiveData) object, fieldId);
            case 5 :
                return onChangeShowIcon((LiveData) object, fieldId);
            case 6 :
                return onChangeStatus((LiveData) object, fieldId);
            case 7 :
                return onChangeColor((LiveData) object, fieldId);
            case 8 :
                return onChangeVisible((LiveData) object, fieldId);
            case 9 :
                return onChangeTitle((LiveData) object, fieldId);
            case 10 :
                return onChangeEnabled((LiveData) object, fieldId);
            case 11 :
                return onChangeDetail((LiveData) object, fieldId);
            case 12 :
                return onChangeLoadingFlag((LiveData) object, fieldId);
            case 13 :
                return onChangeChecked((MediatorLiveData) object, fieldId);
            case 14 :
                return onChangeActive((LiveData) object, fieldId);
            case 15 :
                return onChangeExpanded((LiveData) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    private boolean onChangeHasItems(LiveData<Boolean> viewModelHasItems, int fieldId) {
        // Only fieldId 0 counts as a change. Each helper then sets its slot's bit (slot n sets
        // 1<<n, here 0x1) and returns true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(MediatorLiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedId(MediatorLiveData<Integer> viewModelSelectedId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppointment(LiveData<NextVisitState> viewModelAppointment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowIcon(LiveData<Boolean> viewModelShowIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<SpotReservationState.Reserved> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColor(LiveData<Integer> viewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(LiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(LiveData<String> viewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(LiveData<Boolean> viewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(MediatorLiveData<Boolean> viewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActive(LiveData<Boolean> viewModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(LiveData<Boolean> viewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NextVisitViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelCancelInProgress = null;
        Boolean viewModelCancelInProgressGetValue = null;
        boolean cancelInProgress = false;
        String cancelButtonText = null;
        int actionTextRes = 0;
        boolean actionTextResMissing = false;
        Integer actionIconRes = null;
        boolean hasActionIcon = false;
        String staffImageUrl = null;
        String staffName = null;
        String imageUrl = null;
        Boolean actionInProgress = null;
        String spotText = null;
        LiveData<Integer> viewModelWaitlistPosition = null;
        Integer waitlistPosition = null;
        String waitlistPositionText = null;
        Boolean spotVisible = null;
        String time = null;
        String datePrefix = null;
        boolean timeMissing = false;
        Boolean staffVisible = null;
        Boolean cancelVisible = null;
        boolean cancelVisibleUnboxed = false;
        Boolean infoVisible = null;
        Boolean waitlisted = null;
        boolean waitlistedUnboxed = false;
        Boolean imageVisible = null;

        // 0x3ffff covers the 16 slot bits plus the view-model and invalidate bits. Higher bits are
        // only set locally below to record which branch a derived value took.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each block's mask is its slot bit plus 0x30000. Here 0x30001 = 0x20000 | 0x10000 |
            // 0x1, so the block runs on full invalidation, on a new view model or on a slot 0
            // change.
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModel != null) {
                    viewModelCancelInProgress = viewModel.isCancelling();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current view
                // model, so its next change sets bit 0x1.
                updateLiveDataRegistration(0, viewModelCancelInProgress);
                if (viewModelCancelInProgress != null) {
                    viewModelCancelInProgressGetValue = viewModelCancelInProgress.getValue();
                }
                // safeUnbox turns a null into false, so the button carries R.string.cancel_button
                // until a true value arrives, then R.string.empty_message.
                cancelInProgress = ViewDataBinding.safeUnbox(viewModelCancelInProgressGetValue);
                if (cancelInProgress) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
                cancelButtonText = cancelInProgress
                    ? secondaryButton.getResources().getString(R.string.empty_message)
                    : secondaryButton.getResources().getString(R.string.cancel_button);
            }

            if ((dirtyFlags & 0x30002L) != 0) {
                LiveData<Integer> viewModelActionTextRes = null;
                if (viewModel != null) {
                    viewModelActionTextRes = viewModel.getPrimaryActionLabelSource();
                }
                updateLiveDataRegistration(1, viewModelActionTextRes);
                // A missing source or null value unboxes to 0, which counts as no label. Bit
                // 0x20000000 records that case, and actionText later becomes an empty string
                // instead of a lookup of string id 0.
                actionTextRes = ViewDataBinding.safeUnbox(viewModelActionTextRes != null ? viewModelActionTextRes.getValue() : null);
                actionTextResMissing = actionTextRes == 0;
                if (actionTextResMissing) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }

            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData<Integer> viewModelActionIconRes = null;
                if (viewModel != null) {
                    viewModelActionIconRes = viewModel.getPrimaryActionIconSource();
                }
                updateLiveDataRegistration(2, viewModelActionIconRes);
                if (viewModelActionIconRes != null) {
                    actionIconRes = viewModelActionIconRes.getValue();
                }
                // Only a non-null id sets 0x80000, and that bit is the only path that loads a
                // drawable.
                hasActionIcon = actionIconRes != null;
                if (hasActionIcon) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }

            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData<NextVisitState> viewModelAppointment = null;
                if (viewModel != null) {
                    viewModelAppointment = viewModel.getVisitState();
                }
                updateLiveDataRegistration(3, viewModelAppointment);
                NextVisitState appointment = null;
                if (viewModelAppointment != null) {
                    appointment = viewModelAppointment.getValue();
                }
                // With no state object, both the name and the staff image URL are passed on as
                // null.
                if (appointment != null) {
                    staffImageUrl = appointment.getStaffImageUrl();
                    staffName = appointment.getName();
                }
            }

            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getVisitDetailText();
                }
                updateLiveDataRegistration(4, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    imageUrl = viewModelImageUrl.getValue();
                }
            }

            if ((dirtyFlags & 0x30020L) != 0) {
                LiveData<Boolean> viewModelActionInProgress = null;
                if (viewModel != null) {
                    viewModelActionInProgress = viewModel.isCheckingIn();
                }
                updateLiveDataRegistration(5, viewModelActionInProgress);
                if (viewModelActionInProgress != null) {
                    actionInProgress = viewModelActionInProgress.getValue();
                }
            }

            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData<SpotReservationState.Reserved> viewModelSpotReservation = null;
                if (viewModel != null) {
                    viewModelSpotReservation = viewModel.getVisitBadge();
                }
                updateLiveDataRegistration(6, viewModelSpotReservation);
                SpotReservationState spotReservation = null;
                if (viewModelSpotReservation != null) {
                    spotReservation = viewModelSpotReservation.getValue();
                }
                if (spotReservation != null) {
                    // The label needs a Context, taken from the root view.
                    spotText = spotReservation.getLabel(getRoot().getContext());
                }
            }

            if ((dirtyFlags & 0x30080L) != 0) {
                if (viewModel != null) {
                    viewModelWaitlistPosition = viewModel.getMinutesUntilCheckIn();
                }
                updateLiveDataRegistration(7, viewModelWaitlistPosition);
                if (viewModelWaitlistPosition != null) {
                    waitlistPosition = viewModelWaitlistPosition.getValue();
                }
                waitlistPositionText = "#" + (waitlistPosition != null ? waitlistPosition.toString() : null);
            }

            if ((dirtyFlags & 0x30100L) != 0) {
                LiveData<Boolean> viewModelSpotVisible = null;
                if (viewModel != null) {
                    viewModelSpotVisible = viewModel.isWaitlisted();
                }
                updateLiveDataRegistration(8, viewModelSpotVisible);
                if (viewModelSpotVisible != null) {
                    spotVisible = viewModelSpotVisible.getValue();
                }
            }

            // 0x30a00 joins slots 9 (0x200) and 11 (0x800), so a change to either the subtitle
            // source or the title source rebuilds the combined text.
            if ((dirtyFlags & 0x30a00L) != 0) {
                LiveData<String> viewModelTime = null;
                LiveData<String> viewModelDate = null;
                if (viewModel != null) {
                    viewModelTime = viewModel.getVisitSubtitle();
                    viewModelDate = viewModel.getVisitTitle();
                }
                updateLiveDataRegistration(9, viewModelTime);
                updateLiveDataRegistration(11, viewModelDate);
                if (viewModelTime != null) {
                    time = viewModelTime.getValue();
                }
                String date = viewModelDate != null ? viewModelDate.getValue() : null;
                // A null time selects R.string.enrollment_time_tbd later. With title "Mon" and
                // subtitle "10:00" the text becomes "Mon | 10:00".
                timeMissing = time == null;
                datePrefix = date + " | ";
                if (timeMissing) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            if ((dirtyFlags & 0x30400L) != 0) {
                LiveData<Boolean> viewModelStaffVisible = null;
                if (viewModel != null) {
                    viewModelStaffVisible = viewModel.isClass();
                }
                updateLiveDataRegistration(10, viewModelStaffVisible);
                if (viewModelStaffVisible != null) {
                    staffVisible = viewModelStaffVisible.getValue();
                }
            }

            // This mask includes bit 0x1 as well as slot 12, because the cancel progress indicator
            // depends on both isBooked and isCancelling.
            if ((dirtyFlags & 0x31001L) != 0) {
                LiveData<Boolean> viewModelCancelVisible = null;
                if (viewModel != null) {
                    viewModelCancelVisible = viewModel.isBooked();
                }
                updateLiveDataRegistration(12, viewModelCancelVisible);
                if (viewModelCancelVisible != null) {
                    cancelVisible = viewModelCancelVisible.getValue();
                }
                // True sets 0x200000, which enables the isCancelling read below. False leaves
                // cancelInProgress forced to false further down.
                cancelVisibleUnboxed = ViewDataBinding.safeUnbox(cancelVisible);
                if (cancelVisibleUnboxed) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }

            if ((dirtyFlags & 0x32000L) != 0) {
                LiveData<Boolean> viewModelInfoVisible = null;
                if (viewModel != null) {
                    viewModelInfoVisible = viewModel.getCanCheckIn();
                }
                updateLiveDataRegistration(13, viewModelInfoVisible);
                if (viewModelInfoVisible != null) {
                    infoVisible = viewModelInfoVisible.getValue();
                }
            }

            // Mask 0x34080 joins slot 14 with slot 7, since whether the position row shows depends
            // on isLivestream and on the getMinutesUntilCheckIn value.
            if ((dirtyFlags & 0x34080L) != 0) {
                LiveData<Boolean> viewModelWaitlisted = null;
                if (viewModel != null) {
                    viewModelWaitlisted = viewModel.isLivestream();
                }
                updateLiveDataRegistration(14, viewModelWaitlisted);
                if (viewModelWaitlisted != null) {
                    waitlisted = viewModelWaitlisted.getValue();
                }
                waitlistedUnboxed = ViewDataBinding.safeUnbox(waitlisted);
                if (waitlistedUnboxed) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            if ((dirtyFlags & 0x38000L) != 0) {
                LiveData<Boolean> viewModelImageVisible = null;
                if (viewModel != null) {
                    viewModelImageVisible = viewModel.isLateCancellable();
                }
                updateLiveDataRegistration(15, viewModelImageVisible);
                if (viewModelImageVisible != null) {
                    imageVisible = viewModelImageVisible.getValue();
                }
            }
        }
        // the cancel progress is only read when the cancel button is visible
        if ((dirtyFlags & 0x200000L) != 0) {
            // Fetches and registers the source here too, so the progress indicator still follows
            // it when slot 0 itself was not dirty. With no view model it falls back to what the
            // first block found.
            LiveData<Boolean> cancelInProgressLiveData = viewModel != null ? viewModel.isCancelling() : viewModelCancelInProgress;
            updateLiveDataRegistration(0, cancelInProgressLiveData);
            cancelInProgress = ViewDataBinding.safeUnbox(cancelInProgressLiveData != null ? cancelInProgressLiveData.getValue() : viewModelCancelInProgressGetValue);
            if ((dirtyFlags & 0x30001L) != 0) {
                if (cancelInProgress) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        Drawable actionIcon = null;
        if ((dirtyFlags & 0x80000L) != 0) {
            // Reached only when a non-null icon id was found, so safeUnbox never receives null
            // here.
            actionIcon = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(actionIconRes));
        }
        String actionText = (dirtyFlags & 0x10000000L) != 0 ? getRoot().getContext().getString(actionTextRes) : null;
        // the waitlist position is only read while waitlisted
        boolean showWaitlistPosition = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData<Integer> waitlistPositionLiveData = viewModel != null ? viewModel.getMinutesUntilCheckIn() : viewModelWaitlistPosition;
            updateLiveDataRegistration(7, waitlistPositionLiveData);
            // Example: isLivestream true with a value of 5 shows the row with "#5". A value of 0,
            // or a null that unboxes to 0, fails the > 0 test and hides it.
            showWaitlistPosition = ViewDataBinding.safeUnbox(waitlistPositionLiveData != null ? waitlistPositionLiveData.getValue() : waitlistPosition) > 0;
        }
        long timeFlags = dirtyFlags & 0x30a00L;
        String dateTimeText = timeFlags != 0
            ? datePrefix + (timeMissing ? detailText.getResources().getString(R.string.enrollment_time_tbd) : time)
            : null;
        long actionIconFlags = dirtyFlags & 0x30004L;
        // These resets override values left from a branch that did not apply. No icon id clears
        // the icon, a hidden cancel button clears the progress flag, and not being livestream
        // clears the position flag.
        if (actionIconFlags == 0 || !hasActionIcon) {
            actionIcon = null;
        }
        long cancelProgressFlags = dirtyFlags & 0x31001L;
        // Example: isBooked false with isCancelling true still hides secondaryProgress; both must
        // be true for it to show.
        if (cancelProgressFlags == 0 || !cancelVisibleUnboxed) {
            cancelInProgress = false;
        }
        long waitlistFlags = dirtyFlags & 0x34080L;
        if (waitlistFlags == 0 || !waitlistedUnboxed) {
            showWaitlistPosition = false;
        }
        long actionTextFlags = dirtyFlags & 0x30002L;
        // With slot 1 dirty, a zero id gives an empty label. With it clean, actionText is null and
        // the button text below is not touched.
        if (actionTextFlags != 0) {
            if (actionTextResMissing) {
                actionText = "";
            }
        }
        else {
            actionText = null;
        }
        // Listeners are attached only on full invalidation, as at construction. A later view-model
        // swap keeps the same listeners, which read the current view model at click time.
        if ((dirtyFlags & 0x20000L) != 0) {

                this.cardView.setOnClickListener(onClickListener1);
                this.actionButton.setOnClickListener(onClickListener2);
                this.secondaryButton.setOnClickListener(onClickListener3);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            ViewBindingsKt.setIsVisible(this.closeIcon, infoVisible);
        }
        if (timeFlags != 0) {
            TextViewBindingAdapter.setText(this.detailText, dateTimeText);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, staffName);
            ImageView staffImage = this.secondaryIcon;
            // Loads the staff image circle-cropped, passing R.drawable.ic_staff_picture_default
            // along with the URL.
            ImageBindingAdapter.loadImage(staffImage, staffImageUrl, null, "circleCrop",
                    AppCompatResources.getDrawable(staffImage.getContext(), R.drawable.ic_staff_picture_default), 48);
        }
        if (actionTextFlags != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
        if (actionIconFlags != 0) {
            this.actionButton.setIcon(actionIcon);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            ViewBindingsKt.setIsVisible(this.actionProgress, actionInProgress);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, cancelButtonText);
        }
        // Uses 0x31000 without bit 0x1, so a slot 0 change rewrites the label but not whether the
        // button is shown.
        if ((dirtyFlags & 0x31000L) != 0) {
            ViewBindingsKt.setIsVisible(this.secondaryButton, cancelVisible);
        }
        if (cancelProgressFlags != 0) {
            ViewBindingsKt.setIsVisible(this.secondaryProgress, cancelInProgress);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // The icon view takes its visibility from slot 15 and its image from slot 4
            // separately, so either can change without redoing the other.
            ViewBindingsKt.setIsVisible(this.icon, imageVisible);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ImageBindingAdapter.setImageUrl(this.icon, imageUrl, null);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, spotText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ViewBindingsKt.setIsVisible(this.titleText, spotVisible);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ViewBindingsKt.setIsVisible(this.secondaryIcon, staffVisible);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            ViewBindingsKt.setIsVisible(this.secondaryText, waitlisted);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // The text is written whenever slot 7 is dirty; the step after it decides whether the
            // view is shown.
            TextViewBindingAdapter.setText(this.dateText, waitlistPositionText);
        }
        if (waitlistFlags != 0) {
            ViewBindingsKt.setIsVisible(this.dateText, showWaitlistPosition);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        NextVisitViewModel viewModel = this.viewModel;

        // The ids match the listeners: 1 on the card, 2 on the action button, 3 on the secondary
        // button. With no view model a click does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.onPrimaryActionClicked();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.showVisitDetails();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }
}

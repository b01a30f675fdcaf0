/*
 * Binds the class detail screen to a ClassDetailViewModel and a UserViewModel. Both setters mark
 * every field dirty and request a rebind. executeBindings then gives each section model to its
 * included binding and shows or hides sections from up to 14 observed LiveData values. Dirty state
 * is one 64-bit mask, guarded by synchronizing on this: -1 means all dirty, and a LiveData change
 * sets the bit of its local field index. includes() lists ten included bindings, and invalidation,
 * pending checks, the lifecycle owner and execution are forwarded to each of them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.weldaza.horizonfitnesscenter.R;

import app.binding.ViewBindingsKt;
import app.filters.UserViewModel;
import feature.book.viewmodel.ClassDetailViewModel;

/** The class details screen (fragment_class_detail): each section bound to its part of the class detail view model. */
public class ClassDetailBinding2 extends FragmentClassDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // One local field for each LiveData the layout observes, in the order of executeBindings
    private static final int LIVE_DATA_COUNT = 14;
    /**
     * The mask starts at -1, with all bits set, so the first pass binds everything. LiveData
     * changes set only bits 0 to 13, and any nonzero value makes executeBindings rebind every
     * section.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 18 slots, matching the 18 indexes the private constructor reads. Each
        // setIncludes call names the parent slot, the include tags, the slots they fill and their
        // layouts. For example, slot 2 holds the toolbar, which fills slot 1.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"empty_screen_layout", "loading_overlay_data"}, new int[] {3, 4},
                new int[] {R.layout.empty_screen_layout, R.layout.loading_overlay_data});
        sIncludes.setIncludes(2, new String[] {"app_toolbar_data"}, new int[] {1}, new int[] {R.layout.app_toolbar_data});
        sIncludes.setIncludes(6, new String[] {"view_class_checked_in", "view_class_header", "view_class_description",
                        "view_class_location", "view_class_spot_reservation", "view_class_staff", "view_class_user"},
                new int[] {7, 8, 9, 10, 11, 12, 13},
                new int[] {R.layout.view_class_checked_in, R.layout.view_class_header, R.layout.view_class_description,
                        R.layout.view_class_location, R.layout.view_class_spot_reservation, R.layout.view_class_staff,
                        R.layout.view_class_user});
    }

    public ClassDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-slot array with views and included
        // bindings, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ClassDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // LIVE_DATA_COUNT reserves local field ids 0 to 13 for observe(). Each slot cast must
        // match the index given in the static block, for example slot 3 for the empty screen and
        // slot 4 for the loading overlay.
        super(bindingComponent, root, LIVE_DATA_COUNT, (FrameLayout) bindings[0], (ToolbarBinding2) bindings[1],
                (ConstraintLayout) bindings[2], (CheckInButtonBinding) bindings[7], (ContentDataBinding) bindings[9],
                (LinearLayout) bindings[5], (ConstraintLayout) bindings[6], (ReviewItemBinding) bindings[8],
                (ItemViewModelBinding) bindings[10], (IconTextBinding) bindings[11], (StaffItemBinding) bindings[12],
                (ItemDetailBinding) bindings[13], (EmptyMetricsViewBinding) bindings[3],
                (LoadingOverlayBinding) bindings[4], (MaterialButton) bindings[14], (ScrollView) bindings[15],
                (Button) bindings[16], (View) bindings[17]);
        // Each include is linked to this binding as its container before the first invalidateAll
        // runs.
        for (ViewDataBinding include : includes()) {
            setContainedBinding(include);
        }
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.bookButton.setTag(null);
        this.scrollView.setTag(null);
        this.backButton.setTag(null);
        this.divider.setTag(null);
        // Both listeners read classDetail at click time, so they follow later setClassDetail calls
        // and do nothing while it is null.
        this.bookButton.setOnClickListener(v -> {
            if (classDetail != null) classDetail.primaryAction();
        });
        this.backButton.setOnClickListener(v -> {
            if (classDetail != null) classDetail.secondaryAction();
        });
        setRootTag(root);
        // Marks everything dirty so the first executeBindings binds every section and include.
        invalidateAll();
    }

    /**
     * A new array is built on every call. An include missing from this list is not invalidated,
     * not given the lifecycle owner and not executed.
     */
    private ViewDataBinding[] includes() {
        return new ViewDataBinding[] {toolbarInclude, headerInclude, sectionInclude, infoInclude, priceInclude,
                scheduleInclude, notesInclude, profileInclude, bookingInclude, ratingInclude};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        for (ViewDataBinding include : includes()) {
            include.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the includes are asked, so an include's own check never runs
        // under this binding's monitor.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding include : includes()) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 10 and 11 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (10 == variableId) {
            setDetail((UserViewModel) variable);
        } else if (11 == variableId) {
            setClassDetail((ClassDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetail(@Nullable UserViewModel detail) {
        // The setter marks all bits dirty rather than one, because executeBindings rebinds
        // everything when any bit is set.
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClassDetail(@Nullable ClassDetailViewModel classDetail) {
        this.classDetail = classDetail;
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding include : includes()) {
            include.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, is counted. For example, a change
        // to isBusy at local field 6 sets bit 6, the value 64.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** Observes [liveData] as the local field [index] and returns its value. */
    private <T> T observe(int index, @Nullable LiveData<T> liveData) {
        // Registration is redone on every pass, so a LiveData replaced in the model is observed
        // from then on. A null LiveData drops the registration at that index and yields null.
        updateLiveDataRegistration(index, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    private String text(@Nullable Integer stringRes) {
        // A null or zero resource gives empty text, for example while the primary action text
        // LiveData has no value yet.
        return stringRes == null || stringRes == 0 ? "" : getRoot().getContext().getString(stringRes);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassDetailViewModel model = classDetail;
        // With no class detail model, no section is rebound, but the includes still execute below.
        if (dirtyFlags != 0 && model != null) {
            headerInclude.setModel(model.getSignInSection());
            infoInclude.setItem(model.getCalendarStateHolder());
            sectionInclude.setItem(model.getDescriptionSection());
            priceInclude.setViewModel(model.getLocationSection());
            scheduleInclude.setViewModel(model.getSpotReservationSection());
            notesInclude.setViewModel(model.getStaffSection());
            profileInclude.setItemModel(detail);
            profileInclude.setCardModel(model.getInfoSection());
            ViewBindingsKt.setIsVisible(headerInclude.getRoot(), observe(0, model.isCheckInAvailable()));
            ViewBindingsKt.setIsVisible(sectionInclude.getRoot(), observe(1, model.getHasClassDetails()));
            ViewBindingsKt.setIsVisible(priceInclude.getRoot(), observe(2, model.getShowLocation()));
            ViewBindingsKt.setIsVisible(scheduleInclude.getRoot(), observe(3, model.getShowSpotReservation()));
            ViewBindingsKt.setIsVisible(notesInclude.getRoot(), observe(4, model.getShowStaff()));
            ViewBindingsKt.setIsVisible(bookingInclude.getRoot(), observe(5, model.getShowLoadError()));
            ViewBindingsKt.setIsVisible(ratingInclude.getRoot(), observe(6, model.isBusy()));
            bookButton.setText(text(observe(7, model.getPrimaryActionText())));
            // A null value counts as false. Because of &&, hasPrimaryAction at index 9 is observed
            // only while booking actions are shown.
            boolean showActions = Boolean.TRUE.equals(observe(8, model.getShowBookingActions()));
            ViewBindingsKt.setIsVisible(bookButton, showActions && Boolean.TRUE.equals(observe(9, model.getHasPrimaryAction())));
            backButton.setText(text(observe(10, model.getSecondaryActionText())));
            ViewBindingsKt.setIsVisible(backButton, Boolean.TRUE.equals(observe(11, model.getShowBookMultiple())));
            ViewBindingsKt.setIsVisible(contentLayout, observe(12, model.isFirstLoadDone()));
            // The profile section needs detail to be non-null and its related-users value to be
            // true. When detail is null, index 13 is not observed.
            ViewBindingsKt.setIsVisible(profileInclude.getRoot(),
                    detail != null && Boolean.TRUE.equals(observe(13, detail.getHasRelatedUsersLiveData())));
        }
        // The includes run on every pass, even when nothing here was dirty, so their own pending
        // changes are applied.
        for (ViewDataBinding include : includes()) {
            executeBindingsOn(include);
        }
    }
}

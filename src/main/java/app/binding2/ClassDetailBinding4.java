/*
 * Binds a detail screen to a StaffDetailViewModel. Five LiveData values drive two text views, an
 * avatar image and the visibility of two included layouts, while a plain model property sets the
 * view model of one included layout. Three included bindings are nested inside; they are
 * invalidated, given the lifecycle owner and executed together with this one. Changes are tracked
 * in a ten-bit dirty mask. executeBindings takes and clears it under the lock, re-observes only
 * the LiveData whose bits are set, and writes only the matching views.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import viewmodel.alerts.AlertViewModel;
import image.ImageBindingAdapter;
import app.staff.detail.StaffDetailViewModel;

import com.weldaza.horizonfitnesscenter.R;

public class ClassDetailBinding4 extends StaffDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 512. Bits 1, 2, 4, 8 and
     * 64 are description, isError, title, subtitle and isLoading (LiveData ids 0, 1, 2, 3, 6).
     * Bits 16, 32 and 128 are the included bindings (ids 4, 5, 7), 256 is a new staff model and
     * 512 is full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        // The included layouts under root slot 0 land in binding slots 4, 5 and 6, in the order
        // listed.
        sIncludes.setIncludes(0, new String[]{"app_toolbar_data", "empty_screen_layout", "loading_overlay_data"}, new int[]{4, 5, 6}, new int[]{R.layout.app_toolbar_data, R.layout.empty_screen_layout, R.layout.loading_overlay_data});
        // Views that have ids but no expressions are mapped to slots 7, 8 and 9, giving ten slots
        // in all, matching the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(sdk.pendo.io.R.id.container, 7);
        sViewsWithIds.put(R.id.classDetailBackground, 8);
        sViewsWithIds.put(R.id.profileInfo, 9);
    }

    public ClassDetailBinding4(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ClassDetailBinding4(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 8 is the local field count, ids 0 to 7, which onFieldChange dispatches.
        super(dataBindingComponent, view, 8, (ToolbarBinding2) objArr[4], (LinearLayout) objArr[8], (TextView) objArr[2], (FrameLayout) objArr[7], (EmptyMetricsViewBinding) objArr[5], (ImageView) objArr[1], (LoadingOverlayBinding) objArr[6], (RelativeLayout) objArr[9], (TextView) objArr[3], (ConstraintLayout) objArr[0]);
        setContainedBinding(this.appBar);
        this.title.setTag(null);
        setContainedBinding(this.profileHeader);
        this.avatar.setTag(null);
        setContainedBinding(this.staffInfo);
        this.subtitle.setTag(null);
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this mask is non-zero or when any of the three included
        // bindings has pending bindings of its own.
        return this.appBar.hasPendingBindings() || this.profileHeader.hasPendingBindings() || this.staffInfo.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single 512 bit, which lies in every mask tested in executeBindings (each
            // includes 0x300), so every view is rewritten; the included bindings are invalidated
            // too.
            this.mDirtyFlags = 512L;
        }
        this.appBar.invalidateAll();
        this.profileHeader.invalidateAll();
        this.staffInfo.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field ids follow the registrations: 0 description, 1 isError, 2 title, 3 subtitle and 6
        // isLoading from executeBindings, with 4, 5 and 7 the included bindings by type. Unknown
        // ids return false.
        switch (i) {
            case 0:
                return onChangeTitleText((LiveData) obj, i2);
            case 1:
                return onChangeBusy((LiveData) obj, i2);
            case 2:
                return onChangeSubtitle((LiveData) obj, i2);
            case 3:
                return onChangeSecondaryText((LiveData) obj, i2);
            case 4:
                return onChangeLoadingOverlay((LoadingOverlayBinding) obj, i2);
            case 5:
                return onChangeEmptyScreen((EmptyMetricsViewBinding) obj, i2);
            case 6:
                return onChangeLoadingFlag((LiveData) obj, i2);
            case 7:
                return onChangeAppToolbarData((ToolbarBinding2) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Handles field 0, the description LiveData. Only a whole-value change (id 0) sets the bit,
     * and returning true lets the base class schedule a rebind.
     */
    private boolean onChangeTitleText(LiveData<Spanned> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBusy(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitle(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSecondaryText(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bits 16, 32 and 128, set by this handler and the other two included-binding handlers, lie
     * outside every mask in executeBindings. They only make hasPendingBindings true and prompt a
     * pass, in which the included bindings are executed anyway.
     */
    private boolean onChangeLoadingOverlay(LoadingOverlayBinding loadingOverlayBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeEmptyScreen(EmptyMetricsViewBinding emptyMetricsViewBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeLoadingFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeAppToolbarData(ToolbarBinding2 toolbarBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData in the included layouts is observed on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
        this.profileHeader.setLifecycleOwner(lifecycleOwner);
        this.staffInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStaff(@Nullable StaffDetailViewModel staffDetailViewModel) {
        this.staff = staffDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // 11 is the same variable id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 11 is handled; others return false.
        if (11 != i) {
            return false;
        }
        setStaff((StaffDetailViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the mask under the lock means a LiveData change during the pass
            // sets new bits for the next pass instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaffDetailViewModel staffDetailViewModel = this.staff;
        Boolean isLoadingValue = null;
        Spanned descriptionValue;
        Boolean isErrorValue;
        String titleValue;
        AlertViewModel actions;
        String subtitleValue;
        // 0x34f is bits 1, 2, 4, 8, 64, 256 and 512; when none is set, no LiveData is read and
        // every local stays null.
        if ((dirtyFlags & 0x34fL) != 0) {
            // Each sub-mask is one LiveData bit plus 0x300 (new model or full invalidate).
            // Example: if only isError emits, the mask is 2, so 2 & 0x302 = 2 re-reads it.
            // Meanwhile 2 & 0x301 and 2 & 0x304 are 0, so description and title keep their old
            // text.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Spanned> description = staffDetailViewModel != null ? staffDetailViewModel.getDescription() : null;
                // Re-registering under id 0 swaps the observer to the current model's LiveData;
                // with a null model, null is passed and the value stays null.
                updateLiveDataRegistration(0, description);
                descriptionValue = description != null ? description.getValue() : null;
            } else {
                descriptionValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> isError = staffDetailViewModel != null ? staffDetailViewModel.isError() : null;
                updateLiveDataRegistration(1, isError);
                isErrorValue = isError != null ? isError.getValue() : null;
            } else {
                isErrorValue = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> title = staffDetailViewModel != null ? staffDetailViewModel.getTitle() : null;
                updateLiveDataRegistration(2, title);
                titleValue = title != null ? title.getValue() : null;
            } else {
                titleValue = null;
            }
            // actions is a plain value, not observed, so it is refreshed only when the model
            // changes or on full invalidation.
            actions = (dirtyFlags & 0x300L) != 0 && staffDetailViewModel != null ? staffDetailViewModel.getActions() : null;
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> subtitle = staffDetailViewModel != null ? staffDetailViewModel.getSubtitle() : null;
                updateLiveDataRegistration(3, subtitle);
                subtitleValue = subtitle != null ? subtitle.getValue() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> isLoading = staffDetailViewModel != null ? staffDetailViewModel.isLoading() : null;
                updateLiveDataRegistration(6, isLoading);
                if (isLoading != null) {
                    isLoadingValue = isLoading.getValue();
                }
            }
        } else {
            descriptionValue = null;
            isErrorValue = null;
            titleValue = null;
            actions = null;
            subtitleValue = null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The included layout's root visibility follows the isError value, which is null when
            // there is no model or no value yet.
            ViewBindingsKt.setIsVisible(this.profileHeader.getRoot(), isErrorValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.profileHeader.setViewModel(actions);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ImageView view = this.avatar;
            // The avatar is loaded from the subtitle LiveData's value, passing the string
            // "circleCrop" and a default staff drawable resolved from the ImageView's context.
            ImageBindingAdapter.loadImage(view, subtitleValue, null, "circleCrop", AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_staff_picture_default), null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            ViewBindingsKt.setIsVisible(this.staffInfo.getRoot(), isLoadingValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The subtitle text view receives the Spanned description value, so spans in the text
            // are kept.
            TextViewBindingAdapter.setText(this.subtitle, descriptionValue);
        }
        // Runs on every pass regardless of the mask, so the included bindings apply their own
        // pending changes right after this one.
        ViewDataBinding.executeBindingsOn(this.appBar);
        ViewDataBinding.executeBindingsOn(this.profileHeader);
        ViewDataBinding.executeBindingsOn(this.staffInfo);
    }
}

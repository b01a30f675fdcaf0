/*
 * Binds a detail section's views to a ClassDetailsViewModel through LiveData, recording what
 * changed in one bit mask. setItem and the onChange handlers only set bits under the object lock
 * and ask for a rebind. executeBindings later takes and clears the mask, re-registers an observer
 * for each LiveData whose bit, the item bit or the full-invalidate bit is set, and pushes the
 * values into its views and two included ReplaceableTextBinding tiles. The two tiles follow this
 * binding for lifecycle owner, invalidation, pending checks and execution.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.weldaza.horizonfitnesscenter.R;
import app.binding.ViewBindingsKt;
import feature.book.viewmodel.ClassDetailsViewModel;

public class DetailSectionBinding extends ContentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 and 2 mark changes in the two included bindings, 4 through 128 mark the LiveData at
     * local field indexes 2 through 7, 256 marks a new item and 512 a full invalidation; 0 means
     * nothing to rebind.
     */
    private long mDirtyFlags;

    public DetailSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array, one slot per view index,
        // using the include table and the id table from the static block; the private constructor
        // then picks the views out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DetailSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, matching the indexes 0 to 7 in
        // onFieldChange; index 5 is the icon found by id, and indexes 3 and 4 are the included
        // tile bindings.
        super(bindingComponent, root, 8, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[2], (ReplaceableTextBinding) bindings[4], (ReplaceableTextBinding) bindings[3], (TextView) bindings[1]);
        // All bits set, so hasPendingBindings reports true until invalidateAll below replaces the
        // mask with 512.
        this.mDirtyFlags = -1;
        // The binding tags on these views have served mapBindings, so they are cleared.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding((ViewDataBinding) bindings[4]);
        setContainedBinding((ViewDataBinding) bindings[3]);
        this.subtitleText.setTag(null);
        // Tags the root so DataBindingUtil can find this binding from its view.
        setRootTag(root);
        // Schedules a first pass that runs every block, with null values while no item is set.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to both tiles so their own observers follow the same lifecycle.
        this.rightStatTile.setLifecycleOwner(lifecycleOwner);
        this.leftStatTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is read under the lock; the tiles are asked afterwards.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either tile also counts, since executeBindings runs both.
        if (this.rightStatTile.hasPendingBindings() || this.leftStatTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is part of every mask tested in executeBindings, so the next pass recomputes and
            // applies every value.
            this.mDirtyFlags = 512;
        }
        this.rightStatTile.invalidateAll();
        this.leftStatTile.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // i is the local field index an observable was registered under; 2 to 7 come from
        // updateLiveDataRegistration in executeBindings, and any index above 7 returns false.
        switch (i) {
            case 0:
                return onChangeFirstInclude((ReplaceableTextBinding) obj, fieldId);
            case 1:
                return onChangeSecondInclude((ReplaceableTextBinding) obj, fieldId);
            case 2:
                return onChangeLoadingFlag((LiveData) obj, fieldId);
            case 3:
                return onChangeTitleText((LiveData) obj, fieldId);
            case 4:
                return onChangeEnabledFlag((LiveData) obj, fieldId);
            case 5:
                return onChangeVisibleFlag((LiveData) obj, fieldId);
            case 6:
                return onChangeSubtitleText((LiveData) obj, fieldId);
            case 7:
                return onChangeErrorFlag((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstInclude(ReplaceableTextBinding statTileBinding, int i) {
        // Only fieldId 0 sets the bit; any other id returns false and no rebind follows.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is outside the 1020 mask, so it leads only to executeBindingsOn for the tiles,
            // with no value recomputed here.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondInclude(ReplaceableTextBinding statTileBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 selects the block registered at index 2 in the next executeBindings.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTitleText(LiveData<CharSequence> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeEnabledFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeVisibleFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSubtitleText(LiveData<CharSequence> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeErrorFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // 11 is the variable id of item; every other id returns false.
        if (11 != i) {
            return false;
        }
        setItem((ClassDetailsViewModel) obj);
        return true;
    }

    @Override
    public void setItem(@Nullable ClassDetailsViewModel classDetailsViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.item = classDetailsViewModel;
        synchronized (this) {
            // Bit 256 is in every LiveData mask, so a new item re-registers all six observers
            // against it, passing null registrations when the item is null.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean leftTileVisible;
        CharSequence leftTileText;
        Boolean subtitleVisible;
        CharSequence rightTileText;
        Boolean titleVisible;
        Boolean rightTileValue;
        synchronized (this) {
            // The mask is copied and cleared in one locked step, so a change arriving while views
            // are updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Declared outside the blocks because it is only assigned inside the 896 block; it stays
        // null when that bit is clear.
        Boolean rightTileVisible = null;
        // Each bit below 256 marks one observed LiveData; bit 256 marks a new item.
        if ((1020 & dirtyFlags) != 0) {
            // Example: if only the LiveData at index 2 changed, dirtyFlags is 4; 1020 & 4 and 772
            // & 4 are non-zero while 776, 784, 800, 832 and 896 give 0, so only the left tile's
            // visibility is recomputed and applied.
            if ((772 & dirtyFlags) != 0) {
                LiveData<Boolean> liveData = this.item != null ? this.item.getHasTitle() : null;
                // Replaces the observer at index 2 with one on the current item's LiveData, so its
                // later changes reach onFieldChange case 2.
                updateLiveDataRegistration(2, liveData);
                // A LiveData with no value yet gives null, which is passed on as is.
                leftTileVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                leftTileVisible = null;
            }
            if ((776 & dirtyFlags) != 0) {
                LiveData<CharSequence> liveData = this.item != null ? this.item.getTitleText() : null;
                updateLiveDataRegistration(3, liveData);
                leftTileText = liveData != null ? (CharSequence) liveData.getValue() : null;
            } else {
                leftTileText = null;
            }
            if ((784 & dirtyFlags) != 0) {
                // Reads the same getHasTitle LiveData as index 2 but observes it under index 4,
                // feeding the title text's visibility.
                LiveData<Boolean> liveData = this.item != null ? this.item.getHasTitle() : null;
                updateLiveDataRegistration(4, liveData);
                titleVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                titleVisible = null;
            }
            if ((800 & dirtyFlags) != 0) {
                LiveData<Boolean> liveData = this.item != null ? this.item.getHasContent() : null;
                updateLiveDataRegistration(5, liveData);
                subtitleVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                subtitleVisible = null;
            }
            if ((832 & dirtyFlags) != 0) {
                LiveData<CharSequence> liveData = this.item != null ? this.item.getDescriptionText() : null;
                updateLiveDataRegistration(6, liveData);
                rightTileText = liveData != null ? (CharSequence) liveData.getValue() : null;
            } else {
                rightTileText = null;
            }
            // 896 is 512 + 256 + 128.
            if ((dirtyFlags & 896) != 0) {
                LiveData<Boolean> liveData = this.item != null ? this.item.isDescriptionVisible() : null;
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    rightTileValue = (Boolean) liveData.getValue();
                } else {
                    rightTileValue = null;
                }
                rightTileVisible = rightTileValue;
            }
        } else {
            // These nulls are never applied: every mask tested below is a subset of 1020, so no
            // apply step runs on this path.
            leftTileVisible = null;
            leftTileText = null;
            subtitleVisible = null;
            rightTileText = null;
            titleVisible = null;
        }
        // Each view is updated only when its own mask matches, so unchanged views are left alone.
        if ((784 & dirtyFlags) != 0) {
            ViewBindingsKt.setIsVisible(this.titleText, titleVisible);
        }
        if ((772 & dirtyFlags) != 0) {
            ViewBindingsKt.setIsVisible(this.leftStatTile.getRoot(), leftTileVisible);
        }
        if ((776 & dirtyFlags) != 0) {
            // Hands the text to the left tile binding.
            this.leftStatTile.setTitle(leftTileText);
        }
        if ((896 & dirtyFlags) != 0) {
            ViewBindingsKt.setIsVisible(this.rightStatTile.getRoot(), rightTileVisible);
        }
        if ((832 & dirtyFlags) != 0) {
            this.rightStatTile.setTitle(rightTileText);
        }
        if ((dirtyFlags & 800) != 0) {
            ViewBindingsKt.setIsVisible(this.subtitleText, subtitleVisible);
        }
        // Runs both tiles' pending bindings on every pass, including passes caused only by bits 1
        // or 2.
        executeBindingsOn(this.rightStatTile);
        executeBindingsOn(this.leftStatTile);
    }

    static {
        // Two included view_more_text_view layouts at binding indexes 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0, the root layout, holds the includes; the two arrays pair each include's binding
        // index with its layout resource.
        sIncludes.setIncludes(0, new String[]{"view_more_text_view", "view_more_text_view"}, new int[]{3, 4}, new int[]{R.layout.view_more_text_view, R.layout.view_more_text_view});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id rather than by binding tag; description_icon goes to
        // index 5.
        sViewsWithIds.put(R.id.description_icon, 5);
    }
}

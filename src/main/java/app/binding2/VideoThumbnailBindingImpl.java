/*
 * Binds one video item view to an AppointmentViewModel through data binding. A bit mask of dirty
 * flags records what changed: setViewModel, invalidateAll and the LiveData change callbacks only
 * set bits and request a rebind, and executeBindings later takes and clears the mask, re-reads the
 * affected LiveData values, re-registers observers on them and writes the results into the text
 * views, the thumbnail image and the holder's click listener. Clicks come back through
 * _internalCallbackOnClick, which forwards to the view model current at click time. The mask is
 * guarded by the instance lock wherever it is read or changed.
 */
package app.binding2;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import app.binding.TextViewBindingsKt;
import callback.ClickHandler;
import image.ImageBindingAdapter;
import feature.home.viewmodel.AppointmentViewModel;

public class VideoThumbnailBindingImpl extends VideoItemBinding implements ClickHandler.Listener {

    /**
     * sViewsWithIds places the view with id video_thumbnail_holder at slot 6 of the seven slots
     * mapBindings fills; slots 0 to 5 come from the other bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_thumbnail_holder, 6);
    }
    /**
     * Built once in the constructor and attached to the holder only on a full invalidation, since
     * bit 0x80 is the only one that gates setOnClickListener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public VideoThumbnailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 6 passed as local field count matches the six LiveData observer slots, 0 to 5, used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.thumbnailView.setTag(null);
        this.thumbnailHolder.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.detailsView.setTag(null);
        this.locationView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Ends construction with every flag path pending, so the first executeBindings fills all
        // views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask with 0x80 alone; that is enough because
                // every mask tested in executeBindings includes 0x80, for example 0xc1 & 0x80 is
                // nonzero, so every view is rebound.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from construction until the first
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11, the one announced by notifyPropertyChanged in setViewModel, is
        // accepted; any other id returns false and leaves the binding unchanged. A non-null value
        // that is not an AppointmentViewModel makes the cast throw.
        if (11 == variableId) {
            setViewModel((AppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppointmentViewModel ViewModel) {
        // The field is written before the 0x40 bit is set, and 0x40 is in every per-value mask, so
        // the next executeBindings re-reads all six LiveData from the new model and moves each
        // observer off the old one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observer slot 0 to 5 to the handler that owns it; unknown slots
        // return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDifficultyRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLocation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDetails((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 to 0x20 mark subtitle, difficultyRes, duration, title, location and details in slot
     * order; 0x40 marks the view model and 0x80 a full invalidation. Each handler sets its bit
     * only for fieldId 0 and returns true so the change triggers a rebind.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDifficultyRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDifficultyRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<java.lang.String> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(androidx.lifecycle.LiveData<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.LiveData<java.lang.String> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask in one locked step, so a change that lands while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDifficultyRes = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLocation = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetails = null;
        java.lang.String viewModelSubtitleGetValue = null;
        java.lang.Integer viewModelDifficultyResGetValue = null;
        java.lang.String viewModelDurationGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelLocationGetValue = null;
        java.lang.String viewModelDetailsGetValue = null;

        // Every masked block reads one LiveData when its own bit, the view model bit or the
        // full-invalidation bit is set; e.g. a subtitle change gives 0x1, and 0x1 & 0xc1 is
        // nonzero while 0x1 & 0xc2 is zero, so only the subtitle is re-read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    // Runs even when viewModel is null, so slot 0 then holds null and the subtitle
                    // value stays null for the setter below.
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.difficultyRes
                        viewModelDifficultyRes = viewModel.getDifficultyRes();
                    }
                    updateLiveDataRegistration(1, viewModelDifficultyRes);


                    if (viewModelDifficultyRes != null) {
                        // read viewModel.difficultyRes.getValue()
                        viewModelDifficultyResGetValue = viewModelDifficultyRes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                    }
                    updateLiveDataRegistration(2, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.duration.getValue()
                        viewModelDurationGetValue = viewModelDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateLiveDataRegistration(4, viewModelLocation);


                    if (viewModelLocation != null) {
                        // read viewModel.location.getValue()
                        viewModelLocationGetValue = viewModelLocation.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.details
                        viewModelDetails = viewModel.getDetails();
                    }
                    updateLiveDataRegistration(5, viewModelDetails);


                    if (viewModelDetails != null) {
                        // read viewModel.details.getValue()
                        viewModelDetailsGetValue = viewModelDetails.getValue();
                    }
            }
        }
        // The thumbnail is loaded from the title LiveData's value with centerCrop and the
        // placeholder drawable, so it reloads on title, view model or full-invalidation changes.
        if ((dirtyFlags & 0xc8L) != 0) {

            ImageBindingAdapter.loadImage(this.thumbnailView, viewModelTitleGetValue, null, "centerCrop", androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnailView.getContext(), R.drawable.video_thumbnail_placeholder), null);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.thumbnailHolder.setOnClickListener(mCallback1);
        }
        // The subtitle view takes two bindings: its text from bit 0x1 and its drawable tint from
        // the difficultyRes value under bit 0x2, each updated independently.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingsKt.setDrawableTint(this.subtitleView, viewModelDifficultyResGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsView, viewModelDetailsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, viewModelLocationGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Reads mViewModel at click time, so a model set after the listener was attached is the
        // one used; with no model set the click does nothing. The sourceId and view arguments are
        // not consulted.
        AppointmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.emitToast();
        }
    }
}

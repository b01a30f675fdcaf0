/*
 * Pushes values from a ReviewDetailsViewModel's LiveData into the review detail views, and sends
 * three clicks back to that view model. Each observed source has a local field ID from 0 to 13 and
 * a dirty bit equal to 1 << ID. When a source changes, its onXChanged handler sets that bit, and
 * executeBindings later snapshots and clears mDirtyFlags, re-reads only the dirty sources and
 * writes only the affected views. Bit 0x4000 marks a new view model and bit 0x8000 marks
 * invalidateAll; both are part of every read mask. Bits from 0x10000 upward are set only inside
 * one pass, to record which branch a null or numeric test took. The included rating item binding
 * gets the same invalidation, lifecycle owner and execution.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import review.details.RatingModel;
import review.details.ReviewDetailsViewModel;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ClickHandler.Listener so that each ClickHandler created in the constructor calls back
 * into _internalCallbackOnClick with its own integer flag.
 */
public class ReviewHelpfulBinding extends ReviewDetailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen binding slots are mapped in total. Slot 1 (the inner LinearLayout) includes the
        // review_header layout at slot 14, which the constructor casts to RatingItemBinding and
        // passes up as bannerBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1, new String[]{"review_header"}, new int[]{14}, new int[]{
            R.layout.review_header
        });
        // No view is located by plain ID; every bound view comes from the tag-indexed array that
        // mapBindings fills.
        sViewsWithIds = null;
    }

    @Nullable
    private final View.OnClickListener mHelpfulClickListener;
    @Nullable
    private final View.OnClickListener mNotHelpfulClickListener;
    @Nullable
    private final View.OnClickListener mReportClickListener;

    /**
     * Starts with every bit set until invalidateAll at the end of the constructor replaces it with
     * 0x8000.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    public ReviewHelpfulBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array indexed by binding slot,
        // including the included layout's binding. The private constructor below casts each slot
        // to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ReviewHelpfulBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 14 is the number of local observable fields, matching IDs 0 to 13 handled in
        // onFieldChange. The superclass's view fields are filled from the mapped slots in the
        // order its constructor declares them.
        super(bindingComponent, root, 14
                , (MaterialButton) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[11]
                , (RatingItemBinding) bindings[14]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[5]
        );
        // Clears the binding tags that mapping relied on, for each mapped view, so that the tags
        // are not read again as binding markers.
        this.button.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.progress.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.container.setTag(null);
        // Registers the included rating binding as a child, so that its pending work is tied to
        // this binding's passes.
        setContainedBinding(this.bannerBinding);
        this.captionText.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // listeners
        mHelpfulClickListener = new ClickHandler(this, 2);
        mNotHelpfulClickListener = new ClickHandler(this, 3);
        mReportClickListener = new ClickHandler(this, 1);
        // Sets the 0x8000 bit, which every read mask includes, so the first pass attaches the
        // click listeners and reads every source the current view model offers.
        invalidateAll();
    }

    /**
     * The view model is copied into a local before the null test, so a concurrent setViewModel
     * cannot clear it between the test and the call. A click made before any view model is set
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        switch (flag) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ReviewDetailsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.reviewUp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ReviewDetailsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.reviewDown();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ReviewDetailsViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.publishRatingState();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets a fresh bit and triggers another pass, instead of being wiped out when the pass
        // finishes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewDetailsViewModel viewModel = this.viewModel;
        String authorLiveDataGetValue = null;
        Boolean votedUpLiveDataGetValue = null;
        boolean votedUpLiveDataGetValueNull = false;
        Boolean votedDownLiveDataGetValue = null;
        boolean votedDownLiveDataGetValueNull = false;
        Integer scoreLiveDataGetValue = null;
        boolean scoreLiveDataGetValueZero = false;
        Boolean loadingLiveDataGetValue = null;
        boolean loadingLiveDataGetValueNull = false;
        String titleLiveDataGetValue = null;
        String dateLiveDataGetValue = null;
        Boolean votedUpVisibleLiveDataGetValue = null;
        boolean votedUpVisibleLiveDataGetValueNull = false;
        int voteCountLiveDataGetValue = 0;
        boolean voteCountLiveDataGetValue0 = false;
        String ratingTextLiveDataGetValue = null;
        RatingModel reviewRatingHolder = null;
        Boolean ratingEmptyLiveDataGetValue = null;
        boolean ratingEmptyLiveDataGetValueNull = false;
        Boolean votedDownVisibleLiveDataGetValue = null;
        boolean votedDownVisibleLiveDataGetValueNull = false;

        // Mask 0xff7f covers bits 0 through 15 except 0x80. A pass triggered only by the included
        // binding's own bit therefore reads nothing from the view model, and that binding is
        // brought up to date by executeBindingsOn at the end.
        if ((dirtyFlags & 0xff7fL) != 0) {

            // Each source's mask is its own bit plus 0xc000. For example, authorLiveData is
            // re-read when bit 0x1, 0x4000 (new view model) or 0x8000 (invalidateAll) is set.
            if ((dirtyFlags & 0xc001L) != 0) {
                LiveData<String> authorLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getAuthorLiveData()
                    authorLiveData = viewModel.getAuthorLiveData();
                }
                // Moves the observer for local field 0 onto the LiveData currently supplied, so
                // changes from a new view model reach onFieldChange. A null source removes the
                // previous observation.
                updateLiveDataRegistration(0, authorLiveData);

                if (authorLiveData != null) {
                    // read viewModel.authorLiveData.getValue()
                    authorLiveDataGetValue = authorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<Boolean> votedUpLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getUpVotedLiveData()
                    votedUpLiveData = viewModel.getUpVotedLiveData();
                }
                updateLiveDataRegistration(1, votedUpLiveData);

                if (votedUpLiveData != null) {
                    // read viewModel.votedUpLiveData.getValue()
                    votedUpLiveDataGetValue = votedUpLiveData.getValue();
                }

                // read viewModel.votedUpLiveData.getValue() == null
                votedUpLiveDataGetValueNull = (votedUpLiveDataGetValue) == (null);
                // The null test's outcome is stored in the local flags: 0x20000 for null and
                // 0x10000 for non-null. The same pattern is used for each Boolean source below,
                // each with its own pair of high bits.
                if((dirtyFlags & 0xc002L) != 0) {
                    if(votedUpLiveDataGetValueNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<Boolean> votedDownLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getDownVotedLiveData()
                    votedDownLiveData = viewModel.getDownVotedLiveData();
                }
                updateLiveDataRegistration(3, votedDownLiveData);

                if (votedDownLiveData != null) {
                    // read viewModel.votedDownLiveData.getValue()
                    votedDownLiveDataGetValue = votedDownLiveData.getValue();
                }

                // read viewModel.votedDownLiveData.getValue() == null
                votedDownLiveDataGetValueNull = (votedDownLiveDataGetValue) == (null);
                if((dirtyFlags & 0xc008L) != 0) {
                    if(votedDownLiveDataGetValueNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // This mask also contains 0x4, the count LiveData's bit. A change in count therefore
            // re-reads the score too, because the caption built below needs both values.
            if ((dirtyFlags & 0xc014L) != 0) {
                LiveData<Integer> scoreLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getScoreLiveData()
                    scoreLiveData = viewModel.getScoreLiveData();
                }
                updateLiveDataRegistration(4, scoreLiveData);

                if (scoreLiveData != null) {
                    // read viewModel.scoreLiveData.getValue()
                    scoreLiveDataGetValue = scoreLiveData.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scoreLiveData.getValue()) > 0
                scoreLiveDataGetValueZero = (ViewDataBinding.safeUnbox(scoreLiveDataGetValue)) > (0);
                // A score above zero sets 0x200000, which selects the plural message below;
                // otherwise 0x100000 is set and the no-votes string is used. A null score unboxes
                // to 0, so it takes the no-votes branch.
                if((dirtyFlags & 0xc014L) != 0) {
                    if(scoreLiveDataGetValueZero) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<Boolean> loadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getLoadingLiveData()
                    loadingLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(5, loadingLiveData);

                if (loadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    loadingLiveDataGetValue = loadingLiveData.getValue();
                }

                // read viewModel.loadingLiveData.getValue() == null
                loadingLiveDataGetValueNull = (loadingLiveDataGetValue) == (null);
                if((dirtyFlags & 0xc020L) != 0) {
                    if(loadingLiveDataGetValueNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getTitleLiveData()
                    titleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(6, titleLiveData);

                if (titleLiveData != null) {
                    // read viewModel.titleLiveData.getValue()
                    titleLiveDataGetValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<String> dateLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getDateLiveData()
                    dateLiveData = viewModel.getDateLiveData();
                }
                updateLiveDataRegistration(8, dateLiveData);

                if (dateLiveData != null) {
                    // read viewModel.dateLiveData.getValue()
                    dateLiveDataGetValue = dateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> votedUpVisibleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getVoteUpVisibleLiveData()
                    votedUpVisibleLiveData = viewModel.getVoteUpVisibleLiveData();
                }
                updateLiveDataRegistration(9, votedUpVisibleLiveData);

                if (votedUpVisibleLiveData != null) {
                    // read viewModel.votedUpVisibleLiveData.getValue()
                    votedUpVisibleLiveDataGetValue = votedUpVisibleLiveData.getValue();
                }

                // read viewModel.votedUpVisibleLiveData.getValue() == null
                votedUpVisibleLiveDataGetValueNull = (votedUpVisibleLiveDataGetValue) == (null);
                if((dirtyFlags & 0xc200L) != 0) {
                    if(votedUpVisibleLiveDataGetValueNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Integer> voteCountLiveData = null;
                Integer voteCountLiveDataValue = null;
                if (viewModel != null) {
                    // read viewModel.getVoteCountLiveData()
                    voteCountLiveData = viewModel.getVoteCountLiveData();
                }
                updateLiveDataRegistration(10, voteCountLiveData);

                if (voteCountLiveData != null) {
                    // read viewModel.voteCountLiveData.getValue()
                    voteCountLiveDataValue = voteCountLiveData.getValue();
                }
                // safeUnbox turns a null count into 0. For example, a null or 0 count sets
                // 0x4000000 and the title text becomes empty, while 7 sets 0x8000000 and a string
                // is resolved.
                voteCountLiveDataGetValue = ViewDataBinding.safeUnbox(voteCountLiveDataValue);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.voteCountLiveData.getValue()) != 0
                voteCountLiveDataGetValue0 = (voteCountLiveDataGetValue) != (0);
                if((dirtyFlags & 0xc400L) != 0) {
                    if(voteCountLiveDataGetValue0) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<String> ratingTextLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getRatingTextLiveData()
                    ratingTextLiveData = viewModel.getRatingTextLiveData();
                }
                updateLiveDataRegistration(11, ratingTextLiveData);

                if (ratingTextLiveData != null) {
                    // read viewModel.ratingTextLiveData.getValue()
                    ratingTextLiveDataGetValue = ratingTextLiveData.getValue();
                }
            }
            // The rating holder is a plain value and not a LiveData, so it is not observed. It is
            // re-read only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReviewRatingHolder()
                        reviewRatingHolder = viewModel.getReviewRatingHolder();
                    }
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<Boolean> ratingEmptyLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getRatingEmptyLiveData()
                    ratingEmptyLiveData = viewModel.getRatingEmptyLiveData();
                }
                updateLiveDataRegistration(12, ratingEmptyLiveData);

                if (ratingEmptyLiveData != null) {
                    // read viewModel.ratingEmptyLiveData.getValue()
                    ratingEmptyLiveDataGetValue = ratingEmptyLiveData.getValue();
                }

                // read viewModel.ratingEmptyLiveData.getValue() == null
                ratingEmptyLiveDataGetValueNull = (ratingEmptyLiveDataGetValue) == (null);
                if((dirtyFlags & 0xd000L) != 0) {
                    if(ratingEmptyLiveDataGetValueNull) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<Boolean> votedDownVisibleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getVoteDownVisibleLiveData()
                    votedDownVisibleLiveData = viewModel.getVoteDownVisibleLiveData();
                }
                updateLiveDataRegistration(13, votedDownVisibleLiveData);

                if (votedDownVisibleLiveData != null) {
                    // read viewModel.votedDownVisibleLiveData.getValue()
                    votedDownVisibleLiveDataGetValue = votedDownVisibleLiveData.getValue();
                }

                // read viewModel.votedDownVisibleLiveData.getValue() == null
                votedDownVisibleLiveDataGetValueNull = (votedDownVisibleLiveDataGetValue) == (null);
                if((dirtyFlags & 0xe000L) != 0) {
                    if(votedDownVisibleLiveDataGetValueNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        // batch finished
        // null values are bound as false
        boolean votedUpLiveDataGetValueFalse = ((dirtyFlags & 0xc002L) != 0 && !votedUpLiveDataGetValueNull) ? votedUpLiveDataGetValue.booleanValue() : false;
        // Resolved only when the vote count was non-zero in this pass. Otherwise voteCountString
        // stays null and is never shown.
        String voteCountString = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            // read the string resource whose id is the vote count value
            voteCountString = getRoot().getContext().getString(voteCountLiveDataGetValue);
        }
        boolean votedDownVisibleLiveDataGetValueFalse = ((dirtyFlags & 0xe000L) != 0 && !votedDownVisibleLiveDataGetValueNull) ? votedDownVisibleLiveDataGetValue.booleanValue() : false;
        String helpfulMessage = null;
        // The count LiveData is fetched and registered as field 2 only in passes where the score
        // was re-read and is positive. The score is non-null here, because 0x200000 requires an
        // unboxed value above zero. For example, score 3 and count 5 call getQuantityString with
        // quantity 3 and format arguments 5 and 3.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<Integer> countLiveData = null;
            Integer countLiveDataGetValue = null;
            if (viewModel != null) {
                // read viewModel.getCountLiveData()
                countLiveData = viewModel.getCountLiveData();
            }
            updateLiveDataRegistration(2, countLiveData);

            if (countLiveData != null) {
                // read viewModel.countLiveData.getValue()
                countLiveDataGetValue = countLiveData.getValue();
            }
            helpfulMessage = this.captionText.getResources().getQuantityString(R.plurals.people_found_review_helpful_message, scoreLiveDataGetValue.intValue(), countLiveDataGetValue, scoreLiveDataGetValue);
        }
        boolean votedUpVisibleLiveDataGetValueFalse = ((dirtyFlags & 0xc200L) != 0 && !votedUpVisibleLiveDataGetValueNull) ? votedUpVisibleLiveDataGetValue.booleanValue() : false;
        boolean loadingLiveDataGetValueFalse = ((dirtyFlags & 0xc020L) != 0 && !loadingLiveDataGetValueNull) ? loadingLiveDataGetValue.booleanValue() : false;
        boolean votedDownLiveDataGetValueFalse = ((dirtyFlags & 0xc008L) != 0 && !votedDownLiveDataGetValueNull) ? votedDownLiveDataGetValue.booleanValue() : false;
        boolean ratingEmptyLiveDataGetValueFalse = ((dirtyFlags & 0xd000L) != 0 && !ratingEmptyLiveDataGetValueNull) ? ratingEmptyLiveDataGetValue.booleanValue() : false;
        // When the score was re-read and is not positive, the no-votes string replaces the
        // message. When the score was not re-read, the message is null, but the caption setter
        // below is skipped under the same mask.
        if ((dirtyFlags & 0xc014L) != 0) {
            if (!scoreLiveDataGetValueZero) {
                helpfulMessage = this.captionText.getResources().getString(R.string.people_found_review_helpful_no_votes);
            }
        } else {
            helpfulMessage = null;
        }
        // A non-zero count gives the resolved string and a zero count gives the empty string. The
        // value is null when the count was not re-read, and in that case the title setter is
        // skipped.
        String voteCountText = ((dirtyFlags & 0xc400L) != 0) ? (voteCountLiveDataGetValue0 ? voteCountString : "") : null;

        // Listeners are attached only when the invalidateAll bit is set, so they are not
        // reassigned on ordinary data changes. The button gets flag 3, the icon flag 2 and the
        // image flag 1.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.button.setOnClickListener(mNotHelpfulClickListener);
            this.icon.setOnClickListener(mHelpfulClickListener);
            this.image.setOnClickListener(mReportClickListener);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // The button's visibility follows the vote-down-visible flag. A null value counts as
            // false, which hides the button.
            ViewBindingsKt.setIsVisible(this.button, votedDownVisibleLiveDataGetValueFalse);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // The icon is activated from the voted-down state and calls reviewDown when clicked.
            // The image is activated from the voted-up state and calls reviewUp. Each view
            // therefore shows the state its own click changes.
            ViewBindingsKt.setIsActivated(this.icon, votedDownLiveDataGetValueFalse);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            ViewBindingsKt.setIsActivated(this.image, votedUpLiveDataGetValueFalse);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            ViewBindingsKt.setIsVisible(this.progress, loadingLiveDataGetValueFalse);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, voteCountText);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            TextViewBindingAdapter.setText(this.bodyText, ratingTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, titleLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, authorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            TextViewBindingAdapter.setText(this.countText, dateLiveDataGetValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            ViewBindingsKt.setIsVisible(this.container, ratingEmptyLiveDataGetValueFalse);
        }
        if ((dirtyFlags & 0xc000L) != 0) {

            // The rating model is pushed into the included binding before that binding is executed
            // below, so it renders the new model in the same pass.
            this.bannerBinding.setRatingModel(reviewRatingHolder);
        }
        if ((dirtyFlags & 0xc014L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, helpfulMessage);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            ViewBindingsKt.setIsVisible(this.layout, votedUpVisibleLiveDataGetValueFalse);
        }
        // Runs the included binding's pending work last, after its model has been set and whether
        // or not this binding had dirty bits of its own.
        executeBindingsOn(this.bannerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32768L;
        }
        this.bannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.bannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAuthorLiveDataChanged((LiveData<String>) object, fieldId);
            case 1:
                return onVotedUpLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onCountLiveDataChanged((LiveData<Integer>) object, fieldId);
            case 3:
                return onVotedDownLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onScoreLiveDataChanged((LiveData<Integer>) object, fieldId);
            case 5:
                return onLoadingLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onTitleLiveDataChanged((LiveData<String>) object, fieldId);
            case 7:
                return onBannerBinding((RatingItemBinding) object, fieldId);
            case 8:
                return onDateLiveDataChanged((LiveData<String>) object, fieldId);
            case 9:
                return onVotedUpVisibleLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 10:
                return onVoteCountLiveDataChanged((LiveData<Integer>) object, fieldId);
            case 11:
                return onRatingTextLiveDataChanged((LiveData<String>) object, fieldId);
            case 12:
                return onRatingEmptyLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 13:
                return onVotedDownVisibleLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks this source dirty; any other field ID returns false and schedules
     * nothing. Every handler below follows this pattern with bit 1 << localFieldId, so here 0x1.
     */
    private boolean onAuthorLiveDataChanged(LiveData<String> AuthorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVotedUpLiveDataChanged(LiveData<Boolean> VotedUpLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting 0x4 makes the score block re-run, because its mask 0xc014 contains this bit. The
     * helpful message then uses the new count.
     */
    private boolean onCountLiveDataChanged(LiveData<Integer> countLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onVotedDownLiveDataChanged(LiveData<Boolean> VotedDownLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onScoreLiveDataChanged(LiveData<Integer> ScoreLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingLiveDataChanged(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleLiveDataChanged(LiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is excluded from the 0xff7f read mask. It only schedules a pass, in which
     * executeBindingsOn refreshes the included binding.
     */
    private boolean onBannerBinding(RatingItemBinding BannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateLiveDataChanged(LiveData<String> dateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onVotedUpVisibleLiveDataChanged(LiveData<Boolean> VotedUpVisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onVoteCountLiveDataChanged(LiveData<Integer> voteCountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onRatingTextLiveDataChanged(LiveData<String> ratingTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onRatingEmptyLiveDataChanged(LiveData<Boolean> RatingEmptyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onVotedDownVisibleLiveDataChanged(LiveData<Boolean> VotedDownVisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ReviewDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReviewDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}

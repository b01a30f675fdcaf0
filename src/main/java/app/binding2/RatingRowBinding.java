/*
 * Binds one rating row to a RatingModel whose six properties are LiveData: avatar URL, initials,
 * author name, visit type, comment and rating. Every change sets a bit in dirtyFlags and requests
 * a rebind. executeBindings then takes the flags under the lock and re-reads only the LiveData
 * whose bits are set. It refreshes their observer registrations in six local-field slots and
 * pushes the values to the avatar, the texts and the rating bar. setRatingModel and invalidateAll
 * set bits that every group mask contains, so a new model reloads the whole row.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import image.ImageBindingAdapter;
import com.weldaza.horizonfitnesscenter.R;
import review.details.RatingModel;

public class RatingRowBinding extends RatingItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps two view ids to slots 6 and 7 of the eight-slot array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rating_row_review_text, 6);
    sViewsWithIds.put(R.id.rating_row_visit_date, 7);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bits 0x1 to 0x20 mark the six LiveData slots, 0x40 a new model and 0x80 a full invalidation.
   * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows it
   * to 0x80.
   */
  private long dirtyFlags = -1;

  public RatingRowBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View root) {
    this(bindingComponent, root,
      mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RatingRowBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    // The 6 passed here is the number of LiveData slots that updateLiveDataRegistration uses in
    // executeBindings.
    super(bindingComponent, root, 6,
      (TextView) bindings[3],
      (RatingBar) bindings[2],
      (TextView) bindings[6],
      (ImageView) bindings[1],
      (TextView) bindings[7],
      (TextView) bindings[4],
      (TextView) bindings[5]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateText.setTag(null);
    this.ratingBar.setTag(null);
    this.avatar.setTag(null);
    this.titleText.setTag(null);
    this.commentText.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the row is filled even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 is part of every mask in executeBindings, so the next pass recomputes every view.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 11, the id that setRatingModel reports through notifyPropertyChanged, is accepted.
    // Any other id returns false, so the caller knows the variable is not part of this layout.
    if (11 == variableId) {
      setRatingModel((RatingModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRatingModel(@Nullable RatingModel RatingModel) {
    this.mRatingModel = RatingModel;
    synchronized (this) {
      // 0x40 is also in every group mask, so switching models re-reads all six LiveData and moves
      // each observer to the new model's objects.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable,
                                  int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 avatar URL, 1 initials, 2
    // author name, 3 visit type, 4 comment, 5 rating. Returning true tells the library that the
    // change matters and a rebind is due.
    switch (localFieldId) {
      case 0:
        return onTitleChanged((LiveData<String>) observable, fieldId);
      case 1:
        return onSubtitleChanged((LiveData<String>) observable, fieldId);
      case 2:
        return onAuthorChanged((LiveData<String>) observable, fieldId);
      case 3:
        return onVisitDateChanged((LiveData<String>) observable, fieldId);
      case 4:
        return onVisitTypeChanged((LiveData<String>) observable, fieldId);
      case 5:
        return onRatingChanged((LiveData<Integer>) observable, fieldId);
    }
    return false;
  }

  private boolean onTitleChanged(LiveData<String> TitleLiveData, int fieldId) {
    // Only fieldId 0 marks the row dirty. It sets bit 0x1, which only the avatar mask 0xc3
    // contains, so only the avatar is reloaded.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onSubtitleChanged(LiveData<String> SubtitleLiveData,
                                    int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onAuthorChanged(LiveData<String> AuthorLiveData,
                                  int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onVisitDateChanged(LiveData<String> VisitDateLiveData,
                                     int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onVisitTypeChanged(LiveData<String> VisitTypeLiveData,
                                     int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onRatingChanged(LiveData<Integer> RatingLiveData,
                                  int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets new bits for the following pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field values
    // localize variables for thread safety
    // ratingModel
    final RatingModel ratingModel = this.mRatingModel;
    // ratingModel.avatarUrl
    LiveData<String> ratingModelAvatarUrl = null;
    // ratingModel.comment
    LiveData<String> ratingModelComment = null;
    // ratingModel.rating
    LiveData<Integer> ratingModelRating = null;
    // ratingModel.initials
    LiveData<String> ratingModelInitials = null;
    // visitType != null
    boolean visitTypeExists = false;
    // visitType
    java.lang.String visitType = null;
    // author
    java.lang.String author = null;
    // rating
    int rating = 0;
    // visit_with text
    java.lang.String textViewRatingRowVisitDateResourcesGetStringVisitWithVisitType = null;
    // avatarUrl
    java.lang.String avatarUrl = null;
    // rating_by text
    java.lang.String textViewRatingRowVisitDateResourcesGetStringRatingBy = null;
    // ratingModel.authorName
    LiveData<String> ratingModelAuthorName = null;
    // comment
    java.lang.String comment = null;
    // initials
    java.lang.String initials = null;
    // ratingModel.visitType
    LiveData<String> ratingModelVisitDate = null;

    if ((dirtyFlags & 0xffL) != 0) {


      // 0xc3 covers the model bit, the invalidation bit and slots 0 and 1, so avatar URL and
      // initials are read together for one image call. For example, when only the comment LiveData
      // fires, the flags are 0x10, and 0x10 & 0xc3 is 0, so this block is skipped.
      if ((dirtyFlags & 0xc3L) != 0) {

        if (ratingModel != null) {
          // read ratingModel.avatarUrl
          ratingModelAvatarUrl = ratingModel.getAvatarUrl();
          // read ratingModel.initials
          ratingModelInitials = ratingModel.getInitials();
        }
        // With a null model these pass null, which drops any observer left in the slot from a
        // previous model.
        updateLiveDataRegistration(0, ratingModelAvatarUrl);
        updateLiveDataRegistration(1, ratingModelInitials);


        if (ratingModelAvatarUrl != null) {
          // read ratingModel.avatarUrl.getValue()
          avatarUrl = ratingModelAvatarUrl.getValue();
        }
        if (ratingModelInitials != null) {
          // read ratingModel.initials.getValue()
          initials = ratingModelInitials.getValue();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (ratingModel != null) {
          // read ratingModel.authorName
          ratingModelAuthorName = ratingModel.getAuthorName();
        }
        updateLiveDataRegistration(2, ratingModelAuthorName);


        if (ratingModelAuthorName != null) {
          // read ratingModel.authorName.getValue()
          author = ratingModelAuthorName.getValue();
        }


        // read R.string.rating_by
        textViewRatingRowVisitDateResourcesGetStringRatingBy = dateText.getResources().getString(R.string.rating_by, author);
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (ratingModel != null) {
          // read ratingModel.visitType
          ratingModelVisitDate = ratingModel.getVisitType();
        }
        updateLiveDataRegistration(3, ratingModelVisitDate);


        if (ratingModelVisitDate != null) {
          // read ratingModel.visitType.getValue()
          visitType = ratingModelVisitDate.getValue();
        }


        // read visitType != null
        visitTypeExists = visitType != null;
        // Records which visit-type branch applies: 0x200 when a value exists, 0x100 when none
        // does. Only 0x200 is tested later, to build the visit_with string.
        if ((dirtyFlags & 0xc8L) != 0) {
          if (visitTypeExists) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (ratingModel != null) {
          // read ratingModel.comment
          ratingModelComment = ratingModel.getComment();
        }
        updateLiveDataRegistration(4, ratingModelComment);


        if (ratingModelComment != null) {
          // read ratingModel.comment.getValue()
          comment = ratingModelComment.getValue();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {

        if (ratingModel != null) {
          // read ratingModel.rating
          ratingModelRating = ratingModel.getRating();
        }
        updateLiveDataRegistration(5, ratingModelRating);


        if (ratingModelRating != null) {
          // read ratingModel.rating.getValue()
          rating = ViewDataBinding.safeUnbox(ratingModelRating.getValue());
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x200L) != 0) {

      // Built only when visitType is non-null, so this resource is never formatted with null.
      textViewRatingRowVisitDateResourcesGetStringVisitWithVisitType = titleText.getResources().getString(R.string.visit_with, visitType);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      // Without a visit type the title text is set to an empty string instead of the formatted
      // text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, visitTypeExists ? textViewRatingRowVisitDateResourcesGetStringVisitWithVisitType : "");
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, textViewRatingRowVisitDateResourcesGetStringRatingBy);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      this.ratingBar.setRating(rating);
    }
    if ((dirtyFlags & 0xc3L) != 0) {

      // The avatar URL and the initials go to the image adapter together with the fixed string
      // profileInitials and two null arguments.
      ImageBindingAdapter.loadImage(this.avatar, avatarUrl, initials, "profileInitials", null, null);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, comment);
    }
  }
}

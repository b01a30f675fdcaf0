/*
 * Abstract base for one rating entry that keeps seven views: title, rating bar, author, avatar,
 * name, comment and date. All seven are assigned once in the constructor. It also holds one
 * bindable RatingModel, which a subclass sets through setRatingModel; that setter accepts null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import review.details.RatingModel;

public abstract class RatingItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView dateText;

    @Bindable
    protected RatingModel mRatingModel;

    /**
     * Views are passed in the order the fields are declared; swapping two of the five TextView
     * arguments would compile and silently attach text to the wrong view.
     */
    protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, RatingBar ratingBar, TextView authorText, ImageView avatar,
                                TextView nameText, TextView commentText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.ratingBar = ratingBar;
        this.authorText = authorText;
        this.avatar = avatar;
        this.nameText = nameText;
        this.commentText = commentText;
        this.dateText = dateText;
    }

    /**
     * Subclasses store the model in mRatingModel and decide how the views reflect it.
     */
    public abstract void setRatingModel(@Nullable RatingModel ratingModel);
}

/*
 * Declares the binding type for dialog_review_detail, exposing each view and one included
 * RatingItemBinding as public fields, plus a @Bindable ReviewDetailsViewModel that subclasses set
 * through setViewModel. Inflation always creates a detached view tree and casts the resulting
 * binding to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import review.details.ReviewDetailsViewModel;

public abstract class ReviewDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countText;
    /**
     * An included layout's binding, not a view; its views are reached through it.
     */
    @NonNull
    public final RatingItemBinding bannerBinding;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected ReviewDetailsViewModel viewModel;

    public abstract void setViewModel(@Nullable ReviewDetailsViewModel reviewDetailsViewModel);

    /**
     * Arguments arrive in this order, which differs from the field order, so callers must match
     * it; _localFieldCount sizes ViewDataBinding's observer slots.
     */
    protected ReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, ImageView icon, ImageView image, ProgressBar progress, TextView titleText, TextView bodyText, TextView footerText, TextView statusText, TextView countText, LinearLayout container, RatingItemBinding bannerBinding, TextView captionText, RelativeLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.image = image;
        this.progress = progress;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.countText = countText;
        this.container = container;
        this.bannerBinding = bannerBinding;
        this.captionText = captionText;
        this.layout = layout;
    }

    @Deprecated
    @NonNull
    public static ReviewDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false the root is added nowhere and gets no layout
        // params from a parent, so the caller must attach the returned root itself.
        return (ReviewDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_review_detail, null, false, component);
    }

    @NonNull
    public static ReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}

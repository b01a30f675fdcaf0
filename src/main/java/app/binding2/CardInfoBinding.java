/*
 * Wraps an already-inflated card-info layout and holds typed references to its barriers,
 * guideline, separator, image views and text views, so callers can reach them without repeated
 * lookups. The static bind method searches for each required view under the given root in a fixed
 * order. Once all are found, it passes them to the private constructor. The first view that is
 * absent stops the search and raises an exception naming that view's resource. getRoot returns the
 * same view that was passed to bind, cast to ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class CardInfoBinding implements ViewBinding {

    /**
     * This is the layout's top view, kept private and exposed only through getRoot. bind fills it
     * by casting the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier bottomDividerBarrier;

    @NonNull
    public final TextView cardExpirationInfo;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardLastFourDigits;

    @NonNull
    public final TextView cardSecondaryInfo;

    @NonNull
    public final TextView cardType;

    @NonNull
    public final Barrier expirationBarrier;

    @NonNull
    public final TextView giftCardBalance;

    @NonNull
    public final ImageView graySegments;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View separatorLine;

    @NonNull
    public final ImageView trashCanImage;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so each
     * field is set once and is never null afterwards.
     */
    private CardInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier bottomDividerBarrier,
            @NonNull TextView cardExpirationInfo,
            @NonNull ImageView cardImage,
            @NonNull TextView cardLastFourDigits,
            @NonNull TextView cardSecondaryInfo,
            @NonNull TextView cardType,
            @NonNull Barrier expirationBarrier,
            @NonNull TextView giftCardBalance,
            @NonNull ImageView graySegments,
            @NonNull Guideline guideline,
            @NonNull View separatorLine,
            @NonNull ImageView trashCanImage) {
        this.rootView = rootView;
        this.bottomDividerBarrier = bottomDividerBarrier;
        this.cardExpirationInfo = cardExpirationInfo;
        this.cardImage = cardImage;
        this.cardLastFourDigits = cardLastFourDigits;
        this.cardSecondaryInfo = cardSecondaryInfo;
        this.cardType = cardType;
        this.expirationBarrier = expirationBarrier;
        this.giftCardBalance = giftCardBalance;
        this.graySegments = graySegments;
        this.guideline = guideline;
        this.separatorLine = separatorLine;
        this.trashCanImage = trashCanImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        // This is set before each lookup, so after a break it still holds the ID of the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the error path below. For example, if cardImage is absent, id stays
        // R.id.cardImage and cardLastFourDigits and every later view are never searched.
        missingId: {
            id = R.id.bottomDividerBarrier;
            Barrier bottomDividerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomDividerBarrier == null) {
                break missingId;
            }

            id = R.id.cardExpirationInfo;
            TextView cardExpirationInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardExpirationInfo == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.cardLastFourDigits;
            TextView cardLastFourDigits = ViewBindings.findChildViewById(rootView, id);
            if (cardLastFourDigits == null) {
                break missingId;
            }

            id = R.id.cardSecondaryInfo;
            TextView cardSecondaryInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardSecondaryInfo == null) {
                break missingId;
            }

            id = R.id.cardType;
            TextView cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.expirationBarrier;
            Barrier expirationBarrier = ViewBindings.findChildViewById(rootView, id);
            if (expirationBarrier == null) {
                break missingId;
            }

            id = R.id.giftCardBalance;
            TextView giftCardBalance = ViewBindings.findChildViewById(rootView, id);
            if (giftCardBalance == null) {
                break missingId;
            }

            id = R.id.graySegments;
            ImageView graySegments = ViewBindings.findChildViewById(rootView, id);
            if (graySegments == null) {
                break missingId;
            }

            // Unlike the other IDs, this one is taken from the R class of the sdk.pendo.io
            // package, so the lookup succeeds only if the guideline in the layout carries that ID.
            id = sdk.pendo.io.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.separatorLine;
            View separatorLine = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = R.id.trashCanImage;
            ImageView trashCanImage = ViewBindings.findChildViewById(rootView, id);
            if (trashCanImage == null) {
                break missingId;
            }

            // This is reached only when all twelve lookups succeeded. The cast throws
            // ClassCastException if the bound root is not a ConstraintLayout.
            return new CardInfoBinding((ConstraintLayout) rootView, bottomDividerBarrier,
                    cardExpirationInfo, cardImage, cardLastFourDigits, cardSecondaryInfo, cardType,
                    expirationBarrier, giftCardBalance, graySegments, guideline, separatorLine,
                    trashCanImage);
        }
        // Turns the numeric ID into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException if rootView's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null being returned, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

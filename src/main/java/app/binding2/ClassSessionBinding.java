/*
 * Wraps an already inflated class-session row whose root is a ConstraintLayout and exposes its
 * nineteen child views as final fields. bind is the only way to build one: it looks each child up
 * by id in a fixed order and passes them all to the private constructor. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException naming its resource, so a built
 * instance holds no null view.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ClassSessionBinding implements ViewBinding {
    /**
     * The row's root, returned by getRoot; bind casts it from the view it was given rather than
     * looking it up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view below is set once in the constructor from a lookup that already succeeded
     * in bind.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final Barrier actionsBarrier;

    @NonNull
    public final Barrier bottomDividerBarrier;

    @NonNull
    public final TextView className;

    @NonNull
    public final TextView duration;

    /**
     * Held and cast as a Barrier; bind looks it up with an id from a different R class than the
     * other views.
     */
    @NonNull
    public final Barrier guideline;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final CircularProgressIndicator primaryProgressBar;

    @NonNull
    public final MaterialButton secondaryAction;

    @NonNull
    public final CircularProgressIndicator secondaryProgressBar;

    @NonNull
    public final ImageView spotIcon;

    @NonNull
    public final TextView spotName;

    @NonNull
    public final TextView staffName;

    @NonNull
    public final TextView staffSubstituteLabel;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView timeZone;

    @NonNull
    public final TextView waitlistLabel;

    @NonNull
    public final TextView waitlistPosition;

    /**
     * Stores the views as given; every check happens in bind before this is called.
     */
    private ClassSessionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull Barrier actionsBarrier, @NonNull Barrier bottomDividerBarrier,
            @NonNull TextView className, @NonNull TextView duration, @NonNull Barrier guideline,
            @NonNull TextView locationName, @NonNull CircularProgressIndicator primaryProgressBar,
            @NonNull MaterialButton secondaryAction,
            @NonNull CircularProgressIndicator secondaryProgressBar, @NonNull ImageView spotIcon,
            @NonNull TextView spotName, @NonNull TextView staffName,
            @NonNull TextView staffSubstituteLabel, @NonNull TextView startDate,
            @NonNull TextView startTime, @NonNull TextView timeZone,
            @NonNull TextView waitlistLabel, @NonNull TextView waitlistPosition) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionsBarrier = actionsBarrier;
        this.bottomDividerBarrier = bottomDividerBarrier;
        this.className = className;
        this.duration = duration;
        this.guideline = guideline;
        this.locationName = locationName;
        this.primaryProgressBar = primaryProgressBar;
        this.secondaryAction = secondaryAction;
        this.secondaryProgressBar = secondaryProgressBar;
        this.spotIcon = spotIcon;
        this.spotName = spotName;
        this.staffName = staffName;
        this.staffSubstituteLabel = staffSubstituteLabel;
        this.startDate = startDate;
        this.startTime = startTime;
        this.timeZone = timeZone;
        this.waitlistLabel = waitlistLabel;
        this.waitlistPosition = waitlistPosition;
    }

    /**
     * Returns the same ConstraintLayout that bind received, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before its lookup, so after a break id still names the view that was
     * not found. When several are absent, the first in this sequence is the one reported.
     */
    @NonNull
    public static ClassSessionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below
        int id;
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.actionsBarrier;
            Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (actionsBarrier == null) {
                break missingId;
            }

            id = R.id.bottomDividerBarrier;
            Barrier bottomDividerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomDividerBarrier == null) {
                break missingId;
            }

            id = R.id.className;
            TextView className = ViewBindings.findChildViewById(rootView, id);
            if (className == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            // The only lookup whose id comes from another package's R class.
            id = sdk.pendo.io.R.id.guideline;
            Barrier guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.locationName;
            TextView locationName = ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            // The progress indicators and the secondary action are checked like the text views; no
            // child in this row is optional.
            id = R.id.primary_progress_bar;
            CircularProgressIndicator primaryProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (primaryProgressBar == null) {
                break missingId;
            }

            id = R.id.secondary_action;
            MaterialButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAction == null) {
                break missingId;
            }

            id = R.id.secondary_progress_bar;
            CircularProgressIndicator secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (secondaryProgressBar == null) {
                break missingId;
            }

            id = R.id.spot_icon;
            ImageView spotIcon = ViewBindings.findChildViewById(rootView, id);
            if (spotIcon == null) {
                break missingId;
            }

            id = R.id.spot_name;
            TextView spotName = ViewBindings.findChildViewById(rootView, id);
            if (spotName == null) {
                break missingId;
            }

            id = R.id.staffName;
            TextView staffName = ViewBindings.findChildViewById(rootView, id);
            if (staffName == null) {
                break missingId;
            }

            id = R.id.staffSubstituteLabel;
            TextView staffSubstituteLabel = ViewBindings.findChildViewById(rootView, id);
            if (staffSubstituteLabel == null) {
                break missingId;
            }

            // startDate, startTime and timeZone are separate required views, each checked on its
            // own.
            id = R.id.startDate;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.timeZone;
            TextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            id = R.id.waitlistLabel;
            TextView waitlistLabel = ViewBindings.findChildViewById(rootView, id);
            if (waitlistLabel == null) {
                break missingId;
            }

            id = R.id.waitlistPosition;
            TextView waitlistPosition = ViewBindings.findChildViewById(rootView, id);
            if (waitlistPosition == null) {
                break missingId;
            }

            // rootView is cast without a check; a root that is not a ConstraintLayout throws
            // ClassCastException here even after all lookups succeed.
            return new ClassSessionBinding((ConstraintLayout) rootView, actionButton, actionsBarrier,
                    bottomDividerBarrier, className, duration, guideline, locationName,
                    primaryProgressBar, secondaryAction, secondaryProgressBar, spotIcon, spotName,
                    staffName, staffSubstituteLabel, startDate, startTime, timeZone, waitlistLabel,
                    waitlistPosition);
        }
        // Only reached through a break; turns the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException rather than a null return, so callers get
        // either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

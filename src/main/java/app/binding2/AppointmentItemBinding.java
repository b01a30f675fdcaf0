/*
 * Binds an appointment list item layout to typed fields, so callers reach its buttons, text views,
 * rating bar, icon and layout helpers without repeated lookups. The static bind method finds each
 * required child under the given root view and hands all of them to the private constructor. If
 * any lookup fails, bind stops at that view and throws, naming the missing resource id. The
 * resulting object only holds references and keeps no other state.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

/**
 * Every public field points at a child view inside the root layout, so changes made through them
 * show up directly on screen.
 */
public final class AppointmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Holds the view found under R.id.guideline, typed as a Barrier rather than a Guideline.
   */
  @NonNull
  public final Barrier guidelineBarrier;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView spotIcon;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView timeZone;

  @NonNull
  public final Button viewMetricsActionButton;

  /**
   * Private, so bind is the only way to build an instance, and each field is set only after a
   * successful non-null lookup.
   */
  private AppointmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull Barrier actionsBarrier, @NonNull Barrier bottomDividerBarrier,
      @NonNull TextView className, @NonNull TextView duration, @NonNull Barrier guidelineBarrier,
      @NonNull Guideline guidelineStart, @NonNull TextView locationName,
      @NonNull RatingBar ratingBar, @NonNull ImageView spotIcon, @NonNull TextView spotName,
      @NonNull TextView staffName, @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull TextView timeZone, @NonNull Button viewMetricsActionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionsBarrier = actionsBarrier;
    this.bottomDividerBarrier = bottomDividerBarrier;
    this.className = className;
    this.duration = duration;
    this.guidelineBarrier = guidelineBarrier;
    this.guidelineStart = guidelineStart;
    this.locationName = locationName;
    this.ratingBar = ratingBar;
    this.spotIcon = spotIcon;
    this.spotName = spotName;
    this.staffName = staffName;
    this.startDate = startDate;
    this.startTime = startTime;
    this.timeZone = timeZone;
    this.viewMetricsActionButton = viewMetricsActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in a fixed order, and the first missing one ends the search, so an error
   * names only that one even if several are absent. ViewBindings.findChildViewById searches the
   * children of rootView, not rootView itself.
   */
  @NonNull
  public static AppointmentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // below, with id still set to the lookup that failed.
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

      // The resource name here differs from the field name, so renaming either one does not change
      // the other.
      id = R.id.guideline;
      Barrier guidelineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBarrier == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      id = R.id.view_metrics_action_button;
      Button viewMetricsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMetricsActionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException even when all children were found.
      return new AppointmentItemBinding((ConstraintLayout) rootView, actionButton, actionsBarrier,
          bottomDividerBarrier, className, duration, guidelineBarrier, guidelineStart, locationName,
          ratingBar, spotIcon, spotName, staffName, startDate, startTime, timeZone,
          viewMetricsActionButton);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for
    // example com.weldaza.horizonfitnesscenter:id/startTime when the start time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a layout that lacks a required view as a NullPointerException, not a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

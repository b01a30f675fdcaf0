/*
 * View binding for the view_performance_metrics_bar_chart layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up nine
 * required children by id in a fixed order and either wraps them all in one instance or throws.
 * The chart, the content and empty-state groups, the labels and the no-data text are exposed as
 * final fields, and getRoot returns the layout itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.feature.performancemetrics.presentation.VerticalTextView;
import com.weldaza.horizonfitnesscenter.R;
import com.github.mikephil.charting.charts.BarChart;

public final class BarChartMetricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final VerticalTextView durationLabel;

  @NonNull
  public final Group emptyViewGroup;

  @NonNull
  public final ImageView ivEmptyGraphic;

  @NonNull
  public final TextView rpmHeader;

  @NonNull
  public final TextView rpmLabel;

  @NonNull
  public final TextView timeInZones;

  @NonNull
  public final TextView tvNoData;

  private BarChartMetricsBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull Group contentGroup, @NonNull VerticalTextView durationLabel,
      @NonNull Group emptyViewGroup, @NonNull ImageView ivEmptyGraphic,
      @NonNull TextView rpmHeader, @NonNull TextView rpmLabel, @NonNull TextView timeInZones,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.chart = chart;
    this.contentGroup = contentGroup;
    this.durationLabel = durationLabel;
    this.emptyViewGroup = emptyViewGroup;
    this.ivEmptyGraphic = ivEmptyGraphic;
    this.rpmHeader = rpmHeader;
    this.rpmLabel = rpmLabel;
    this.timeInZones = timeInZones;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays detached, so
    // the caller must add getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the new root rather than the
    // parent, while parent still supplies layout parameters; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.view_performance_metrics_bar_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartMetricsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, and the first null result breaks out of this labelled block, so
    // only the earliest missing view is reported and later ones are never searched.
    missingId: {
      id = R.id.barChart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      VerticalTextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.emptyViewGroup;
      Group emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.ivEmptyGraphic;
      ImageView ivEmptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyGraphic == null) {
        break missingId;
      }

      id = R.id.rpmHeader;
      TextView rpmHeader = ViewBindings.findChildViewById(rootView, id);
      if (rpmHeader == null) {
        break missingId;
      }

      id = R.id.rpmLabel;
      TextView rpmLabel = ViewBindings.findChildViewById(rootView, id);
      if (rpmLabel == null) {
        break missingId;
      }

      id = R.id.timeInZones;
      TextView timeInZones = ViewBindings.findChildViewById(rootView, id);
      if (timeInZones == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BarChartMetricsBinding((ConstraintLayout) rootView, chart, contentGroup,
          durationLabel, emptyViewGroup, ivEmptyGraphic, rpmHeader, rpmLabel, timeInZones,
          tvNoData);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if timeInZones is absent, the first seven lookups pass, id still holds
    // R.id.timeInZones, the message names that entry, and tvNoData is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Abstract data-binding holder for the view_performance_metrics_line_chart layout that keeps a
 * title, subtitle and footer text, a vertical label and a custom line chart. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with no parent and no attachment. The returned
 * root therefore has no layout parameters from a container, and the caller must add it to one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.performancemetrics.presentation.CustomLineChart;
import com.weldaza.fma.feature.performancemetrics.presentation.VerticalTextView;
import com.weldaza.horizonfitnesscenter.R;

public abstract class LineChartMetricsBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final VerticalTextView verticalLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final TextView footerText;

  protected LineChartMetricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, VerticalTextView verticalLabel, TextView subtitle, CustomLineChart lineChart,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.verticalLabel = verticalLabel;
    this.subtitle = subtitle;
    this.lineChart = lineChart;
    this.footerText = footerText;
  }

  @NonNull
  public static LineChartMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineChartMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The typed call inflates the layout and returns its binding; null parent and false attach
    // leave placement of getRoot to the caller.
    return ViewDataBinding.<LineChartMetricsBinding>inflateInternal(inflater, R.layout.view_performance_metrics_line_chart, null, false, component);
  }
}

/*
 * Abstract data-binding holder that stores three frame layouts, nested empty-metrics, loading and
 * toolbar bindings, and one bindable PerformanceMetricsViewModel slot. It declares no setter and
 * no bind or inflate helpers, so subclasses supply the binding logic and create instances through
 * this constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel;

public abstract class BaseFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final EmptyMetricsViewBinding header;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LoadingBinding stateBinding;

  @NonNull
  public final ToolbarBinding emptyState;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * No setter is declared here, so only subclasses write this slot.
   */
  @Bindable
  protected PerformanceMetricsViewModel performanceMetrics;

  /**
   * Views and nested bindings arrive already resolved and are stored as given.
   */
  protected BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chartContainer, EmptyMetricsViewBinding header, FrameLayout contentLayout,
      LoadingBinding stateBinding, ToolbarBinding emptyState, FrameLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartContainer = chartContainer;
    this.header = header;
    this.contentLayout = contentLayout;
    this.stateBinding = stateBinding;
    this.emptyState = emptyState;
    this.bottomLayout = bottomLayout;
  }
}

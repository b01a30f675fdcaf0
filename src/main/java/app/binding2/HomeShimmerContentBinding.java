/*
 * Holds direct references to the child views of one data-bound layout. A subclass passes the
 * binding component, root view, local field count and each view to the protected constructor. The
 * constructor forwards the first three to ViewDataBinding and stores the views in final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeShimmerContentBinding extends ViewDataBinding {
  @NonNull
  public final View actionView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final View counterView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View iconView;

  @NonNull
  public final View labelView;

  /**
   * Unlike the other fields, this one is typed as LinearLayout, so callers can use its layout
   * methods without a cast.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View progressView;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View toolbarView;

  protected HomeShimmerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionView, View badgeView, View buttonView, View counterView, View dividerView,
      View emptyView, View footerView, View headerView, View iconView,
      LinearLayout listContainer, View labelView, View overlayView, View progressView, View subtitleView,
      View titleView, View toolbarView) {
    // Java requires this call first, so the base binding exists before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.badgeView = badgeView;
    this.buttonView = buttonView;
    this.counterView = counterView;
    this.dividerView = dividerView;
    this.emptyView = emptyView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.iconView = iconView;
    this.labelView = labelView;
    // The constructor takes listContainer before labelView, which differs from the field order, so
    // callers must follow the parameter order.
    this.listContainer = listContainer;
    this.overlayView = overlayView;
    this.progressView = progressView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbarView = toolbarView;
  }
}

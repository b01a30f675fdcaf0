/*
 * Declares the data-binding contract for the last-visit module: ten child views from the layout
 * plus a bindable view-model field. The class is abstract, so a concrete subclass supplies
 * setViewModel and the binding work. Both static inflate methods obtain an instance through
 * ViewDataBinding.inflateInternal for the view_last_visit_module layout; the three-argument form
 * just fills in the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.LastVisitViewModel;

/**
 * 最后访问
 */
public abstract class LastVisitModuleBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  protected LastVisitViewModel viewModel;

  /**
   * Receives views already resolved by the subclass and only stores them; _localFieldCount passes
   * through to ViewDataBinding, which sizes its tracking of observable local fields from it.
   */
  protected LastVisitModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView,
      RatingBar ratingBar, ImageView iconView, TextView dateView, ImageView badgeView,
      TextView valueView, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.ratingBar = ratingBar;
    this.iconView = iconView;
    this.dateView = dateView;
    this.badgeView = badgeView;
    this.valueView = valueView;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable LastVisitViewModel viewModel);

  @NonNull
  public static LastVisitModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LastVisitModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LastVisitModuleBinding>inflateInternal(inflater, R.layout.view_last_visit_module, root, attachToRoot, component);
  }
}

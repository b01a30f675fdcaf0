/*
 * Data binding base for view_no_upcoming_visit_module. It holds the heading, section, subheading
 * and action button views and the TriggerViewModel. The inflate overloads build a new view tree,
 * optionally attached to root. The bind overloads wrap a view that is already inflated. The
 * shorter overloads pass DataBindingUtil's default component to the longer, deprecated ones.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.TriggerViewModel;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHeading;

  @NonNull
  public final LinearLayout emptySection;

  @NonNull
  public final TextView emptySubheading;

  @NonNull
  public final Button actionButton;

  @Bindable
  protected TriggerViewModel mViewModel;

  /**
   * The views are stored in the order the concrete binding passes them; the heading and subheading
   * are both TextViews, so swapping them would still compile.
   */
  protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHeading, LinearLayout emptySection, TextView emptySubheading, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHeading = emptyHeading;
    this.emptySection = emptySection;
    this.emptySubheading = emptySubheading;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable TriggerViewModel viewModel);

  @Nullable
  public TriggerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EmptyStateBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root is used only for
    // layout parameters, and it may be null.
    return ViewDataBinding.<EmptyStateBaseBinding>inflateInternal(inflater,
        R.layout.view_no_upcoming_visit_module, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_no_upcoming_visit_module, the layout id
    // passed to the lookup.
    return (EmptyStateBaseBinding) bind(component, view, R.layout.view_no_upcoming_visit_module);
  }
}

/*
 * Abstract data-binding base for the app_toolbar_user_selection layout. It holds the toolbar and
 * logo views and two bindable values: a selectable flag and a UserViewModel. A concrete subclass
 * supplies the setters for both values. The static bind methods attach the binding to a view that
 * has already been inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppToolbarUserSelectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView logo;

  @Bindable
  protected boolean selectable;

  @Bindable
  protected UserViewModel viewModel;

  protected AppToolbarUserSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialToolbar toolbar, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.logo = logo;
  }

  public abstract void setSelectable(boolean selectable);

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  public static AppToolbarUserSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppToolbarUserSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited lookup keyed by the app_toolbar_user_selection layout ID and
    // narrows the result to this type. The one-argument bind above reaches here with the default
    // binding component.
    return (AppToolbarUserSelectionBinding)bind(component, view, R.layout.app_toolbar_user_selection);
  }
}

/*
 * Abstract data-binding base for an upcoming-classes module with a list, a title and a show-all
 * button, bound to a ScheduleViewModel. The inflate methods hand the layout to the data-binding
 * runtime, which builds the binding for it and returns it cast to this type. Callers then pass the
 * model through setViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.ScheduleViewModel;

public abstract class UpcomingClassesModuleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button showAllButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ScheduleViewModel viewModel;

  protected UpcomingClassesModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText, Button showAllButton) {
    // _localFieldCount tells the base class how many observable fields the concrete binding
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.showAllButton = showAllButton;
  }

  public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

  @NonNull
  public static UpcomingClassesModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingClassesModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout's binding must extend this class or a
    // ClassCastException follows.
    return (UpcomingClassesModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_upcoming_classes_module, root, attachToRoot, component);
  }
}

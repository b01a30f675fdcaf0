/*
 * Exposes the button, the title text, the actions row and the nested thumbnail binding of the
 * schedule enrollment detail layout, plus a bindable detail variable. Instead of inflating, it
 * attaches to an already inflated view through bind, which asks ViewDataBinding for the binding of
 * fragment_schedule_enrollment_detail on that view.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;
import com.weldaza.horizonfitnesscenter.R;

public abstract class FragmentScheduleEnrollmentDetailBinding extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ThumbnailBinding headerInclude;

  @Bindable
  protected UserViewModel detail;

  protected FragmentScheduleEnrollmentDetailBinding(Object _bindingComponent,
                                                    View _root, int _localFieldCount, Button actionButton, TextView titleText,
                                                    LinearLayout actionsLayout, ThumbnailBinding headerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.headerInclude = headerInclude;
  }

  public abstract void setDetail(@Nullable UserViewModel Detail);

  public static FragmentScheduleEnrollmentDetailBinding bind(@NonNull View view) {
    // Delegates with the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleEnrollmentDetailBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
    // Passes this layout's id so the library builds the binding for that layout from the given
    // view.
    return (FragmentScheduleEnrollmentDetailBinding) bind(component, view, R.layout.fragment_schedule_enrollment_detail);
  }
}

/*
 * Abstract data-binding holder for the fragment_appointment_detail layout. It keeps a button, two
 * linear layouts, a list view and three nested bindings for the toolbar, footer and empty view,
 * plus two bindable view-model slots for staff info and appointment detail. Concrete subclasses
 * implement the two setters that fill those slots. The static bind methods resolve the binding for
 * an already inflated view and cast it to this type.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.AppointmentDetailViewModel;

public abstract class AppointmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding2 listRoot;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewAppointmentUserBinding footer;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ClassItemBinding emptyView;

  @Bindable
  protected UserViewModel staffInfo;

  @Bindable
  protected AppointmentDetailViewModel appointmentDetail;

  /**
   * Hands the binding component, root and count of locally observed fields to ViewDataBinding,
   * then stores each view or nested binding already resolved by the caller.
   */
  protected AppointmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding2 listRoot, Button actionButton, ViewAppointmentUserBinding footer,
      LinearLayout leftLayout, LinearLayout rightLayout, ListView listView,
      ClassItemBinding emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRoot = listRoot;
    this.actionButton = actionButton;
    this.footer = footer;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  public abstract void setStaffInfo(@Nullable UserViewModel staffInfo);

  public abstract void setAppointmentDetail(@Nullable AppointmentDetailViewModel appointmentDetail);

  public static AppointmentDetailBinding bind(@NonNull View view) {
    // Uses the default component registered with DataBindingUtil; pass a component explicitly with
    // the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppointmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on fragment_appointment_detail, so the cast holds only for views
    // inflated from that layout.
    return (AppointmentDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_appointment_detail);
  }
}

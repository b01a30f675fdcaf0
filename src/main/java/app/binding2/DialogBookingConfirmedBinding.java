/*
 * Abstract data-binding class for the booking-confirmed dialog layout. It holds the dialog's two
 * buttons and message text, plus two bindable variables: a UserViewModel and a
 * BookingConfirmedDialogViewModel. A concrete subclass supplies the setters for those variables,
 * and callers get instances from inflate, which inflates R.layout.dialog_booking_confirmed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import feature.book.viewmodel.BookingConfirmedDialogViewModel;
import app.filters.UserViewModel;

public abstract class DialogBookingConfirmedBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button closeButton;

  @Bindable
  protected UserViewModel viewModel;

  @Bindable
  protected BookingConfirmedDialogViewModel state;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, and it is
   * passed straight to ViewDataBinding.
   */
  protected DialogBookingConfirmedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okButton, TextView message, Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.messageText = message;
    this.closeButton = closeButton;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  public abstract void setState(@Nullable BookingConfirmedDialogViewModel state);

  @NonNull
  public static DialogBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component from DataBindingUtil, so callers need not supply
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller decides where the dialog
    // root is placed; the component argument is passed through unchanged.
    return ViewDataBinding.<DialogBookingConfirmedBinding>inflateInternal(inflater, R.layout.dialog_booking_confirmed, null, false, component);
  }
}

/*
 * Abstract data-binding holder for an icon image and a text view, with a bindable
 * SpotReservationViewModel slot that subclasses fill through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.book.viewmodel.SpotReservationViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Bindable
  protected SpotReservationViewModel viewModel;

  /**
   * The image and text views arrive already resolved and are stored as given.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable SpotReservationViewModel viewModel);
}

/*
 * Abstract data-binding holder for the check-in button layout. It keeps final references to a
 * button, a status text, an icon and a circular progress indicator. It also holds a bindable
 * ClassCheckedInViewModel, which a concrete subclass receives through setModel and uses to refresh
 * those views.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import feature.book.viewmodel.ClassCheckedInViewModel;

public abstract class CheckInButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Set by the subclass's setModel and read when bindings run; it is null until a model is set.
   */
  @Bindable
  protected ClassCheckedInViewModel mModel;

  protected CheckInButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView statusText, ImageView icon, CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.statusText = statusText;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setModel(@Nullable ClassCheckedInViewModel model);
}

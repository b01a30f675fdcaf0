/*
 * Holds the title text, subtitle text and constraint container of a two-line row. A subclass
 * supplies the binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  protected TitleRowBinding(Object _bindingComponent, View _root,
                            int _localFieldCount, TextView titleText, ConstraintLayout rootLayout,
                            TextView subtitleText) {
    // The local field count goes to ViewDataBinding before the final view references are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
  }
}

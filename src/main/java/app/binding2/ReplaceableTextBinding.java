/*
 * Declares the abstract data-binding holder for a layout with a title label and a replaceable
 * description view; a concrete subclass supplies setTitle and the binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.common.view.ReplaceableTextView;

public abstract class ReplaceableTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ReplaceableTextView description;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected CharSequence mTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
   */
  protected ReplaceableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, ReplaceableTextView description, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.description = description;
    this.root = root;
  }

  public abstract void setTitle(@Nullable CharSequence Title);
}

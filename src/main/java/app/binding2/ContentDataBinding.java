/*
 * Abstract data-binding base for a content card: a subclass passes in the view references and
 * implements setItem, while this class only stores them for callers.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.book.viewmodel.ClassDetailsViewModel;

public abstract class ContentDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Both stat tiles are bindings of an included layout, so their inner views are reached through
   * these objects.
   */
  @NonNull
  public final ReplaceableTextBinding leftStatTile;

  @NonNull
  public final ReplaceableTextBinding rightStatTile;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ClassDetailsViewModel item;

  protected ContentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, TextView titleText,
      ReplaceableTextBinding leftStatTile, ReplaceableTextBinding rightStatTile,
      TextView subtitleText) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.leftStatTile = leftStatTile;
    this.rightStatTile = rightStatTile;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable ClassDetailsViewModel item);
}

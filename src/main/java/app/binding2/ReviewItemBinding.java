/*
 * Abstract base for a review item data binding. It holds final references to the item layout's
 * views, which a subclass constructor passes in after mapping the layout. It also declares a
 * bindable ClassHeaderViewModel item that subclasses store and apply through setItem. The
 * generated subclass supplies the binding logic that ties the item to these views.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.book.viewmodel.ClassHeaderViewModel;

public abstract class ReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final Button helpfulButton;

  @NonNull
  public final Group votesGroup;

  @NonNull
  public final TextView helpfulText;

  @NonNull
  public final TextView votesText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView helpfulIcon;

  @NonNull
  public final ImageView reviewHeader;

  @NonNull
  public final TextView summaryText;

  /**
   * Kept protected so the concrete subclass's setItem can write it; a null value is allowed, per
   * setItem's annotation.
   */
  @Bindable
  protected ClassHeaderViewModel item;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields the
   * subclass may register. The subclass's mapped views are then stored in declaration order.
   */
  protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button helpfulButton, Group votesGroup, TextView helpfulText, TextView votesText,
      TextView titleText, TextView subtitleText, TextView captionText, TextView reviewText,
      TextView ratingText, ImageView helpfulIcon, ImageView reviewHeader, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpfulButton = helpfulButton;
    this.votesGroup = votesGroup;
    this.helpfulText = helpfulText;
    this.votesText = votesText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.reviewText = reviewText;
    this.ratingText = ratingText;
    this.helpfulIcon = helpfulIcon;
    this.reviewHeader = reviewHeader;
    this.summaryText = summaryText;
  }

  /**
   * Implementations store the item in the field above and schedule a rebind so that its values
   * reach these views.
   */
  public abstract void setItem(@Nullable ClassHeaderViewModel item);
}

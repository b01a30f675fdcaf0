/*
 * Declares a data-binding class for the checkout-user layout: it holds a text view and two image
 * views handed in by a subclass, keeps two bindable variables that concrete subclasses fill
 * through the abstract setters, and offers static bind methods that attach an existing view to the
 * layout view_checkout_user.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import app.filters.UserViewModel;

public abstract class CheckoutUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView userNameView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @Bindable
  protected Boolean mLoggedIn;

  @Bindable
  protected UserViewModel mCheckoutUser;

  protected CheckoutUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userNameView, ImageView avatarView, ImageView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameView = userNameView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
  }

  public abstract void setLoggedIn(@Nullable Boolean loggedIn);

  public abstract void setCheckoutUser(@Nullable UserViewModel checkoutUser);

  public static CheckoutUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this view and layout id; the cast to this
    // class holds only when that id maps to a subclass of it.
    return (CheckoutUserBinding)bind(bindingComponent, view, R.layout.view_checkout_user);
  }
}

/*
 * Base binding for a user list item: avatar and icon images, a name label, and a bindable
 * UserIdentityState whose setter a subclass implements. Unlike the screen bindings, inflate
 * forwards the parent and attach flag, so the item can take its layout params from a list
 * container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filters.UserIdentityState;

import com.weldaza.horizonfitnesscenter.R;

public abstract class ViewUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @Bindable
  protected UserIdentityState mViewModel;

  /**
   * Views arrive as avatar, name, icon; callers must pass them in this order.
   */
  protected ViewUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView name, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
    this.icon = icon;
  }

  public abstract void setViewModel(@Nullable UserIdentityState viewModel);

  @NonNull
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to the inflater, so the caller decides whether the
    // root is attached.
    return ViewDataBinding.<ViewUserItemBinding>inflateInternal(inflater, R.layout.view_user_item, root, attachToRoot, component);
  }
}

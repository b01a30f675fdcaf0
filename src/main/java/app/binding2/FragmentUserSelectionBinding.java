/*
 * Base binding for the user-selection screen: it holds an included toolbar binding, the user list
 * and a bindable UserViewModel whose setter a subclass implements. inflate returns an unattached
 * root through ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filters.UserViewModel;

import com.weldaza.horizonfitnesscenter.R;

public abstract class FragmentUserSelectionBinding extends ViewDataBinding {
  /**
   * Nested binding for the included toolbar layout, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView userList;

  @Bindable
  protected UserViewModel mViewModel;

  protected FragmentUserSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.userList = userList;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    // Returns whatever the subclass's setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentUserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves placing the root to the caller.
    return ViewDataBinding.<FragmentUserSelectionBinding>inflateInternal(inflater, R.layout.fragment_user_selection, null, false, component);
  }
}

/*
 * Data binding base for the user selection popup layout. It exposes the title text and the
 * recycler list and holds the bound UserViewModel. Its inflate helpers build a new copy of the
 * layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.horizonfitnesscenter.R;

import app.filters.UserViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes the observable field slots of
   * the concrete binding.
   */
  protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide how the model is stored and rebound; this class only reads mViewModel back.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<BaseListBinding>inflateInternal(inflater, R.layout.view_user_selection_popup, null, false, component);
  }
}

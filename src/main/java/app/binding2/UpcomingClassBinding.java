/*
 * Abstract data-binding base for the view_upcoming_class layout. It holds ten views and one
 * bindable ClassDetailViewModel whose setter a concrete subclass provides. Its inflate methods
 * take a parent and an attach flag, so the caller controls where the new view goes and whether it
 * is added there.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldaza.horizonfitnesscenter.R;

import feature.home.viewmodel.ClassDetailViewModel;

public abstract class UpcomingClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView instructorIcon;

  @NonNull
  public final TextView instructorName;

  @NonNull
  public final TextView classTime;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final TextView priceText;

  @Bindable
  protected ClassDetailViewModel viewModel;

  /**
   * The constructor puts classTime third, before instructorIcon, unlike the field order, so
   * subclasses must follow this signature. The assignments below store each view by name.
   */
  protected UpcomingClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classIcon, TextView className, TextView classTime, ImageView instructorIcon,
      TextView instructorName, ImageView statusIcon, TextView statusText, Barrier barrier,
      TextView capacityText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classIcon = classIcon;
    this.className = className;
    this.classTime = classTime;
    this.instructorIcon = instructorIcon;
    this.instructorName = instructorName;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.barrier = barrier;
    this.capacityText = capacityText;
    this.priceText = priceText;
  }

  public abstract void setViewModel(@Nullable ClassDetailViewModel viewModel);

  @NonNull
  public static UpcomingClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent is passed straight to inflation. With attachToRoot false it only supplies layout
    // params; with true, the new view is also added to it. A null parent gives neither.
    return ViewDataBinding.<UpcomingClassBinding>inflateInternal(inflater, R.layout.view_upcoming_class, root, attachToRoot, bindingComponent);
  }
}

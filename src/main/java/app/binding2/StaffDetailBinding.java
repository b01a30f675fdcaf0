/*
 * Abstract data-binding base for the fragment_staff_detail layout. It exposes ten views, three of
 * them nested include bindings, and one bindable StaffDetailViewModel whose setter a concrete
 * subclass implements. The static inflate methods create the view hierarchy and the binding in one
 * step.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.staff.detail.StaffDetailViewModel;

import com.weldaza.horizonfitnesscenter.R;

public abstract class StaffDetailBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding2 appBar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EmptyMetricsViewBinding profileHeader;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LoadingOverlayBinding staffInfo;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  protected StaffDetailViewModel staff;

  protected StaffDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding2 appBar, LinearLayout header, TextView title, FrameLayout content,
      EmptyMetricsViewBinding profileHeader, ImageView avatar, LoadingOverlayBinding staffInfo,
      RelativeLayout detailsLayout, TextView subtitle, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.header = header;
    this.title = title;
    this.content = content;
    this.profileHeader = profileHeader;
    this.avatar = avatar;
    this.staffInfo = staffInfo;
    this.detailsLayout = detailsLayout;
    this.subtitle = subtitle;
    this.root = root;
  }

  public abstract void setStaff(@Nullable StaffDetailViewModel staff);

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for callers without a custom component. It resolves DataBindingUtil's
    // default component and delegates to the form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false. The new hierarchy is therefore detached
    // and takes no layout params from a parent, and the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<StaffDetailBinding>inflateInternal(inflater, R.layout.fragment_staff_detail, null, false, bindingComponent);
  }
}

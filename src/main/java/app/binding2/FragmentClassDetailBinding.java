/*
 * Holds typed references to the views of the class detail layout, including the nested bindings of
 * its included layouts, plus two bindable view-model variables. Instances come from inflate, which
 * inflates fragment_class_detail through ViewDataBinding and returns the binding the data binding
 * library builds for that layout. Callers then hand the view models to setDetail and
 * setClassDetail so the concrete subclass can rebind the views. The view fields are final and
 * fixed at construction, while the two variables can change over the binding's life.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.button.MaterialButton;
import feature.book.viewmodel.ClassDetailViewModel;

public abstract class FragmentClassDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding2 toolbarInclude;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CheckInButtonBinding headerInclude;

  @NonNull
  public final ContentDataBinding sectionInclude;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ReviewItemBinding infoInclude;

  @NonNull
  public final ItemViewModelBinding priceInclude;

  @NonNull
  public final IconTextBinding scheduleInclude;

  @NonNull
  public final StaffItemBinding notesInclude;

  @NonNull
  public final ItemDetailBinding profileInclude;

  @NonNull
  public final EmptyMetricsViewBinding bookingInclude;

  @NonNull
  public final LoadingOverlayBinding ratingInclude;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final View divider;

  /**
   * Holds the last value given to setDetail. It may be null until a caller sets one.
   */
  @Bindable
  protected UserViewModel detail;

  /**
   * Holds the last value given to setClassDetail. Like detail, it may be null and is kept
   * separately from it.
   */
  @Bindable
  protected ClassDetailViewModel classDetail;

  protected FragmentClassDetailBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, FrameLayout container,
                                       ToolbarBinding2 toolbarInclude, ConstraintLayout contentLayout,
                                       CheckInButtonBinding headerInclude, ContentDataBinding sectionInclude,
                                       LinearLayout actionsLayout, ConstraintLayout bodyLayout,
                                       ReviewItemBinding infoInclude, ItemViewModelBinding priceInclude,
                                       IconTextBinding scheduleInclude, StaffItemBinding notesInclude,
                                       ItemDetailBinding profileInclude, EmptyMetricsViewBinding bookingInclude,
                                       LoadingOverlayBinding ratingInclude, MaterialButton bookButton,
                                       ScrollView scrollView, Button backButton, View divider) {
    // The super call records the binding component, the root view and how many observable local
    // fields the subclass tracks, before the view references below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarInclude = toolbarInclude;
    this.contentLayout = contentLayout;
    this.headerInclude = headerInclude;
    this.sectionInclude = sectionInclude;
    this.actionsLayout = actionsLayout;
    this.bodyLayout = bodyLayout;
    this.infoInclude = infoInclude;
    this.priceInclude = priceInclude;
    this.scheduleInclude = scheduleInclude;
    this.notesInclude = notesInclude;
    this.profileInclude = profileInclude;
    this.bookingInclude = bookingInclude;
    this.ratingInclude = ratingInclude;
    this.bookButton = bookButton;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.divider = divider;
  }

  public abstract void setDetail(@Nullable UserViewModel Detail);

  public abstract void setClassDetail(@Nullable ClassDetailViewModel ClassDetail);

  @NonNull
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component, so a DataBindingComponent set as default through
    // DataBindingUtil applies here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root has no parent and
    // the caller must add it to a hierarchy itself. The component is passed through to the
    // library's binding lookup.
    return ViewDataBinding.<FragmentClassDetailBinding>inflateInternal(inflater, R.layout.fragment_class_detail, null, false, component);
  }
}

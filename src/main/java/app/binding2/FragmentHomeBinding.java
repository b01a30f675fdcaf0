/*
 * Declares the view-holding base for the home screen's data-bound layout: one final field per view
 * with an id, a nested binding for the shimmer placeholder, and two bindable view-model slots. A
 * concrete subclass receives the views through the constructor and implements the two setters that
 * store the view models and trigger binding. inflate creates that subclass through
 * ViewDataBinding.inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filters.UserViewModel;
import feature.home.viewmodel.HomeViewModel;

import com.weldaza.horizonfitnesscenter.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button bookButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryButton;

  /**
   * This is a binding object rather than a view, so the placeholder's children are reached through
   * its own fields.
   */
  @NonNull
  public final HomeShimmerContentBinding shimmer;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView subHeaderText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * Filled only through setUserViewModel; no getter is declared here, so subclasses read the field
   * directly.
   */
  @Bindable
  protected UserViewModel mUserViewModel;

  @Bindable
  protected HomeViewModel mHomeViewModel;

  /**
   * Views arrive in this parameter order, not field order (divider comes third here), so callers
   * must match this list position by position. _localFieldCount tells the superclass how many
   * observable fields it tracks.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button actionButton, View divider, Guideline bottomGuideline,
      Button bookButton, ConstraintLayout contentLayout, ImageButton menuButton, TextView footerText,
      Group group, RecyclerView recyclerView, HomeShimmerContentBinding shimmer, Button retryButton,
      View spacer, Guideline guideline, SwipeRefreshLayout swipeRefresh, TextView headerText,
      TextView subHeaderText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
    this.bookButton = bookButton;
    this.bottomGuideline = bottomGuideline;
    this.contentLayout = contentLayout;
    this.group = group;
    this.footerText = footerText;
    this.headerText = headerText;
    this.guideline = guideline;
    this.menuButton = menuButton;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.shimmer = shimmer;
    this.spacer = spacer;
    this.subHeaderText = subHeaderText;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel viewModel);

  public abstract void setHomeViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root comes back unattached and without parent layout
    // params. The caller places it, for example by returning getRoot() when a fragment creates its
    // view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}

/*
 * Binds the main screen's CoordinatorLayout, gathering its app bar, collapsing toolbar, pager,
 * Compose progress view, divider, logged-out container and four included layouts into one object.
 * Plain views are stored as found. The root view of each included layout is passed to that
 * layout's own binding class, so callers get nested binding objects. bind checks views in a fixed
 * order and stops at the first missing one, throwing with its resource name; nothing is returned
 * until all are present. The root doubles as contentLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MainCoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view found under R.id.appToolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Nested binding for the view under R.id.loggedOutState; loggedOutStateContainer is looked up
   * separately as a plain FrameLayout.
   */
  @NonNull
  public final CreateAccountPromptBinding loggedOutState;

  @NonNull
  public final FrameLayout loggedOutStateContainer;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProfileHeaderBinding profileHeader;

  @NonNull
  public final ComposeView progressTrackingView;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayoutBinding viewTabLayout;

  private MainCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull CoordinatorLayout contentLayout,
      @NonNull CreateAccountPromptBinding loggedOutState,
      @NonNull FrameLayout loggedOutStateContainer, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull ViewPager2 pager,
      @NonNull ProfileHeaderBinding profileHeader, @NonNull ComposeView progressTrackingView,
      @NonNull View tabDivider, @NonNull TabLayoutBinding viewTabLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.contentLayout = contentLayout;
    this.loggedOutState = loggedOutState;
    this.loggedOutStateContainer = loggedOutStateContainer;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.pager = pager;
    this.profileHeader = profileHeader;
    this.progressTrackingView = progressTrackingView;
    this.tabDivider = tabDivider;
    this.viewTabLayout = viewTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCoordinatorBinding bind(@NonNull View rootView) {
    // Last id attempted; the error path after the labeled block turns it into a resource name.
    int id;
    missingId: {
      id = R.id.appToolbar;
      // Looked up as a plain View and null-checked before being handed to ToolbarBinding.bind, so
      // a missing toolbar is reported with this id by this method.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // The root is reused as contentLayout, so this field and getRoot return the same
      // CoordinatorLayout.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.loggedOutState;
      View loggedOutState = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutState == null) {
        break missingId;
      }
      CreateAccountPromptBinding binding_loggedOutState = CreateAccountPromptBinding.bind(loggedOutState);

      id = R.id.loggedOutStateContainer;
      FrameLayout loggedOutStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutStateContainer == null) {
        break missingId;
      }

      id = R.id.mainAppbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.mainCollapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      // Same pattern as the toolbar: the found view becomes the root for ProfileHeaderBinding only
      // after the null check.
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_profileHeader = ProfileHeaderBinding.bind(profileHeader);

      id = R.id.progressTrackingView;
      ComposeView progressTrackingView = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackingView == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }
      TabLayoutBinding binding_viewTabLayout = TabLayoutBinding.bind(viewTabLayout);

      // Arguments follow the constructor's order; included layouts are passed as their binding
      // objects, not as raw views.
      return new MainCoordinatorBinding((CoordinatorLayout) rootView, binding_appToolbar,
          contentLayout, binding_loggedOutState, loggedOutStateContainer, mainAppbar,
          mainCollapsing, pager, binding_profileHeader, progressTrackingView, tabDivider,
          binding_viewTabLayout);
    }
    // For example, if the pager is absent the checks stop there, id equals R.id.pager, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Data-binding implementation for the home screen layout. It maps the inflated views into fields,
 * observes LiveData from a UserViewModel and a HomeViewModel, and pushes their values into text,
 * visibility, lists and click handling. Changes arrive as bits in dirtyFlags: a LiveData change in
 * observation slot n sets bit 1<<n through onFieldChange, setting either view model sets 0x1000 or
 * 0x2000, and invalidateAll sets 0x4000. executeBindings takes and clears those bits and rereads
 * only the values whose masks are hit. Clicks travel through ClickHandler ids 1 to 5 into
 * _internalCallbackOnClick, which forwards them to view-model methods.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.horizonfitnesscenter.R;

import java.util.List;

import app.binding.RecyclerViewBindingsKt;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import feature.home.viewmodel.HomeViewModel;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;
import callback.ClickHandler;

public class FragmentHomeBinding2 extends FragmentHomeBinding implements ClickHandler.Listener {
  /**
   * Describes the one included layout: the view at binding index 1 contains
   * view_fragment_home_shimmer, whose binding goes into slot 12 of the 20-element binding array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have IDs but no binding expressions are mapped to binding-array slots 13 to 19, so
   * the constructor can hand them to the superclass.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
        new String[] {"view_fragment_home_shimmer"},
        new int[] {12},
        new int[] {R.layout.view_fragment_home_shimmer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_container, 13);
    sViewsWithIds.put(R.id.start_guide, 14);
    sViewsWithIds.put(R.id.end_guide, 15);
    sViewsWithIds.put(R.id.divider, 16);
    sViewsWithIds.put(R.id.upcoming_header, 17);
    sViewsWithIds.put(R.id.upcoming_subheader, 18);
    sViewsWithIds.put(R.id.snackbar_anchor, 19);
  }

  /**
   * Pending-change bitmask. Bits 0x1 to 0x800 are the twelve observed slots, 0x1000 and 0x2000 are
   * the two view-model variables, and 0x4000 is a full rebind. Starting at -1 marks everything
   * dirty until the constructor's invalidateAll replaces it with 0x4000.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView titleText;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener backClickListener;
  @Nullable
  private final android.view.View.OnClickListener menuClickListener;
  @Nullable
  private final android.view.View.OnClickListener switchUserClickListener;
  @Nullable
  private final android.view.View.OnClickListener closeClickListener;
  @Nullable
  private final android.view.View.OnClickListener profileClickListener;

  public FragmentHomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 20-entry array, indexed by binding tags, by
    // the IDs in sViewsWithIds and by the include in sIncludes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentHomeBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 12 matches observation slots 0 to 11, which onFieldChange handles
    // and executeBindings registers.
    super(bindingComponent, root, 12
        , (LinearLayout) bindings[6], (Button) bindings[8]
        , (View) bindings[16], (Guideline) bindings[15]
        , (Button) bindings[9], (ConstraintLayout) bindings[0]
        , (ImageButton) bindings[2], (TextView) bindings[4]
        , (Group) bindings[10], (RecyclerView) bindings[5]
        , (ViewFragmentHomeShimmerBinding) bindings[12], (Button) bindings[7]
        , (View) bindings[19], (Guideline) bindings[14]
        , (SwipeRefreshLayout) bindings[13], (TextView) bindings[17]
        , (TextView) bindings[18], (TextView) bindings[3]
        );
    // Clears the binding tags that mapBindings used to locate these views.
    this.container.setTag(null);
    this.retryButton.setTag(null);
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.menuButton.setTag(null);
    this.title.setTag(null);
    this.group.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[11];
    this.titleText.setTag(null);
    this.recyclerView.setTag(null);
    // Registers the shimmer include as a child binding of this one.
    setContainedBinding(this.shimmer);
    this.bookButton.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    backClickListener = new ClickHandler(this, 4);
    menuClickListener = new ClickHandler(this, 3);
    switchUserClickListener = new ClickHandler(this, 2);
    closeClickListener = new ClickHandler(this, 5);
    profileClickListener = new ClickHandler(this, 1);
    // Triggers the first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4000 is part of every mask executeBindings tests, so
        // every section recomputes and the click listeners get attached.
        dirtyFlags = 0x4000L;
    }
    // The shimmer include keeps its own flags, so it is invalidated separately.
    shimmer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the shimmer include also counts, since executeBindings runs that work too.
    if (shimmer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Each of these handlers reacts only to fieldId 0, the value change, and sets its slot's bit;
   * any other fieldId returns false, so no rebind is requested.
   */
  private boolean onUserChanged(LiveData<UserIdentityState> user, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onCartChanged(ViewFragmentHomeShimmerBinding cart, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDrawerOpenChanged(MutableLiveData<Boolean> drawerOpen, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onHasItemsChanged(LiveData<Boolean> hasItems, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onRefreshingChanged(MutableLiveData<Boolean> refreshing, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEmptyChanged(MutableLiveData<Boolean> empty, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onBadgeCountChanged(MutableLiveData<Integer> badgeCount, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTabItemsChanged(MutableLiveData<List<ViewModel>> tabItems, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSelectedTabChanged(MutableLiveData<Integer> selectedTab, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLoadedChanged(LiveData<Boolean> loaded, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the shimmer binding's observers follow the same lifecycle.
    shimmer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids 10 and 11 select the two view models. Any other id returns false, and a value
    // of the wrong type fails the cast.
    if (10 == variableId) {
      setUserViewModel((UserViewModel) variable);
    }
    else if (11 == variableId) {
      setHomeViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserViewModel(@Nullable UserViewModel UserViewModel) {
    // Sets bit 0x1000 and requests a rebind. The next executeBindings registers this model's
    // LiveData in their slots, replacing what those slots observed before.
    this.mUserViewModel = UserViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
    this.mHomeViewModel = HomeViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by slot, and slot n always sets bit 1<<n; for example, slot 9 sets 0x200. The data in
    // each slot is whatever executeBindings registered there: slot 9 holds getIsAuthenticated and
    // slot 7 holds getHasRelatedUsersLiveData. The bit set therefore follows the slot.
    switch (localFieldId) {
      case 0 :
        return onUserChanged((LiveData<UserIdentityState>) object, fieldId);
      case 1 :
        return onCartChanged((ViewFragmentHomeShimmerBinding) object, fieldId);
      case 2 :
        return onRefreshingChanged((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onSelectedTabChanged((MutableLiveData<Integer>) object, fieldId);
      case 4 :
        return onEmptyChanged((MutableLiveData<Boolean>) object, fieldId);
      case 5 :
        return onTabItemsChanged((MutableLiveData<List<ViewModel>>) object, fieldId);
      case 6 :
        return onHasItemsChanged((LiveData<Boolean>) object, fieldId);
      case 7 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 8 :
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
      case 9 :
        return onDrawerOpenChanged((MutableLiveData<Boolean>) object, fieldId);
      case 10 :
        return onBadgeCountChanged((MutableLiveData<Integer>) object, fieldId);
      case 11 :
        return onLoadedChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means changes that arrive during binding set
    // fresh bits for the next pass. Worked case, signing in: slot 9 changes and sets 0x200, which
    // hits masks 0x6244, 0x7301, 0x7201 and 0x6300, so loading and isAuthenticated are reread. A
    // true value adds 0x400000 and 0x100000000. Those bits enable the first-name and user-name
    // reads and, if not loading, the modules-empty read.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    UserViewModel userViewModel = this.mUserViewModel;
    HomeViewModel homeViewModel = this.mHomeViewModel;

    // 0x5080 combines slot 7, the user-model variable and a full rebind, which together cover
    // everything that depends on the related-users flag.
    long relatedUsersFlags = dirtyFlags & 0x5080L;
    Drawable dropDownIcon;
    boolean hasRelatedUsers;
    Boolean hasRelatedUsersValue;
    String dropdownRoleDescription;
    String switchUserActionLabel;
    if (relatedUsersFlags != 0L) {
      LiveData<Boolean> hasRelatedUsersLiveData;
      if (userViewModel != null) {
        hasRelatedUsersLiveData = userViewModel.getHasRelatedUsersLiveData();
      } else {
        hasRelatedUsersLiveData = null;
      }
      // Registering in slot 7 keeps this LiveData observed; a later change comes back through
      // onFieldChange case 7 as bit 0x80.
      updateLiveDataRegistration(7, hasRelatedUsersLiveData);
      if (hasRelatedUsersLiveData != null) {
        hasRelatedUsersValue = hasRelatedUsersLiveData.getValue();
      } else {
        hasRelatedUsersValue = null;
      }
      // safeUnbox turns null into false, so a missing LiveData or value means no related users.
      // The footer then gets no icon, no labels and no click.
      hasRelatedUsers = ViewDataBinding.safeUnbox(hasRelatedUsersValue);
      if (relatedUsersFlags != 0L) {
        if (hasRelatedUsers) {
          // Bits from 0x8000 upward are local to this pass: they record which branch a boolean
          // took and are never written back to the field.
          dirtyFlags |= 0x10000L | 0x1000000L | 0x400000000L;
        } else {
          dirtyFlags |= 0x8000L | 0x800000L | 0x200000000L;
        }
      }
      dropDownIcon = hasRelatedUsers ? AppCompatResources.getDrawable(this.footerText.getContext(), R.drawable.ic_arrow_drop_down) : null;
      switchUserActionLabel = hasRelatedUsers ? this.footerText.getResources().getString(R.string.action_label_switch_user) : null;
      if (hasRelatedUsers) {
        dropdownRoleDescription = this.footerText.getResources().getString(R.string.role_description_dropdown_button);
      } else {
        dropdownRoleDescription = null;
      }
    } else {
      hasRelatedUsersValue = null;
      hasRelatedUsers = false;
      dropdownRoleDescription = null;
      dropDownIcon = null;
      switchUserActionLabel = null;
    }

    LiveData<Boolean> isAuthenticatedLiveData;
    boolean isAuthenticated;
    boolean notLoadingForSignedOut;
    Boolean isAuthenticatedValue;
    Integer subheadStyle;
    Boolean locationPickerIconVisible;
    List<ViewModel> moduleItems;
    Boolean loading;
    boolean notLoading;
    Integer headingStyle;
    // 0x7f7d covers slots 0, 2 to 6 and 8 to 11 plus the three variable bits, leaving out slots 1
    // and 7. Each inner test then narrows to the slots that one value needs.
    if ((dirtyFlags & 0x7f7dL) != 0L) {
      long notLoadingFlags = dirtyFlags & 0x6244L;
      if (notLoadingFlags != 0L) {
        LiveData<Boolean> loadingLiveData;
        if (homeViewModel != null) {
          loadingLiveData = homeViewModel.getLoadingLiveData();
        } else {
          loadingLiveData = null;
        }
        updateLiveDataRegistration(2, loadingLiveData);
        // A null loading value counts as not loading, so content can show before the LiveData
        // emits.
        notLoading = !ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
        if (notLoadingFlags != 0L) {
          if (notLoading) {
            // 0x10000000 and 0x4000000000 mark not loading; either one later lets the 0x4050000000
            // test reread authentication.
            dirtyFlags |= 0x10000000L | 0x4000000000L;
          } else {
            dirtyFlags |= 0x8000000L | 0x2000000000L;
          }
        }
      } else {
        notLoading = false;
      }

      if ((dirtyFlags & 0x6008L) != 0L) {
        LiveData<Integer> headingStyleLiveData;
        if (homeViewModel != null) {
          headingStyleLiveData = homeViewModel.getHeadingStyle();
        } else {
          headingStyleLiveData = null;
        }
        updateLiveDataRegistration(3, headingStyleLiveData);
        if (headingStyleLiveData != null) {
          headingStyle = headingStyleLiveData.getValue();
        } else {
          headingStyle = null;
        }
      } else {
        headingStyle = null;
      }

      // The same loading LiveData is registered again in slot 4, whose bit 0x10 drives the shimmer
      // visibility and the signed-out container.
      long loadingFlags = dirtyFlags & 0x6210L;
      if (loadingFlags != 0L) {
        LiveData<Boolean> loadingLiveData;
        if (homeViewModel != null) {
          loadingLiveData = homeViewModel.getLoadingLiveData();
        } else {
          loadingLiveData = null;
        }
        updateLiveDataRegistration(4, loadingLiveData);
        if (loadingLiveData != null) {
          loading = loadingLiveData.getValue();
        } else {
          loading = null;
        }
        // notLoadingForSignedOut later gates signedOut, since its bit 0x40000000 is part of the
        // 0x4050000000 test.
        notLoadingForSignedOut = !ViewDataBinding.safeUnbox(loading);
        if (loadingFlags != 0L) {
          dirtyFlags |= notLoadingForSignedOut ? 0x40000000L : 0x20000000L;
        }
      } else {
        loading = null;
        notLoadingForSignedOut = false;
      }

      if ((dirtyFlags & 0x6020L) != 0L) {
        LiveData<List<ViewModel>> moduleItemsLiveData;
        if (homeViewModel != null) {
          moduleItemsLiveData = homeViewModel.getModuleItems();
        } else {
          moduleItemsLiveData = null;
        }
        updateLiveDataRegistration(5, moduleItemsLiveData);
        if (moduleItemsLiveData != null) {
          moduleItems = moduleItemsLiveData.getValue();
        } else {
          moduleItems = null;
        }
      } else {
        moduleItems = null;
      }

      if ((dirtyFlags & 0x7301L) != 0L) {
        if (homeViewModel != null) {
          isAuthenticatedLiveData = homeViewModel.getIsAuthenticated();
        } else {
          isAuthenticatedLiveData = null;
        }
        updateLiveDataRegistration(9, isAuthenticatedLiveData);
        if (isAuthenticatedLiveData != null) {
          isAuthenticatedValue = isAuthenticatedLiveData.getValue();
        } else {
          isAuthenticatedValue = null;
        }
        isAuthenticated = ViewDataBinding.safeUnbox(isAuthenticatedValue);
        // 0x400000 marks authenticated and gates the first-name read. In the next test,
        // 0x100000000 (authenticated) selects the formatted welcome title, and together with
        // 0x80000000 it triggers the user-name read.
        if ((dirtyFlags & 0x7201L) != 0L) {
          dirtyFlags |= isAuthenticated ? 0x400000L : 0x200000L;
        }
        if ((dirtyFlags & 0x6300L) != 0L) {
          dirtyFlags |= isAuthenticated ? 0x100000000L : 0x80000000L;
        }
      } else {
        isAuthenticatedValue = null;
        isAuthenticatedLiveData = null;
        isAuthenticated = false;
      }

      if ((dirtyFlags & 0x6400L) != 0L) {
        LiveData<Integer> subheadStyleLiveData;
        if (homeViewModel != null) {
          subheadStyleLiveData = homeViewModel.getSubheadStyle();
        } else {
          subheadStyleLiveData = null;
        }
        updateLiveDataRegistration(10, subheadStyleLiveData);
        if (subheadStyleLiveData != null) {
          subheadStyle = subheadStyleLiveData.getValue();
        } else {
          subheadStyle = null;
        }
      } else {
        subheadStyle = null;
      }

      if ((dirtyFlags & 0x6800L) != 0L) {
        LiveData<Boolean> locationPickerIconLiveData;
        if (homeViewModel != null) {
          locationPickerIconLiveData = homeViewModel.getLocationPickerIconLiveData();
        } else {
          locationPickerIconLiveData = null;
        }
        updateLiveDataRegistration(11, locationPickerIconLiveData);
        if (locationPickerIconLiveData != null) {
          locationPickerIconVisible = locationPickerIconLiveData.getValue();
        } else {
          locationPickerIconVisible = null;
        }
      } else {
        locationPickerIconVisible = null;
      }
    } else {
      locationPickerIconVisible = null;
      subheadStyle = null;
      loading = null;
      moduleItems = null;
      headingStyle = null;
      isAuthenticatedLiveData = null;
      notLoading = false;
      isAuthenticated = false;
      isAuthenticatedValue = null;
      notLoadingForSignedOut = false;
    }

    boolean signedOut;
    // Runs only when a not-loading branch was recorded this pass. It recomputes isAuthenticated,
    // falling back to the value read above when no LiveData is available, so signedOut is derived
    // only while not loading.
    if ((dirtyFlags & 0x4050000000L) != 0L) {
      if (homeViewModel != null) {
        isAuthenticatedLiveData = homeViewModel.getIsAuthenticated();
      }
      updateLiveDataRegistration(9, isAuthenticatedLiveData);
      isAuthenticated = ViewDataBinding.safeUnbox(isAuthenticatedLiveData != null ? isAuthenticatedLiveData.getValue() : isAuthenticatedValue);
      if ((dirtyFlags & 0x7201L) != 0L) {
        dirtyFlags |= isAuthenticated ? 0x400000L : 0x200000L;
      }
      if ((dirtyFlags & 0x6300L) != 0L) {
        dirtyFlags |= isAuthenticated ? 0x100000000L : 0x80000000L;
      }
      if ((dirtyFlags & 0x50000000L) != 0L) {
        signedOut = !isAuthenticated;
      } else {
        signedOut = false;
      }
    } else {
      signedOut = false;
    }

    long contentFlags = dirtyFlags & 0x6244L;
    boolean showSignedOutContent;
    boolean showAuthenticatedContent;
    if (contentFlags != 0L) {
      // Both flags need notLoading. For example, loading true makes both false, so false is passed
      // for the upcoming group and the signed-out title whatever the authentication state.
      showSignedOutContent = notLoading ? signedOut : false;
      showAuthenticatedContent = notLoading ? isAuthenticated : false;
      if (contentFlags != 0L) {
        dirtyFlags |= showSignedOutContent ? 0x4000000L : 0x2000000L;
      }
      if ((dirtyFlags & 0x6244L) != 0L) {
        dirtyFlags |= showAuthenticatedContent ? 0x40000L : 0x20000L;
      }
    } else {
      showSignedOutContent = false;
      showAuthenticatedContent = false;
    }
    // signedOut survives only if slot 9, slot 4, the home model or a full rebind is dirty and
    // loading is off. It is then passed to setIsVisible for the container.
    if ((dirtyFlags & 0x6210L) == 0L || !notLoadingForSignedOut) {
      signedOut = false;
    }

    // Set only when authenticated, so the selected user's first name is read, and observed in slot
    // 0, just for the signed-in greeting.
    long firstNameFlags = dirtyFlags & 0x400000L;
    boolean hasFirstName;
    String firstName;
    if (firstNameFlags != 0L) {
      LiveData<UserIdentityState> selectedUserLiveData;
      if (userViewModel != null) {
        selectedUserLiveData = userViewModel.getSelectedUserLiveData();
      } else {
        selectedUserLiveData = null;
      }
      updateLiveDataRegistration(0, selectedUserLiveData);
      UserIdentityState selectedUser;
      if (selectedUserLiveData != null) {
        selectedUser = selectedUserLiveData.getValue();
      } else {
        selectedUser = null;
      }
      if (selectedUser != null) {
        firstName = selectedUser.getFirstName();
      } else {
        firstName = null;
      }
      hasFirstName = firstName != null;
      if (firstNameFlags != 0L) {
        dirtyFlags |= hasFirstName ? 0x1000000000L : 0x800000000L;
      }
    } else {
      firstName = null;
      hasFirstName = false;
    }

    boolean modulesListEmpty;
    boolean hasUserName;
    String userName;
    // 0x40000 and 0x4000000 mean authenticated or signed-out content is shown, which needs the
    // modules-empty value; 0x180000000 means the title needs the user name.
    if ((dirtyFlags & 0x184040000L) != 0L) {
      if ((dirtyFlags & 0x4040000L) != 0L) {
        LiveData<Boolean> modulesListEmptyLiveData;
        if (homeViewModel != null) {
          modulesListEmptyLiveData = homeViewModel.getModulesEmpty();
        } else {
          modulesListEmptyLiveData = null;
        }
        updateLiveDataRegistration(6, modulesListEmptyLiveData);
        modulesListEmpty = ViewDataBinding.safeUnbox(modulesListEmptyLiveData != null ? modulesListEmptyLiveData.getValue() : null);
      } else {
        modulesListEmpty = false;
      }
      if ((dirtyFlags & 0x180000000L) != 0L) {
        LiveData<String> userNameLiveData;
        if (homeViewModel != null) {
          userNameLiveData = homeViewModel.getUserName();
        } else {
          userNameLiveData = null;
        }
        updateLiveDataRegistration(8, userNameLiveData);
        if (userNameLiveData != null) {
          userName = userNameLiveData.getValue();
        } else {
          userName = null;
        }
        long userNameFlags = dirtyFlags & 0x100000000L;
        if (userNameFlags != 0L) {
          // A null user name is replaced by an empty string when the welcome text is formatted
          // below.
          hasUserName = userName != null;
          if (userNameFlags != 0L) {
            dirtyFlags |= hasUserName ? 0x100000L : 0x80000L;
          }
        } else {
          hasUserName = false;
        }
      } else {
        userName = null;
        hasUserName = false;
      }
    } else {
      modulesListEmpty = false;
      userName = null;
      hasUserName = false;
    }

    long visibilityFlags = dirtyFlags & 0x6244L;
    boolean showUpcoming;
    if (visibilityFlags != 0L) {
      // The upcoming group shows only for authenticated content with an empty module list.
      showUpcoming = showAuthenticatedContent ? modulesListEmpty : false;
      // from here on modulesListEmpty drives the title for signed-out users
      if (!showSignedOutContent) {
        modulesListEmpty = false;
      }
    } else {
      modulesListEmpty = false;
      showUpcoming = false;
    }

    String welcomeMessage;
    if ((dirtyFlags & 0x100000000L) != 0L) {
      String welcomeName;
      if (hasUserName) {
        welcomeName = userName;
      } else {
        welcomeName = "";
      }
      // Builds the authenticated title from welcome_to with the user name, or with an empty string
      // when there is none.
      welcomeMessage = this.title.getResources().getString(R.string.welcome_to, welcomeName);
    } else {
      welcomeMessage = null;
    }

    String greeting;
    if ((dirtyFlags & 0x400000L) != 0L) {
      // With no first name, hi_title is formatted with an empty string.
      String greetingName = hasFirstName ? firstName : "";
      greeting = this.footerText.getResources().getString(R.string.hi_title, greetingName);
    } else {
      greeting = null;
    }
    long greetingFlags = dirtyFlags & 0x7201L;
    if (greetingFlags != 0L) {
      // Signed-out users get welcome_to_single instead of the hi_title greeting.
      if (!isAuthenticated) {
        greeting = this.footerText.getResources().getString(R.string.welcome_to_single);
      }
    } else {
      greeting = null;
    }
    long welcomeFlags = dirtyFlags & 0x6300L;
    // Authenticated users see the formatted welcome message; otherwise the raw user name, which
    // may be null, is set as the title.
    String welcomeTextValue = welcomeFlags != 0L ? (isAuthenticated ? welcomeMessage : userName) : null;

    if ((dirtyFlags & 0x6210L) != 0L) {
      ViewBindingsKt.setIsVisible(this.container, signedOut);
    }
    // Only invalidateAll sets 0x4000, so listeners are attached once per full rebind. retryButton
    // gets id 4, actionButton id 5, menuButton id 1 and bookButton id 3.
    if ((dirtyFlags & 0x4000L) != 0L) {
      this.retryButton.setOnClickListener(this.backClickListener);
      this.actionButton.setOnClickListener(this.closeClickListener);
      this.menuButton.setOnClickListener(this.profileClickListener);
      this.bookButton.setOnClickListener(this.menuClickListener);
    }
    if ((dirtyFlags & 0x6800L) != 0L) {
      ViewBindingsKt.setIsVisible(this.menuButton, locationPickerIconVisible);
    }
    if (welcomeFlags != 0L) {
      TextViewBindingAdapter.setText(this.title, welcomeTextValue);
    }
    if ((dirtyFlags & 0x6400L) != 0L) {
      TextViewBindingsKt.setTextAppearanceCompat(this.title, subheadStyle);
    }
    if (visibilityFlags != 0L) {
      ViewBindingsKt.setIsVisible(this.group, showUpcoming);
      ViewBindingsKt.setIsVisible(this.titleText, modulesListEmpty);
    }
    if ((dirtyFlags & 0x6020L) != 0L) {
      RecyclerViewBindingsKt.setList(this.recyclerView, moduleItems);
    }
    if ((dirtyFlags & 0x6010L) != 0L) {
      ViewBindingsKt.setAnimatedIsVisible(this.shimmer.getRoot(), loading);
    }
    if (greetingFlags != 0L) {
      TextViewBindingAdapter.setText(this.footerText, greeting);
    }
    if ((dirtyFlags & 0x5080L) != 0L) {
      TextViewBindingsKt.setDrawableEnd(this.footerText, dropDownIcon);
      ViewBindingsKt.setAccessibilityInfo(this.footerText, dropdownRoleDescription, switchUserActionLabel, hasRelatedUsersValue);
      // footerText gets id 2, which calls requestReload, and is clickable only when
      // hasRelatedUsers is true.
      ViewBindingAdapter.setOnClick(this.footerText, this.switchUserClickListener, hasRelatedUsers);
    }
    if ((dirtyFlags & 0x6008L) != 0L) {
      TextViewBindingsKt.setTextAppearanceCompat(this.footerText, headingStyle);
    }
    // Runs the shimmer include's pending bindings after this binding's views are updated.
    ViewDataBinding.executeBindingsOn(shimmer);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the current view models at click time. A click while the matching model is null does
    // nothing, and an unknown sourceId falls through.
    UserViewModel userViewModel = this.mUserViewModel;
    HomeViewModel homeViewModel = this.mHomeViewModel;
    // homeViewModel != null
    boolean homeViewModelJavaLangObjectNull = false;

    switch(sourceId) {
      // Id 1 comes from profileClickListener, which is attached to menuButton.
      case 1: {
        // homeViewModel != null
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {
          homeViewModel.signInEventTrigger();
        }
        break;
      }
      case 2: {
        // userViewModel != null
        boolean userViewModelJavaLangObjectNull = (userViewModel) != (null);
        if (userViewModelJavaLangObjectNull) {
          userViewModel.requestReload();
        }
        break;
      }
      case 3: {
        // homeViewModel != null
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {
          homeViewModel.bookingEventTrigger();
        }
        break;
      }
      case 4: {
        // homeViewModel != null
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {
          homeViewModel.cancelEventTrigger();
        }
        break;
      }
      case 5: {
        // homeViewModel != null
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {
          homeViewModel.enableEventTrigger();
        }
        break;
      }
    }
  }
}

/*
 * Implements data binding for a checkout-user row that shows whose purchase it is, a profile badge
 * and an avatar, and lets the whole row act as a user-switch button. Two bound variables (the user
 * model and a logged-in flag) and two LiveData sources from the model feed one dirty-bit mask.
 * Setters and LiveData callbacks set bits and request a rebind. executeBindings snapshots the
 * mask, recomputes only the values those bits affect and pushes them to the views. Clicks on the
 * row go through ClickHandler back into _internalCallbackOnClick, which asks the model to reload.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import callback.ClickHandler;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;
import image.ImageBindingAdapter;
import com.weldaza.horizonfitnesscenter.R;

/**
 * The views userNameView, avatarView and badgeView and the variables mCheckoutUser and mLoggedIn
 * are inherited from CheckoutUserBinding.
 */
public class SwitchUserBinding extends CheckoutUserBinding implements ClickHandler.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set; the constructor then replaces it with the all bit through
   * invalidateAll. Bits above 0x10 are only ever set on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public SwitchUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the four tagged views of the layout into an array indexed by binding
    // position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SwitchUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two LiveData registration slots, 0 and 1, used in
    // executeBindings.
    super(bindingComponent, root, 2
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.userNameView.setTag(null);
    this.avatarView.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }

  /**
   * Called for local field 0, the selected-user LiveData. fieldId 0 means the whole value changed,
   * which sets bit 0x1 and returns true so ViewDataBinding requests a rebind.
   */
  private boolean onChangeProfile(LiveData<UserIdentityState> checkoutUserSelectedUserLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same pattern for local field 1, the related-users LiveData, setting bit 0x2.
   */
  private boolean onChangeSwitching(LiveData<Boolean> checkoutUserHasRelatedUsers, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    UserViewModel checkoutUser = mCheckoutUser;
    // checkoutUser != null
    boolean checkoutUserJavaLangObjectNull = false;

    checkoutUserJavaLangObjectNull = (checkoutUser) != (null);
    if (checkoutUserJavaLangObjectNull) {
      checkoutUser.requestReload();
    }
  }

  // Dirty bits: 0x1 selected user, 0x2 related users, 0x4 checkout user, 0x8 logged in, 0x10 all.
  @Override
  protected void executeBindings() {
    // Snapshotting and clearing under the lock means a change that arrives mid-bind sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserViewModel checkoutUser = mCheckoutUser;
    Boolean loggedIn = mLoggedIn;
    boolean switchEnabled = false;
    String buyingForText;
    Boolean hasRelatedUsers;
    boolean androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers;
    String checkoutUserInitials;
    String profileImageUrl;

    // 0x1f covers all five input bits; with none set, every derived value stays null or false.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x15 is selected user, checkout user or all; any of these can change the name text and the
      // badge.
      if ((dirtyFlags & 0x15L) != 0) {
        // read checkoutUser.selectedUserLiveData
        LiveData<UserIdentityState> checkoutUserSelectedUserLiveData;
        if (checkoutUser != null) {
          checkoutUserSelectedUserLiveData = checkoutUser.getSelectedUserLiveData();
        } else {
          checkoutUserSelectedUserLiveData = null;
        }
        // Registering as local field 0 moves the observer to the current LiveData, so its later
        // changes arrive through onChangeProfile.
        updateLiveDataRegistration(0, checkoutUserSelectedUserLiveData);

        UserIdentityState profile;
        if (checkoutUserSelectedUserLiveData != null) {
          profile = checkoutUserSelectedUserLiveData.getValue();
        } else {
          profile = null;
        }

        String firstName;
        if (profile != null) {
          firstName = profile.getFirstName();
          profileImageUrl = profile.getProfileImageUrl();
          checkoutUserInitials = profile.getInitials();
        } else {
          checkoutUserInitials = null;
          firstName = null;
          profileImageUrl = null;
        }
        // firstName is null when no profile is loaded, and it is still passed as the format
        // argument.
        buyingForText = userNameView.getResources().getString(R.string.buying_for_user, firstName);
      } else {
        checkoutUserInitials = null;
        buyingForText = null;
        profileImageUrl = null;
      }

      // 0x1e is related users, checkout user, logged in or all; logged in is included because it
      // feeds switchEnabled below.
      long relatedUsersFlags = dirtyFlags & 0x1eL;
      if (relatedUsersFlags != 0) {
        // read checkoutUser.hasRelatedUsers
        LiveData<Boolean> checkoutUserHasRelatedUsers;
        if (checkoutUser != null) {
          checkoutUserHasRelatedUsers = checkoutUser.getHasRelatedUsersLiveData();
        } else {
          checkoutUserHasRelatedUsers = null;
        }
        // Slot 1 routes later changes of this LiveData through onChangeSwitching.
        updateLiveDataRegistration(1, checkoutUserHasRelatedUsers);
        if (checkoutUserHasRelatedUsers != null) {
          hasRelatedUsers = checkoutUserHasRelatedUsers.getValue();
        } else {
          hasRelatedUsers = null;
        }
        // safeUnbox turns a null value into false, so a missing model or LiveData value disables
        // the switch option.
        androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers = ViewDataBinding.safeUnbox(hasRelatedUsers);
        if (relatedUsersFlags != 0) {
          if (androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers) {
            // 0x100 records that related users exist; only then is loggedIn evaluated below.
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
      } else {
        hasRelatedUsers = null;
        androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers = false;
      }
    } else {
      hasRelatedUsers = null;
      buyingForText = null;
      androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers = false;
      profileImageUrl = null;
      checkoutUserInitials = null;
    }

    // read !safeUnbox(loggedIn)
    boolean fieldUnboxedLogin = (dirtyFlags & 0x100L) != 0 ? !ViewDataBinding.safeUnbox(loggedIn) : false;
    // switchEnabled ends up true only when related users exist and the user isn't logged in. For
    // example, hasRelatedUsers true and loggedIn false set 0x100, so fieldUnboxedLogin is true and
    // switchEnabled is true; a null loggedIn also counts as not logged in.
    long clickFlags = dirtyFlags & 0x1eL;
    String localizedRootGetResourcesGetStringRStringActionLabelSwitchUser;
    if (clickFlags != 0) {
      if (androidxDatabindingViewDataBindingSafeUnboxCheckoutUserHasRelatedUsers) {
        switchEnabled = fieldUnboxedLogin;
      }
      if (clickFlags != 0) {
        // 0x40 and 0x20 record the chosen branch, on the local copy only.
        dirtyFlags |= switchEnabled ? 0x40L : 0x20L;
      }
      if (switchEnabled) {
        // The accessibility action label is only loaded when the row is clickable; otherwise null
        // is passed.
        localizedRootGetResourcesGetStringRStringActionLabelSwitchUser = mboundView0.getResources().getString(R.string.action_label_switch_user);
      } else {
        localizedRootGetResourcesGetStringRStringActionLabelSwitchUser = null;
      }
    } else {
      localizedRootGetResourcesGetStringRStringActionLabelSwitchUser = null;
    }

    // batch finished
    if ((dirtyFlags & 0x16L) != 0) {
      // 0x16 is related users, checkout user or all. Root visibility follows hasRelatedUsers,
      // which has already been computed because 0x16 lies inside 0x1e.
      ViewBindingsKt.setIsVisible(this.mboundView0, hasRelatedUsers);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      // Passes switchEnabled as the clickable flag together with the click callback.
      ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback2, switchEnabled);
      ViewBindingsKt.setAccessibilityInfo(this.mboundView0, null, localizedRootGetResourcesGetStringRStringActionLabelSwitchUser, null);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.userNameView, buyingForText);
      // The badge receives the image URL and the initials from the same profile snapshot as the
      // name text.
      ImageBindingAdapter.setProfileImage(this.badgeView, profileImageUrl, checkoutUserInitials, "profileInitials", null, null);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // 0x18 is logged in or all; avatar visibility depends only on loggedIn.
      ViewBindingsKt.setIsVisible(this.avatarView, loggedIn);
    }
  }

  @Override
  public void setLoggedIn(@Nullable Boolean LoggedIn) {
    this.mLoggedIn = LoggedIn;
    // Marks bit 0x8 before requesting a rebind. Property id 2 is the one setVariable routes to
    // this setter.
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setCheckoutUser(@Nullable UserViewModel CheckoutUser) {
    this.mCheckoutUser = CheckoutUser;
    // Bit 0x4 makes executeBindings read both LiveData sources again from the new model and
    // re-register them.
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, because invalidateAll leaves 0x10
      // set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; 0x10 alone is enough because every mask tested in
        // executeBindings includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateLiveDataRegistration slots; unknown ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeProfile((LiveData<UserIdentityState>) object, fieldId);
      case 1 :
        return onChangeSwitching((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for variable ids this binding doesn't handle, leaving its state unchanged.
    boolean variableSet = true;
    if (10 == variableId) {
      setCheckoutUser((UserViewModel) variable);
    }
    else if (2 == variableId) {
      setLoggedIn((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}

/*
 * Binds a profile-switch row: a ConstraintLayout root holding an image and a title, driven by a
 * user view model and a waitlist status view model. Setters and LiveData change callbacks set bits
 * in dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads only the LiveData values whose inputs changed, and pushes the results to the
 * views. The selected user feeds the image and, with the card's message resource id, the title.
 * The card's actionable flag decides whether the root is clickable and what its accessibility
 * action label is, and a click asks the user view model to reload.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import callback.ClickHandler;
import app.filters.UserIdentityState;
import app.filters.UserViewModel;
import image.ImageBindingAdapter;
import app.binding.ViewBindingsKt;
import com.weldaza.horizonfitnesscenter.R;
import feature.book.viewmodel.WaitlistStatusViewModel;

public class ProfileSwitchBinding extends ItemDetailBinding implements
  ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener userClickListener;

  /**
   * Bit meanings: 0x1 selected-user LiveData, 0x2 message-id LiveData, 0x4 actionable LiveData,
   * 0x8 item model, 0x10 card model, 0x20 full invalidate. It starts at -1 so that every bit is
   * set before invalidateAll runs.
   */
  private long dirtyFlags = -1;

  public ProfileSwitchBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
    this(bindingComponent, root,
      mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProfileSwitchBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
    // The bindings array holds the root layout at index 0, the image at index 1 and the title at
    // index 2, and the 3 matches the three LiveData registration slots used in executeBindings.
    super(bindingComponent, root, 3,
      (ImageView) bindings[1],
      (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    userClickListener =
      new ClickHandler(this, 1);
    // This runs after the click listener exists, so the first binding pass can attach it to the
    // root.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask tested in executeBindings, so all of the view groups are
      // refreshed.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id is
    // ignored and returns false.
    if (10 == variableId) {
      setItemModel((UserViewModel) variable);
    } else if (11 == variableId) {
      setCardModel((WaitlistStatusViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable UserViewModel ItemModel) {
    this.mItemModel = ItemModel;
    synchronized (this) {
      // 0x8 is in the masks 0x3b and 0x29, so a new user model rebinds the title and the image but
      // not the click state.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setCardModel(@Nullable WaitlistStatusViewModel CardModel) {
    this.mCardModel = CardModel;
    synchronized (this) {
      // Example: with only 0x10 set, 0x10 & 0x3b and 0x10 & 0x34 are non-zero while 0x10 & 0x29 is
      // zero. So the title, click and accessibility bindings rerun, and the image is left alone.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable,
                                  int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the selected user, 1 is
    // the message id, 2 is actionable. Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0:
        return onDetailChanged((LiveData<UserIdentityState>) observable,
          fieldId);
      case 1:
        return onCountChanged((MediatorLiveData<Integer>) observable, fieldId);
      case 2:
        return onSwitchChanged((LiveData<Boolean>) observable, fieldId);
    }
    return false;
  }

  private boolean onDetailChanged(LiveData<UserIdentityState> DetailLiveData,
                                  int fieldId) {
    // Only fieldId 0 marks the binding dirty. Any other id returns false and causes no rebind.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onCountChanged(MediatorLiveData<Integer> CountLiveData,
                                 int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onSwitchChanged(LiveData<Boolean> SwitchLiveData,
                                  int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // itemModel
    final UserViewModel itemModel = this.mItemModel;
    // itemModel != null
    boolean itemModelJavaLangObjectNull = false;
    itemModelJavaLangObjectNull = (itemModel) != (null);

    // The model is read into a local once, so a concurrent setItemModel cannot null it between the
    // check and the call.
    if (itemModelJavaLangObjectNull) {


      itemModel.requestReload();
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field values
    // localize variables for thread safety
    // itemModel
    final UserViewModel itemModel = this.mItemModel;
    // cardModel
    final WaitlistStatusViewModel cardModel = this.mCardModel;
    // itemModel.selectedUserLiveData
    LiveData<UserIdentityState> itemModelSelectedUserLiveData = null;
    // cardModel.actionable
    LiveData<Boolean> itemModelActionable = null;
    // cardModel.messageResId
    int androidViewViewGetContextCardModelMessageResId = 0;
    // detail
    UserIdentityState detail = null;
    // count
    LiveData<Integer> count = null;
    // title text
    java.lang.String androidViewViewGetContextStringCard = null;
    // safeUnbox(actionable)
    boolean actionableBoolean = false;
    // detail.profileImageUrl
    java.lang.String detailProfileImageUrl = null;
    // detail.firstName
    java.lang.String detailFirstName = null;
    // detail.initials
    java.lang.String detailInitials = null;
    // actionable ? R.string.action_label_switch_user : null
    java.lang.String itemModelR_stringActionLabelSwitchUser = null;
    // actionable
    java.lang.Boolean actionable = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x3b covers everything the title depends on: the selected user (0x1), the message id
      // (0x2), both models and the full invalidate.
      if ((dirtyFlags & 0x3bL) != 0) {

        if (itemModel != null) {
          // read itemModel.selectedUserLiveData
          itemModelSelectedUserLiveData = itemModel.getSelectedUserLiveData();
        }
        // Registering null when there is no model drops any earlier observation in slot 0.
        updateLiveDataRegistration(0, itemModelSelectedUserLiveData);


        if (itemModelSelectedUserLiveData != null) {
          // read itemModel.selectedUserLiveData.getValue()
          detail = itemModelSelectedUserLiveData.getValue();
        }


        if (detail != null) {
          // read detail.firstName
          detailFirstName = detail.getFirstName();
        }


        if (cardModel != null) {
          // read cardModel.messageResId
          count = cardModel.getMessageResId();
        }
        updateLiveDataRegistration(1, count);


        // read cardModel.messageResId.getValue()
        androidViewViewGetContextCardModelMessageResId = ViewDataBinding.safeUnbox(count != null ? count.getValue() : null);
        // read android.view.View.getContext()
        android.content.Context androidViewGetContext = getRoot().getContext();


        // Example: an id of 0 leaves the title text null. A non-zero id is formatted with the
        // first name, which is itself null when there is no selected user.
        if (androidViewViewGetContextCardModelMessageResId != 0) {
          androidViewViewGetContextStringCard = androidViewGetContext.getString(androidViewViewGetContextCardModelMessageResId, detailFirstName);
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (cardModel != null) {
          // read cardModel.actionable
          itemModelActionable = cardModel.getActionable();
        }
        updateLiveDataRegistration(2, itemModelActionable);


        if (itemModelActionable != null) {
          // read cardModel.actionable.getValue()
          actionable = itemModelActionable.getValue();
        }


        // read safeUnbox(actionable)
        actionableBoolean = ViewDataBinding.safeUnbox(actionable);
        if ((dirtyFlags & 0x34L) != 0) {
          if (actionableBoolean) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }


        // The action label exists only when the card is actionable. Otherwise null is passed on to
        // the accessibility binding.
        itemModelR_stringActionLabelSwitchUser = ((actionableBoolean) ? rootLayout.getResources().getString(R.string.action_label_switch_user) : null);
      }
      // 0x29 is a subset of 0x3b, so whenever the image needs a rebind, detail has already been
      // read in the title block above.
      if ((dirtyFlags & 0x29L) != 0) {

        if (detail != null) {
          // read detail.profileImageUrl
          detailProfileImageUrl = detail.getProfileImageUrl();
          // read detail.initials
          detailInitials = detail.getInitials();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {

      // actionableBoolean is passed as the clickable flag, so when the card is not actionable
      // (including a null value) the root is made non-clickable.
      ViewBindingAdapter.setOnClick(this.rootLayout, userClickListener, actionableBoolean);
      ViewBindingsKt.setAccessibilityInfo(this.rootLayout, null, itemModelR_stringActionLabelSwitchUser, null);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      // The URL and the initials are both null when no user is selected.
      ImageBindingAdapter.loadImage(this.image, detailProfileImageUrl, detailInitials, "profileInitials", null, null);
    }
    if ((dirtyFlags & 0x3bL) != 0) {

      // A null title text is set whenever the message id is 0.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidViewViewGetContextStringCard);
    }
  }
}

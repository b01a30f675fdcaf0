/*
 * Holds typed references to the views of the edit-profile layout, so callers can reach its fields
 * without their own lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and passes it to bind. bind finds each child by id, wraps included
 * sub-layouts in their own binding types, and hands all results to the private constructor in one
 * positional call. Every field is final and set once, so a binding is a fixed snapshot of one view
 * tree. A layout change that drops a required id makes bind throw instead of returning a partly
 * filled object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.feature.profile.NoInputAutocompleteTextView;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private.
 * Callers read the public fields directly, and getRoot returns the top view, which is what must be
 * placed in the view hierarchy.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is kept private and exposed through
   * getRoot, and it is the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfoHeader;

  /**
   * Holds the ToolbarBinding built from the view with id appToolbar, not that view itself. The raw
   * view exists only as a local inside bind.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Each field ending in Input is an editable text view, and the matching field ending in Layout
   * is the TextInputLayout that wraps it and shows its hint and error text. bind requires both of
   * each pair, so removing either from the layout makes binding fail.
   */
  @NonNull
  public final TextInputEditText birthdayInput;

  @NonNull
  public final TextInputLayout birthdayLayout;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * changing this group's visibility shows or hides those views together. Which views it
   * references is set in the layout resource.
   */
  @NonNull
  public final Group callLocationGroup;

  /**
   * Wrapper binding for the included call-location layout, built the same way as appToolbar: the
   * view is found by id, then passed to CallLocationBinding.bind.
   */
  @NonNull
  public final CallLocationBinding callLocationLayout;

  /**
   * Kept as a plain View because nothing more specific is needed from it; bind only checks that it
   * exists.
   */
  @NonNull
  public final View callLocationTopGutter;

  @NonNull
  public final TextInputEditText cellPhoneInput;

  @NonNull
  public final TextInputLayout cellPhoneLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView contactInfoHeader;

  /**
   * Typed as a plain AutoCompleteTextView, unlike genderInput and referredByInput, which use
   * NoInputAutocompleteTextView. The type in bind's matching local must agree with this field for
   * the constructor call to compile.
   */
  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final ImageView editOpenIcon;

  /**
   * A nested ConstraintLayout found by id inside the root. It is a different object from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout editProfileForm;

  /**
   * Not looked up by id: bind casts the root view itself into this field. rootLayout and getRoot()
   * therefore return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCheckBox emailOptInCheckbox;

  @NonNull
  public final TextInputLayout emailOptInLayout;

  @NonNull
  public final TextInputEditText emergencyContactEmailInput;

  @NonNull
  public final TextInputLayout emergencyContactEmailLayout;

  @NonNull
  public final TextView emergencyContactInfoHeader;

  @NonNull
  public final TextInputEditText emergencyContactNameInput;

  @NonNull
  public final TextInputLayout emergencyContactNameLayout;

  @NonNull
  public final TextInputEditText emergencyContactPhoneInput;

  @NonNull
  public final TextInputLayout emergencyContactPhoneLayout;

  @NonNull
  public final TextInputEditText emergencyContactRelationshipInput;

  @NonNull
  public final TextInputLayout emergencyContactRelationshipLayout;

  /**
   * Wrapper binding for the included empty-state layout, produced by EmptyViewBinding.bind from
   * the view with id emptyLayout.
   */
  @NonNull
  public final EmptyViewBinding emptyLayout;

  /**
   * A ConstraintLayout Flow helper arranges the views it references in rows or columns according
   * to its layout attributes. It holds no child views of its own.
   */
  @NonNull
  public final Flow formFieldsFlow;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final NoInputAutocompleteTextView genderInput;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final TextInputEditText homePhoneInput;

  @NonNull
  public final TextInputLayout homePhoneLayout;

  @NonNull
  public final MaterialCheckBox liabilityWaiverCheckbox;

  @NonNull
  public final TextInputLayout liabilityWaiverLayout;

  @NonNull
  public final TextView liabilityWaiverMessage;

  /**
   * Wrapper binding for the included loading layout, produced by LoadingBinding.bind from the view
   * with id loadingOverlay.
   */
  @NonNull
  public final LoadingBinding loadingOverlay;

  @NonNull
  public final TextInputEditText middleNameInput;

  @NonNull
  public final TextInputLayout middleNameLayout;

  /**
   * A ConstraintLayout Layer helper can size a background to the combined bounds of its referenced
   * views and apply shared transforms to them. This field's name differs from the resource id bind
   * reads it from, as do the two fields after it.
   */
  @NonNull
  public final Layer accountBackground;

  @NonNull
  public final TextView accountEditButton;

  @NonNull
  public final TextView accountHeader;

  /**
   * A ConstraintLayout Barrier places itself at the outermost edge of the views it references.
   * Other views can constrain to it instead of to any single one of those views.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextInputEditText postalCodeInput;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  @NonNull
  public final NoInputAutocompleteTextView referredByInput;

  @NonNull
  public final TextInputLayout referredByLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AutoCompleteTextView stateInput;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputEditText streetAddressInput;

  @NonNull
  public final TextInputLayout streetAddressLayout;

  /**
   * A second Group. As with callLocationGroup, changing its visibility affects every view it
   * references in the layout.
   */
  @NonNull
  public final Group userAccountGroup;

  @NonNull
  public final TextView userEmailAddress;

  @NonNull
  public final TextInputEditText workPhoneInput;

  @NonNull
  public final TextInputLayout workPhoneLayout;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as TextInputEditText and
   * TextInputLayout, so swapping two same-typed arguments in bind's call would still compile but
   * wire fields to the wrong views. Keep the parameter order and the call at the end of bind in
   * step.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoHeader, @NonNull ToolbarBinding appToolbar,
      @NonNull TextInputEditText birthdayInput, @NonNull TextInputLayout birthdayLayout,
      @NonNull Group callLocationGroup, @NonNull CallLocationBinding callLocationLayout,
      @NonNull View callLocationTopGutter, @NonNull TextInputEditText cellPhoneInput,
      @NonNull TextInputLayout cellPhoneLayout, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout cityLayout, @NonNull TextView contactInfoHeader,
      @NonNull AutoCompleteTextView countryInput, @NonNull TextInputLayout countryLayout,
      @NonNull ImageView editOpenIcon, @NonNull ConstraintLayout editProfileForm,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialCheckBox emailOptInCheckbox,
      @NonNull TextInputLayout emailOptInLayout,
      @NonNull TextInputEditText emergencyContactEmailInput,
      @NonNull TextInputLayout emergencyContactEmailLayout,
      @NonNull TextView emergencyContactInfoHeader,
      @NonNull TextInputEditText emergencyContactNameInput,
      @NonNull TextInputLayout emergencyContactNameLayout,
      @NonNull TextInputEditText emergencyContactPhoneInput,
      @NonNull TextInputLayout emergencyContactPhoneLayout,
      @NonNull TextInputEditText emergencyContactRelationshipInput,
      @NonNull TextInputLayout emergencyContactRelationshipLayout,
      @NonNull EmptyViewBinding emptyLayout, @NonNull Flow formFieldsFlow, @NonNull TextView fullName,
      @NonNull NoInputAutocompleteTextView genderInput, @NonNull TextInputLayout genderLayout,
      @NonNull TextInputEditText homePhoneInput, @NonNull TextInputLayout homePhoneLayout,
      @NonNull MaterialCheckBox liabilityWaiverCheckbox, @NonNull TextInputLayout liabilityWaiverLayout,
      @NonNull TextView liabilityWaiverMessage, @NonNull LoadingBinding loadingOverlay,
      @NonNull TextInputEditText middleNameInput, @NonNull TextInputLayout middleNameLayout,
      @NonNull Layer accountBackground, @NonNull TextView accountEditButton,
      @NonNull TextView accountHeader, @NonNull Barrier nameBarrier,
      @NonNull TextInputEditText postalCodeInput, @NonNull TextInputLayout postalCodeLayout,
      @NonNull NoInputAutocompleteTextView referredByInput,
      @NonNull TextInputLayout referredByLayout, @NonNull ScrollView scrollView,
      @NonNull AutoCompleteTextView stateInput, @NonNull TextInputLayout stateLayout,
      @NonNull TextInputEditText streetAddressInput,
      @NonNull TextInputLayout streetAddressLayout, @NonNull Group userAccountGroup,
      @NonNull TextView userEmailAddress, @NonNull TextInputEditText workPhoneInput,
      @NonNull TextInputLayout workPhoneLayout) {
    // Plain one-to-one assignments with no checks, because bind has already broken out on any null
    // view before it reaches the constructor.
    this.rootView = rootView;
    this.additionalInfoHeader = additionalInfoHeader;
    this.appToolbar = appToolbar;
    this.birthdayInput = birthdayInput;
    this.birthdayLayout = birthdayLayout;
    this.callLocationGroup = callLocationGroup;
    this.callLocationLayout = callLocationLayout;
    this.callLocationTopGutter = callLocationTopGutter;
    this.cellPhoneInput = cellPhoneInput;
    this.cellPhoneLayout = cellPhoneLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.contactInfoHeader = contactInfoHeader;
    this.countryInput = countryInput;
    this.countryLayout = countryLayout;
    this.editOpenIcon = editOpenIcon;
    this.editProfileForm = editProfileForm;
    this.rootLayout = rootLayout;
    this.emailOptInCheckbox = emailOptInCheckbox;
    this.emailOptInLayout = emailOptInLayout;
    this.emergencyContactEmailInput = emergencyContactEmailInput;
    this.emergencyContactEmailLayout = emergencyContactEmailLayout;
    this.emergencyContactInfoHeader = emergencyContactInfoHeader;
    this.emergencyContactNameInput = emergencyContactNameInput;
    this.emergencyContactNameLayout = emergencyContactNameLayout;
    this.emergencyContactPhoneInput = emergencyContactPhoneInput;
    this.emergencyContactPhoneLayout = emergencyContactPhoneLayout;
    this.emergencyContactRelationshipInput = emergencyContactRelationshipInput;
    this.emergencyContactRelationshipLayout = emergencyContactRelationshipLayout;
    this.emptyLayout = emptyLayout;
    this.formFieldsFlow = formFieldsFlow;
    this.fullName = fullName;
    this.genderInput = genderInput;
    this.genderLayout = genderLayout;
    this.homePhoneInput = homePhoneInput;
    this.homePhoneLayout = homePhoneLayout;
    this.liabilityWaiverCheckbox = liabilityWaiverCheckbox;
    this.liabilityWaiverLayout = liabilityWaiverLayout;
    this.liabilityWaiverMessage = liabilityWaiverMessage;
    this.loadingOverlay = loadingOverlay;
    this.middleNameInput = middleNameInput;
    this.middleNameLayout = middleNameLayout;
    this.accountBackground = accountBackground;
    this.accountEditButton = accountEditButton;
    this.accountHeader = accountHeader;
    this.nameBarrier = nameBarrier;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeLayout = postalCodeLayout;
    this.referredByInput = referredByInput;
    this.referredByLayout = referredByLayout;
    this.scrollView = scrollView;
    this.stateInput = stateInput;
    this.stateLayout = stateLayout;
    this.streetAddressInput = streetAddressInput;
    this.streetAddressLayout = streetAddressLayout;
    this.userAccountGroup = userAccountGroup;
    this.userEmailAddress = userEmailAddress;
    this.workPhoneInput = workPhoneInput;
    this.workPhoneLayout = workPhoneLayout;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout. This narrows ViewBinding's View
   * return type, which Java allows for an override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the edit-profile layout and binds it in one step. parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets LayoutInflater create layout
    // params suited to that parent while keeping the view detached. With a null parent, the root
    // gets no params from a parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind propagates to the caller of inflate unchanged.
    return bind(root);
  }

  /**
   * Use this method when the view tree already exists, for example when it was inflated elsewhere.
   * rootView must be a ConstraintLayout, and it must contain every id looked up below.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed.
    // The labeled block lets every lookup share the single failure path after it, while the
    // success path returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.additionalInfoHeader;
      // findChildViewById is generic and returns whatever type the local asks for. If the layout
      // gives this id a view of an incompatible class, the failure is a ClassCastException here,
      // not the missing-view exception. It searches the root's descendants, not the root itself.
      TextView additionalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoHeader == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included view is found first and checked for null here. Only then is it handed to the
      // nested binding's own bind, and the result is kept instead of the raw view.
      ToolbarBinding appToolbarBinding = ToolbarBinding.bind(appToolbar);

      id = R.id.birthdayInput;
      TextInputEditText birthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.callLocationGroup;
      Group callLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (callLocationGroup == null) {
        break missingId;
      }

      id = R.id.callLocationLayout;
      View callLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLocationLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the raw view found under callLocationLayout is only passed
      // on, and the stored field is the CallLocationBinding built from it.
      CallLocationBinding callLocationLayoutBinding = CallLocationBinding.bind(callLocationLayout);

      id = R.id.callLocationTopGutter;
      View callLocationTopGutter = ViewBindings.findChildViewById(rootView, id);
      if (callLocationTopGutter == null) {
        break missingId;
      }

      id = R.id.cellPhoneInput;
      TextInputEditText cellPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneInput == null) {
        break missingId;
      }

      id = R.id.cellPhoneLayout;
      TextInputLayout cellPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneLayout == null) {
        break missingId;
      }

      id = R.id.cityInput;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoHeader;
      TextView contactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoHeader == null) {
        break missingId;
      }

      id = R.id.countryInput;
      AutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.editOpenIcon;
      ImageView editOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (editOpenIcon == null) {
        break missingId;
      }

      id = R.id.editProfileForm;
      ConstraintLayout editProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (editProfileForm == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches the root's
      // descendants. If rootView is not a ConstraintLayout, this line throws ClassCastException,
      // and only after all the lookups above have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.emailOptInCheckbox;
      MaterialCheckBox emailOptInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (emailOptInCheckbox == null) {
        break missingId;
      }

      id = R.id.emailOptInLayout;
      TextInputLayout emailOptInLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailOptInLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactEmailInput;
      TextInputEditText emergencyContactEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactEmailInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactEmailLayout;
      TextInputLayout emergencyContactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactEmailLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactInfoHeader;
      TextView emergencyContactInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactInfoHeader == null) {
        break missingId;
      }

      id = R.id.emergencyContactNameInput;
      TextInputEditText emergencyContactNameInput = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactNameInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactNameLayout;
      TextInputLayout emergencyContactNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactNameLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactPhoneInput;
      TextInputEditText emergencyContactPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactPhoneInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactPhoneLayout;
      TextInputLayout emergencyContactPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactPhoneLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactRelationshipInput;
      TextInputEditText emergencyContactRelationshipInput = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactRelationshipInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactRelationshipLayout;
      TextInputLayout emergencyContactRelationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactRelationshipLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // As with the other included layouts, only the EmptyViewBinding result reaches the
      // constructor.
      EmptyViewBinding emptyLayoutBinding = EmptyViewBinding.bind(emptyLayout);

      id = R.id.formFieldsFlow;
      Flow formFieldsFlow = ViewBindings.findChildViewById(rootView, id);
      if (formFieldsFlow == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.genderInput;
      NoInputAutocompleteTextView genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      TextInputLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.homePhoneInput;
      TextInputEditText homePhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneInput == null) {
        break missingId;
      }

      id = R.id.homePhoneLayout;
      TextInputLayout homePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneLayout == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverCheckbox;
      MaterialCheckBox liabilityWaiverCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (liabilityWaiverCheckbox == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverLayout;
      TextInputLayout liabilityWaiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (liabilityWaiverLayout == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverMessage;
      TextView liabilityWaiverMessage = ViewBindings.findChildViewById(rootView, id);
      if (liabilityWaiverMessage == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // The loading overlay is wrapped in the same way, and loadingOverlayBinding is what the
      // constructor receives.
      LoadingBinding loadingOverlayBinding = LoadingBinding.bind(loadingOverlay);

      id = R.id.middleNameInput;
      TextInputEditText middleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (middleNameInput == null) {
        break missingId;
      }

      id = R.id.middleNameLayout;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      // The resource id name differs from the local and field name. Renaming the field does not
      // change which id is read, so edit the id constant here when the layout id changes.
      id = R.id.mindbodyAccountBackground;
      Layer accountBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountBackground == null) {
        break missingId;
      }

      id = R.id.mindbodyAccountEditButton;
      TextView accountEditButton = ViewBindings.findChildViewById(rootView, id);
      if (accountEditButton == null) {
        break missingId;
      }

      id = R.id.mindbodyAccountHeader;
      TextView accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.nameBarrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      TextInputEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.postalCodeLayout;
      TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      id = R.id.referredByInput;
      NoInputAutocompleteTextView referredByInput = ViewBindings.findChildViewById(rootView, id);
      if (referredByInput == null) {
        break missingId;
      }

      id = R.id.referredByLayout;
      TextInputLayout referredByLayout = ViewBindings.findChildViewById(rootView, id);
      if (referredByLayout == null) {
        break missingId;
      }

      // This id constant is read from another package's R class, not the app's own R. The lookup
      // succeeds only when that constant equals the id the layout assigns to the scroll view.
      id = sdk.pendo.io.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateInput;
      AutoCompleteTextView stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.streetAddressInput;
      TextInputEditText streetAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressInput == null) {
        break missingId;
      }

      id = R.id.streetAddressLayout;
      TextInputLayout streetAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressLayout == null) {
        break missingId;
      }

      id = R.id.userAccountGroup;
      Group userAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (userAccountGroup == null) {
        break missingId;
      }

      id = R.id.userEmailAddress;
      TextView userEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (userEmailAddress == null) {
        break missingId;
      }

      id = R.id.workPhoneInput;
      TextInputEditText workPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (workPhoneInput == null) {
        break missingId;
      }

      id = R.id.workPhoneLayout;
      TextInputLayout workPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (workPhoneLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. Both casts yield the same
      // object, so rootView and rootLayout end up identical. Argument order mirrors the
      // constructor's parameter list exactly.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, additionalInfoHeader,
          appToolbarBinding, birthdayInput, birthdayLayout, callLocationGroup,
          callLocationLayoutBinding, callLocationTopGutter, cellPhoneInput, cellPhoneLayout,
          cityInput, cityLayout, contactInfoHeader, countryInput, countryLayout, editOpenIcon,
          editProfileForm, rootLayout, emailOptInCheckbox, emailOptInLayout,
          emergencyContactEmailInput, emergencyContactEmailLayout, emergencyContactInfoHeader,
          emergencyContactNameInput, emergencyContactNameLayout, emergencyContactPhoneInput,
          emergencyContactPhoneLayout, emergencyContactRelationshipInput,
          emergencyContactRelationshipLayout, emptyLayoutBinding, formFieldsFlow, fullName,
          genderInput, genderLayout, homePhoneInput, homePhoneLayout, liabilityWaiverCheckbox,
          liabilityWaiverLayout, liabilityWaiverMessage, loadingOverlayBinding, middleNameInput,
          middleNameLayout, accountBackground, accountEditButton,
          accountHeader, nameBarrier, postalCodeInput, postalCodeLayout, referredByInput,
          referredByLayout, scrollView, stateInput, stateLayout, streetAddressInput,
          streetAddressLayout, userAccountGroup, userEmailAddress, workPhoneInput,
          workPhoneLayout);
    }
    // Reached only through a break, with id holding the last id assigned. getResourceName returns
    // the name in package:type/entry form, so a missing cityInput yields something like
    // com.example:id/cityInput.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, for example "Missing
    // required view with ID: com.example:id/cityInput".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

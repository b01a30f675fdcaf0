/*
 * Binds the location picker fragment layout: a brand image, three SmartSpinner widgets for
 * country, state and studio, a picker container and a save button inside a ConstraintLayout root.
 * Either inflate overload ends in bind, which resolves each child by ID in a fixed order and
 * throws NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.fma.views.widgets.SmartSpinner;
import com.weldaza.horizonfitnesscenter.R;

/**
 * fragment_location_picker.xml
 */
public final class LocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final SmartSpinner countrySpinner;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SmartSpinner stateSpinner;

  @NonNull
  public final SmartSpinner studioSpinner;

  private LocationPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brandImage,
      @NonNull SmartSpinner countrySpinner, @NonNull LinearLayout pickerContainer,
      @NonNull ConstraintLayout formLayout, @NonNull Button saveButton,
      @NonNull SmartSpinner stateSpinner, @NonNull SmartSpinner studioSpinner) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.countrySpinner = countrySpinner;
    this.pickerContainer = pickerContainer;
    this.formLayout = formLayout;
    this.saveButton = saveButton;
    this.stateSpinner = stateSpinner;
    this.studioSpinner = studioSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the inflated root rather than the parent is passed to bind;
    // attaching happens through addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is brandImage, country, pickerContainer, saveLocation, state, studio; if
      // both state and studio were missing, the exception would name state.
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.country;
      SmartSpinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      // formLayout is the root itself, not a looked-up child, so it needs no null check and is the
      // same object that getRoot() returns.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.saveLocation;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.state;
      SmartSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.studio;
      SmartSpinner studioSpinner = ViewBindings.findChildViewById(rootView, id);
      if (studioSpinner == null) {
        break missingId;
      }

      // The unchecked casts mean a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID message.
      return new LocationPickerBinding((ConstraintLayout) rootView, brandImage, countrySpinner,
          pickerContainer, formLayout, saveButton, stateSpinner, studioSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

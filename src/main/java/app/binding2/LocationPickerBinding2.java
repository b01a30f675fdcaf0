/*
 * View binding for the quick picker dialog layout. inflate builds the view tree, and bind looks up
 * its five required children, wrapping the two included layouts in their own bindings. Lookups run
 * in a fixed order inside a labeled block. The first missing view breaks out and is reported by
 * resource name in a NullPointerException, so a binding is created only when every child exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class LocationPickerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final Button pickerOtherLocations;

  @NonNull
  public final PickerItemBinding selectedLocationView;

  private LocationPickerBinding2(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyLayout, @NonNull RecyclerView list,
      @NonNull FrameLayout loadingView, @NonNull Button pickerOtherLocations,
      @NonNull PickerItemBinding selectedLocationView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.loadingView = loadingView;
    this.pickerOtherLocations = pickerOtherLocations;
    this.selectedLocationView = selectedLocationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterward, so bind always receives the layout's
    // own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPickerBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        // Leaves the labeled block with id still naming the view that was not found.
        break missingId;
      }
      // The included layout is bound by its own binding class, which checks its own children in
      // turn.
      EmptyViewBinding binding_emptyLayout = EmptyViewBinding.bind(emptyLayout);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Resource id loading is exposed as the loadingView field.
      id = R.id.loading;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pickerOtherLocations;
      Button pickerOtherLocations = ViewBindings.findChildViewById(rootView, id);
      if (pickerOtherLocations == null) {
        break missingId;
      }

      id = R.id.selectedLocationView;
      View selectedLocationView = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationView == null) {
        break missingId;
      }
      PickerItemBinding binding_selectedLocationView = PickerItemBinding.bind(selectedLocationView);

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException here.
      return new LocationPickerBinding2((LinearLayout) rootView, binding_emptyLayout, list,
          loadingView, pickerOtherLocations, binding_selectedLocationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

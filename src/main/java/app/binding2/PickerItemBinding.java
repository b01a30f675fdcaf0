/*
 * Wraps one picker row (a LinearLayout holding a check box and two text views) and exposes those
 * children as typed fields. inflate builds the row from R.layout.dialog_quick_picker_item and
 * hands the root to bind, which looks up each child by ID and throws as soon as one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class PickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox pickerStar;

  @NonNull
  public final TextView pickerSubtitle;

  @NonNull
  public final TextView pickerTitle;

  private PickerItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox pickerStar,
      @NonNull TextView pickerSubtitle, @NonNull TextView pickerTitle) {
    this.rootView = rootView;
    this.pickerStar = pickerStar;
    this.pickerSubtitle = pickerSubtitle;
    this.pickerTitle = pickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand afterwards means bind always
    // receives the row root rather than the parent. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_quick_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id on the
    // first child not found, and the exception then names that ID.
    missingId: {
      id = R.id.pickerStar;
      CheckBox pickerStar = ViewBindings.findChildViewById(rootView, id);
      if (pickerStar == null) {
        break missingId;
      }

      id = R.id.pickerSubtitle;
      TextView pickerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerSubtitle == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PickerItemBinding((LinearLayout) rootView, pickerStar, pickerSubtitle, pickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

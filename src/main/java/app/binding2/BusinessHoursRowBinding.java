/*
 * Wraps a table-row layout that holds a day label and an hours label, giving typed access to both
 * children. inflate builds the row from its layout resource and passes it to bind. bind looks up
 * each required child by id and throws NullPointerException naming the first one it cannot find,
 * so a returned binding holds every view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class BusinessHoursRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow row;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView hours;

  private BusinessHoursRowBinding(@NonNull TableRow rootView, @NonNull TableRow row,
      @NonNull TextView dayOfWeek, @NonNull TextView hours) {
    this.rootView = rootView;
    this.row = row;
    this.dayOfWeek = dayOfWeek;
    this.hours = hours;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessHoursRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, and attaching is
    // done by hand below. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.contact_business_hours_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessHoursRowBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block; id then holds the view that was not found.
    int id;
    missingId: {
      // The root itself is the row, so row and getRoot() return the same object; a root that is
      // not a TableRow fails here with ClassCastException.
      TableRow row = (TableRow) rootView;

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      return new BusinessHoursRowBinding((TableRow) rootView, row, dayOfWeek, hours);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

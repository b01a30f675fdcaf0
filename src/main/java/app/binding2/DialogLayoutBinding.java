/*
 * Binds the dialog layout's views into typed fields. inflate builds the view tree and can attach
 * it to a parent, then bind looks up each required child by ID and passes them to the private
 * constructor, so every field is set before an instance exists. A missing child ends binding with
 * a NullPointerException that names its ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.widget.IconButton;
import com.joanzapata.iconify.widget.IconTextView;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout iconographyLayout;

  @NonNull
  public final IconButton shareButton;

  @NonNull
  public final IconTextView titleIconView;

  @NonNull
  public final TextView titleView;

  private DialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout iconographyLayout, @NonNull IconButton shareButton,
      @NonNull IconTextView titleIconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconographyLayout = iconographyLayout;
    this.shareButton = shareButton;
    this.titleIconView = titleIconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root instead of parent, while parent still
    // supplies layout params. Attaching afterwards keeps bind working on the dialog root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves the failed one for the message below. For
    // example, a missing share button leaves id at R.id.shareButton.
    int id;
    missingId: {
      id = R.id.iconographyLayout;
      FrameLayout iconographyLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconographyLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      IconButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleIconView;
      IconTextView titleIconView = ViewBindings.findChildViewById(rootView, id);
      if (titleIconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLayoutBinding((RelativeLayout) rootView, iconographyLayout, shareButton,
          titleIconView, titleView);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the message-with-icon dialog layout to typed fields so callers reach them
 * without repeated lookups. inflate creates the layout and passes its root to bind. bind looks up
 * each child by id and either builds the holder or throws, naming the first id it could not find.
 * The root itself serves as contentLayout, so getRoot and contentLayout return the same
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class DialogMessageWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomPad;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private DialogMessageWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomPad, @NonNull ImageView icon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView message, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.bottomPad = bottomPad;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so the parent still supplies
   * layout params while attaching follows the caller's flag. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static DialogMessageWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageWithIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below. The return
    // at the end of the block is the only normal exit, so reaching the code after the block always
    // means a view was missing.
    missingId: {
      id = R.id.bottomPad;
      Space bottomPad = ViewBindings.findChildViewById(rootView, id);
      if (bottomPad == null) {
        break missingId;
      }

      id = sdk.pendo.io.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = sdk.pendo.io.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DialogMessageWithIconBinding((ConstraintLayout) rootView, bottomPad, icon,
          contentLayout, message, primaryButton, secondaryButton);
    }
    // getResourceName yields the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/primaryButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

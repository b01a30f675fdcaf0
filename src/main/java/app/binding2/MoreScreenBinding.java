/*
 * View binding for the more screen. bind takes an already inflated root, finds its six required
 * children by id in a fixed order, and stores them in final fields alongside the root that getRoot
 * returns. If any lookup fails, control leaves the labeled block and a NullPointerException names
 * the missing id's resource.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class MoreScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView checkInId;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ConstraintLayout userInformation;

  private MoreScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView checkInId, @NonNull TextView clientName,
      @NonNull RecyclerView recyclerView, @NonNull ImageView userIcon,
      @NonNull ConstraintLayout userInformation) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkInId = checkInId;
    this.clientName = clientName;
    this.recyclerView = recyclerView;
    this.userIcon = userIcon;
    this.userInformation = userInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Layout ids differ from field names, for example moreAppToolbar is stored as toolbar.
      // Renaming an id in the layout means changing it here too.
      id = R.id.moreAppToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        // Only the first missing view is reported; later lookups are not attempted.
        break missingId;
      }

      id = R.id.moreClientCheckInId;
      TextView checkInId = ViewBindings.findChildViewById(rootView, id);
      if (checkInId == null) {
        break missingId;
      }

      id = R.id.moreClientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.moreRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.moreUserIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.moreUserInformation;
      // userInformation is a nested ConstraintLayout found by id like the others, not the root.
      ConstraintLayout userInformation = ViewBindings.findChildViewById(rootView, id);
      if (userInformation == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new MoreScreenBinding((LinearLayout) rootView, toolbar, checkInId, clientName,
          recyclerView, userIcon, userInformation);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

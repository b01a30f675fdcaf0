/*
 * Binds an empty-state layout whose root is a LinearLayout, exposing its heading, subheading and
 * explore button as typed fields. bind resolves each child by id in order and treats the root
 * itself as emptyContainer. It throws a NullPointerException naming the first missing id rather
 * than returning a partial binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class EmptyStateBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHeading;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptySubheading;

  @NonNull
  public final Button exploreButton;

  private EmptyStateBinding2(@NonNull LinearLayout rootView, @NonNull TextView emptyHeading,
      @NonNull LinearLayout emptyContainer, @NonNull TextView emptySubheading,
      @NonNull Button exploreButton) {
    this.rootView = rootView;
    this.emptyHeading = emptyHeading;
    this.emptyContainer = emptyContainer;
    this.emptySubheading = emptySubheading;
    this.exploreButton = exploreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // Tracks the id being resolved; its last value is what the error path reports after a break.
    int id;
    missingId: {
      id = R.id.emptyHeading;
      TextView emptyHeading = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeading == null) {
        break missingId;
      }

      // Once the heading is found, a root of another type fails here with a ClassCastException
      // rather than the missing-view error.
      LinearLayout emptyContainer = (LinearLayout) rootView;

      id = R.id.emptySubheading;
      TextView emptySubheading = ViewBindings.findChildViewById(rootView, id);
      if (emptySubheading == null) {
        break missingId;
      }

      id = R.id.exploreButton;
      Button exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }

      return new EmptyStateBinding2((LinearLayout) rootView, emptyHeading, emptyContainer,
          emptySubheading, exploreButton);
    }
    // Only reached via break; for example, a missing explore button leaves id at
    // R.id.exploreButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

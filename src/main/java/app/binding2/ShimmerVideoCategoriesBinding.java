/*
 * Binds an already built placeholder screen whose root is a ConstraintLayout, pairing each
 * placeholder child with a typed field. bind searches the root for every required ID in a fixed
 * order. It either returns a fully populated instance or throws, naming the first ID it could not
 * find. The placeholder children are typed as plain View, so any widget class under those IDs is
 * accepted; only the scroll container must be a ScrollView. Every field is final, so a binding
 * never changes once built.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class ShimmerVideoCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shimmerCategory1Video1;

  @NonNull
  public final View shimmerCategory1Video2;

  @NonNull
  public final View shimmerCategory2Video1;

  @NonNull
  public final View shimmerCategory2Video2;

  @NonNull
  public final View shimmerCategory3Video1;

  @NonNull
  public final View shimmerCategory3Video2;

  @NonNull
  public final View shimmerCategory4Video1;

  @NonNull
  public final View shimmerCategory4Video2;

  /**
   * Holds the same object as rootView, so shimmerContainer and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout shimmerContainer;

  @NonNull
  public final ScrollView shimmerScrollingContent;

  /**
   * Category 1 has a name placeholder but, unlike categories 2 to 4, no ViewAll placeholder; bind
   * neither looks one up nor requires it.
   */
  @NonNull
  public final View shimmerVideoCategory1Name;

  @NonNull
  public final View shimmerVideoCategory2Name;

  @NonNull
  public final View shimmerVideoCategory2ViewAll;

  @NonNull
  public final View shimmerVideoCategory3Name;

  @NonNull
  public final View shimmerVideoCategory3ViewAll;

  @NonNull
  public final View shimmerVideoCategory4Name;

  @NonNull
  public final View shimmerVideoCategory4ViewAll;

  /**
   * Parameter order differs from field order because shimmerScrollingContent comes last, so
   * callers must follow this signature rather than the field list.
   */
  private ShimmerVideoCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shimmerCategory1Video1, @NonNull View shimmerCategory1Video2,
      @NonNull View shimmerCategory2Video1, @NonNull View shimmerCategory2Video2,
      @NonNull View shimmerCategory3Video1, @NonNull View shimmerCategory3Video2,
      @NonNull View shimmerCategory4Video1, @NonNull View shimmerCategory4Video2,
      @NonNull ConstraintLayout shimmerContainer, @NonNull View shimmerVideoCategory1Name,
      @NonNull View shimmerVideoCategory2Name, @NonNull View shimmerVideoCategory2ViewAll,
      @NonNull View shimmerVideoCategory3Name, @NonNull View shimmerVideoCategory3ViewAll,
      @NonNull View shimmerVideoCategory4Name, @NonNull View shimmerVideoCategory4ViewAll,
      @NonNull ScrollView shimmerScrollingContent) {
    this.rootView = rootView;
    this.shimmerCategory1Video1 = shimmerCategory1Video1;
    this.shimmerCategory1Video2 = shimmerCategory1Video2;
    this.shimmerCategory2Video1 = shimmerCategory2Video1;
    this.shimmerCategory2Video2 = shimmerCategory2Video2;
    this.shimmerCategory3Video1 = shimmerCategory3Video1;
    this.shimmerCategory3Video2 = shimmerCategory3Video2;
    this.shimmerCategory4Video1 = shimmerCategory4Video1;
    this.shimmerCategory4Video2 = shimmerCategory4Video2;
    this.shimmerContainer = shimmerContainer;
    this.shimmerVideoCategory1Name = shimmerVideoCategory1Name;
    this.shimmerVideoCategory2Name = shimmerVideoCategory2Name;
    this.shimmerVideoCategory2ViewAll = shimmerVideoCategory2ViewAll;
    this.shimmerVideoCategory3Name = shimmerVideoCategory3Name;
    this.shimmerVideoCategory3ViewAll = shimmerVideoCategory3ViewAll;
    this.shimmerVideoCategory4Name = shimmerVideoCategory4Name;
    this.shimmerVideoCategory4ViewAll = shimmerVideoCategory4ViewAll;
    this.shimmerScrollingContent = shimmerScrollingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only locates existing children and never inflates or attaches anything, so the caller must
   * supply a view that already holds this hierarchy.
   */
  @NonNull
  public static ShimmerVideoCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id set to the first child not found.
    // For example, if only shimmerCategory3Video1 is absent, the search stops there and the later
    // IDs are never looked up.
    missingId: {
      id = R.id.shimmerCategory1Video1;
      View shimmerCategory1Video1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory1Video1 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory1Video2;
      View shimmerCategory1Video2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory1Video2 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory2Video1;
      View shimmerCategory2Video1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory2Video1 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory2Video2;
      View shimmerCategory2Video2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory2Video2 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory3Video1;
      View shimmerCategory3Video1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory3Video1 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory3Video2;
      View shimmerCategory3Video2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory3Video2 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory4Video1;
      View shimmerCategory4Video1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory4Video1 == null) {
        break missingId;
      }

      id = R.id.shimmerCategory4Video2;
      View shimmerCategory4Video2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory4Video2 == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, because the root itself serves as the
      // container. A root of the wrong type therefore fails here with ClassCastException, before
      // any later ID is checked, rather than with the missing-ID message.
      ConstraintLayout shimmerContainer = (ConstraintLayout) rootView;

      id = R.id.shimmerVideoCategory1Name;
      View shimmerVideoCategory1Name = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory1Name == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory2Name;
      View shimmerVideoCategory2Name = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory2Name == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory2ViewAll;
      View shimmerVideoCategory2ViewAll = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory2ViewAll == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory3Name;
      View shimmerVideoCategory3Name = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory3Name == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory3ViewAll;
      View shimmerVideoCategory3ViewAll = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory3ViewAll == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory4Name;
      View shimmerVideoCategory4Name = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory4Name == null) {
        break missingId;
      }

      id = R.id.shimmerVideoCategory4ViewAll;
      View shimmerVideoCategory4ViewAll = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideoCategory4ViewAll == null) {
        break missingId;
      }

      // The scroll container is checked after all placeholder views, so it is reported missing
      // only when every earlier ID was found. If the view under this ID is not a ScrollView, the
      // assignment fails with ClassCastException instead.
      id = R.id.shimmerScrollingContent;
      ScrollView shimmerScrollingContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerScrollingContent == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail here, since the same cast already succeeded when
      // shimmerContainer was assigned.
      return new ShimmerVideoCategoriesBinding((ConstraintLayout) rootView, shimmerCategory1Video1,
          shimmerCategory1Video2, shimmerCategory2Video1, shimmerCategory2Video2,
          shimmerCategory3Video1, shimmerCategory3Video2, shimmerCategory4Video1,
          shimmerCategory4Video2, shimmerContainer, shimmerVideoCategory1Name,
          shimmerVideoCategory2Name, shimmerVideoCategory2ViewAll, shimmerVideoCategory3Name,
          shimmerVideoCategory3ViewAll, shimmerVideoCategory4Name, shimmerVideoCategory4ViewAll,
          shimmerScrollingContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // like "Missing required view with ID: <package>:id/shimmerVideoCategory4Name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

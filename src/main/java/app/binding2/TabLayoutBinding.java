/*
 * Wraps a layout whose only view is its root TabLayout, and exposes that view both through getRoot
 * and as tabs.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Binding for a layout whose root view is a {@link TabLayout}.
 */
public final class TabLayoutBinding implements ViewBinding {

  @NonNull
  private final TabLayout root;

  @NonNull
  public final TabLayout tabs;

  private TabLayoutBinding(@NonNull TabLayout root, @NonNull TabLayout tabs) {
    this.root = root;
    this.tabs = tabs;
  }

  @NonNull
  @Override
  public TabLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a TabLayout fails here with ClassCastException. A null root has already
    // failed above with the message rootView.
    TabLayout tabs = (TabLayout) rootView;

    return new TabLayoutBinding((TabLayout) rootView, tabs);
  }
}

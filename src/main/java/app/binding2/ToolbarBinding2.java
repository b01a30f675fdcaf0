/*
 * Abstract binding base that holds the layout's MaterialToolbar view and passes the binding
 * component, root view and local field count on to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding2 extends ViewDataBinding {

  @NonNull
  public final MaterialToolbar toolbar;

  protected ToolbarBinding2(Object _bindingComponent, View _root,
                            int _localFieldCount, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}

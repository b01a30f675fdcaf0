/*
 * Abstract data-binding holder for a layout with a header, a subtitle, a divider view and a
 * RecyclerView. A concrete subclass supplies the views along with the binding component, root and
 * local field count, which the constructor passes to ViewDataBinding unchanged.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView headerText, TextView subtitleText, View divider,
                                     RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.list = list;
    }
}

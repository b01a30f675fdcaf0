/*
 * Abstract base that declares four views shared by layouts with an icon, a container, a title and
 * a subtitle, each set once in the constructor. Subclasses supply the views and the local field
 * count that ViewDataBinding uses for observed fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Argument order matters: icon, then container, then title, then subtitle. Swapping the two
     * TextViews would compile but mislabel them.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView icon, ConstraintLayout container,
                             TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }
}

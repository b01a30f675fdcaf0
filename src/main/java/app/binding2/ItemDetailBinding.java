/*
 * Abstract base for an item detail layout that holds an image view, a title view and two bindable
 * model slots. Subclasses fill the UserViewModel slot and the WaitlistStatusViewModel slot through
 * the abstract setters, and read them when binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filters.UserViewModel;
import feature.book.viewmodel.WaitlistStatusViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    /**
     * Protected so that subclass setters can store the model; both setters accept null.
     */
    @Bindable
    protected UserViewModel mItemModel;

    @Bindable
    protected WaitlistStatusViewModel mCardModel;

    /**
     * Views are assigned once here and never reassigned, since both fields are final.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    public abstract void setItemModel(@Nullable UserViewModel itemModel);

    public abstract void setCardModel(@Nullable WaitlistStatusViewModel cardModel);
}

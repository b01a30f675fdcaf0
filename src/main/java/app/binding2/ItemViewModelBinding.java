/*
 * Base for a data binding that exposes an image view and a text view and holds a bindable
 * SingleEntityViewModel. Both views are fixed in the constructor, and each subclass decides how
 * setViewModel stores the model and refreshes the views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feature.book.viewmodel.SingleEntityViewModel;

/**
 * Data binding for a layout with an image, a text and a bindable view model.
 */
public abstract class ItemViewModelBinding extends ViewDataBinding {

   @NonNull
    public final ImageView imageView;
   @NonNull
   public final TextView textView;
   /**
    * Protected so that a subclass's setViewModel can assign it.
    */
   @Bindable
    protected SingleEntityViewModel viewModel;

    protected ItemViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
      TextView textView){
        super(_bindingComponent,_root,_localFieldCount);

        this.imageView = imageView;
        this.textView = textView;

    }

    public abstract void setViewModel(@Nullable SingleEntityViewModel viewModel);
}

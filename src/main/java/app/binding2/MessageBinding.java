/*
 * Wraps an inflated message view whose root ConstraintLayout holds a header, an icon and a
 * sub-header. bind looks up the three children by id, throws a NullPointerException with the
 * resource name of the first one not found, and exposes the root twice, as rootView and as
 * messageContainer.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class MessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageHeader;

    @NonNull
    public final ImageView messageIcon;

    /**
     * Same object as rootView; bind assigns it from the root, not from an id lookup.
     */
    @NonNull
    public final ConstraintLayout messageContainer;

    @NonNull
    public final TextView messageSubHeader;

    private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageHeader,
            @NonNull ImageView messageIcon, @NonNull ConstraintLayout messageContainer,
            @NonNull TextView messageSubHeader) {
        this.rootView = rootView;
        this.messageHeader = messageHeader;
        this.messageIcon = messageIcon;
        this.messageContainer = messageContainer;
        this.messageSubHeader = messageSubHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below
        int id;
        missingId: {
            id = R.id.messageHeader;
            TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.messageIcon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            // Needs no lookup or null check, so no id is set before it; a root of another type
            // fails this cast with ClassCastException.
            ConstraintLayout messageContainer = (ConstraintLayout) rootView;

            id = R.id.messageSubHeader;
            TextView messageSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (messageSubHeader == null) {
                break missingId;
            }

            return new MessageBinding((ConstraintLayout) rootView, messageHeader, messageIcon,
                    messageContainer, messageSubHeader);
        }
        // id still holds the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

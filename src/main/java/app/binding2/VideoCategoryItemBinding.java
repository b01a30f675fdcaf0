/*
 * Holds typed references to the four child views of a video category item. bind looks up each
 * child by id, in a fixed order, and fails with a NullPointerException naming the first id not
 * found; inflate inflates the layout and then goes through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoCategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Barrier titleViewAllBarrier;

    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final TextView viewAll;

    private VideoCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
            @NonNull Barrier titleViewAllBarrier, @NonNull RecyclerView videoList,
            @NonNull TextView viewAll) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.titleViewAllBarrier = titleViewAllBarrier;
        this.videoList = videoList;
        this.viewAll = viewAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, then added to parent on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.video_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so one error path serves all four views.
        missingId: {
            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.titleViewAllBarrier;
            Barrier titleViewAllBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleViewAllBarrier == null) {
                break missingId;
            }

            id = R.id.videoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            id = R.id.viewAll;
            TextView viewAll = ViewBindings.findChildViewById(rootView, id);
            if (viewAll == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so binding a root of another type
            // throws ClassCastException.
            return new VideoCategoryItemBinding((ConstraintLayout) rootView, nameText,
                    titleViewAllBarrier, videoList, viewAll);
        }
        // The message carries the full resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

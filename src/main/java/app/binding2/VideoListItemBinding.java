/*
 * Binds a video list item layout rooted at a ConstraintLayout and holds typed references to its
 * card, its preview image and its title, instructor, duration and difficulty texts. inflate builds
 * the tree, optionally attaches it to a parent, and passes it to bind. bind resolves the six
 * children in a fixed order and fails on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaza.horizonfitnesscenter.R;

public final class VideoListItemBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, so callers receive the root already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView videoCardView;

    @NonNull
    public final TextView difficulty;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView instructor;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView title;

    private VideoListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView videoCardView, @NonNull TextView difficulty, @NonNull TextView duration,
            @NonNull TextView instructor, @NonNull ImageView previewImage, @NonNull TextView title) {
        this.rootView = rootView;
        this.videoCardView = videoCardView;
        this.difficulty = difficulty;
        this.duration = duration;
        this.instructor = instructor;
        this.previewImage = previewImage;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; inflating with false and calling addView
        // afterwards leaves attachment to attachToParent, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.video_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoListItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the view currently being looked up; each step overwrites it before its
        // lookup, so it always matches the most recent search.
        int id;
        missingId: {
            id = R.id.video_card_view;
            CardView videoCardView = ViewBindings.findChildViewById(rootView, id);
            if (videoCardView == null) {
                // Breaking out of the labeled block skips the return and leaves id at the failing
                // lookup. For example, if the card, difficulty and duration are found but the
                // instructor is not, id still holds R.id.video_instructor when the message is
                // built.
                break missingId;
            }

            id = R.id.video_difficulty;
            TextView difficulty = ViewBindings.findChildViewById(rootView, id);
            if (difficulty == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.video_instructor;
            TextView instructor = ViewBindings.findChildViewById(rootView, id);
            if (instructor == null) {
                break missingId;
            }

            id = R.id.video_preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new VideoListItemBinding((ConstraintLayout) rootView, videoCardView, difficulty,
                    duration, instructor, previewImage, title);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

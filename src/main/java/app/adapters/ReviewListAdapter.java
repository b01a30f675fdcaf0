/*
 * Lists rating entries in a RecyclerView and can append a progress row while more entries load.
 * The loading row is a null entry at the end of the reviews list, so getItemViewType maps null to
 * view type 0 and any review to type 1, and onCreateViewHolder and onBindViewHolder branch on that
 * type. Reviews are added, replaced, removed and looked up by visit id, each change followed by
 * the matching RecyclerView notification. Taps on a review row go to the TaskCallback given
 * through setCallback.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.contracts.interfaces.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import api.DateFormats;
import app.profile.merge.NameFormatKt;
import app.profile.merge.StaffMappersKt;
import imaging.ImageLoader;
import app.model3.RatingEntity;

public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Records whether the null footer row has been added, so repeated calls with the same state do
     * nothing.
     */
    private boolean isLoading = false;
    private boolean instructorNameVisible = true;
    /**
     * May hold one trailing null as the loading footer; the other entries are reviews.
     */
    private List<RatingEntity> reviews = new ArrayList<RatingEntity>();
    private TaskCallback<RatingEntity> callback;
    private Context context;

    public ReviewListAdapter(Context context, GymSettings settings) {
        this.context = context;

        // Instructor names stay visible unless the setting is explicitly false; null settings or a
        // null flag keep them visible.
        if (settings != null) {
            instructorNameVisible = !Boolean.FALSE.equals(settings.getInstructorNameAvailable());
        }
    }

    /**
     * Call this method when the job running in the background for more data is running should be
     * showing the footer progress.
     *
     * @param isLoading true if data loading is still running else false.
     */
    public void setLoadingFooter(boolean isLoading) {
        // Only a change of state acts. Turning on appends the null footer: with 5 reviews it lands
        // at index 5. Turning off removes the last entry only if it is that null; after removal
        // the size is 5 again, which is the removed index passed to notifyItemRemoved.
        if (isLoading && !this.isLoading) {
            this.isLoading = isLoading;
            reviews.add(null);
            notifyItemInserted(reviews.size() - 1);
        } else if (!isLoading && this.isLoading) {
            this.isLoading = isLoading;
            if (!reviews.isEmpty() && reviews.get(reviews.size() - 1) == null) {
                reviews.remove(reviews.size() - 1);
                notifyItemRemoved(reviews.size());
            }
        }
    }

    /**
     * Will add in the list of reviews to the adapter.
     *
     * @param reviews list of reviews
     */
    public void addReviews(List<RatingEntity> reviews) {
        // The insert range starts at the old size and spans the count of the added list, so with
        // 10 entries and 4 new ones, positions 10 to 13 are announced.
        int startPos = this.reviews.size();
        this.reviews.addAll(reviews);
        notifyItemRangeInserted(startPos, reviews.size());
    }

    /**
     * Remove a review from the list.
     *
     * @param id The visit id of the review to be removed.
     */
    public void removeReview(long id) {
        int position = indexOfReview(id);
        if (position >= 0) {
            reviews.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Obtain the index of a review using its visit id.
     *
     * @param id The visit id of the review
     * @return the index of a review or -1 if it is not found.
     */
    public int indexOfReview(long id) {
        // Linear scan that returns the first entry whose visit id matches.
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).getVisitId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Set reviews to the list (will clear the internal list first).
     *
     * @param reviews list of reviews
     */
    public void setReviews(List<RatingEntity> reviews) {
        // Replaces every entry, including a null footer if one is present, and redraws the whole
        // list.
        this.reviews.clear();
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    public void updateReview(RatingEntity ratingUpdated) {
        int index = indexOfReview(ratingUpdated.getVisitId());
        if (index >= 0) {
            // Replaced in place, so the row keeps its position and only that row is rebound.
            reviews.set(index, ratingUpdated);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewHolder) {
            RatingEntity rating = this.reviews.get(position);
            ReviewHolder reviewHolder = (ReviewHolder) holder;
            reviewHolder.bind(context, rating, instructorNameVisible);
        } else {
            ((ProgressHolder) holder).setLoading(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The callback is handed over when a holder is created, so setCallback must run before
        // rows are created; holders made earlier keep the callback that was set at their creation.
        return viewType == 1 ? new ReviewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_review_row, parent, false), this.callback)
                : new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .view_progress_item, parent, false));
    }

    public void setCallback(TaskCallback<RatingEntity> callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null marks the loading footer: type 0 is the progress row, 1 a review row.
        return reviews.get(position) == null ? 0 : 1;
    }

    public static class ReviewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private RatingBar ratingBar;
        private TextView raterNameView;
        private TextView visitNameView;
        private TextView staffView;
        private TextView reviewTextView;
        private TextView dateView;
        /**
         * Last bound review; the click handler reports this one, so it follows the holder through
         * recycling.
         */
        private RatingEntity review;

        public ReviewHolder(View itemView, TaskCallback<RatingEntity> callback) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.rating_row_user_image);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_row_rating_bar);
            raterNameView = (TextView) itemView.findViewById(R.id.rating_row_rater_name);
            visitNameView = (TextView) itemView.findViewById(R.id.rating_row_visit_name);
            staffView = (TextView) itemView.findViewById(R.id.rating_row_visit_staff);
            reviewTextView = (TextView) itemView.findViewById(R.id.rating_row_review_text);
            dateView = (TextView) itemView.findViewById(R.id.rating_row_visit_date);

            reviewTextView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            // The listener is set once here and reads the review field at click time rather than
            // capturing one review.
            itemView.setOnClickListener(v -> onReviewClicked(callback, v));
        }

        public void bind(Context context, RatingEntity review, boolean instructorNameVisible) {
            this.review = review;
            ratingBar.setRating(review.getRating());
            // nameKey of the rater's user info gives the shown name and is reused as the avatar
            // placeholder key below.
            String raterName = NameFormatKt.nameKey(review.getConnectUserInfo());
            raterNameView.setText(context.getString(R.string.rating_by, raterName));
            visitNameView.setText(review.getVisitName());


            String staffName = StaffMappersKt.fullName(review.getStaffInfo());
            // The staff line is blanked when there is no name or names are hidden, so a recycled
            // row never keeps the previous review's staff.
            if (!TextUtils.isEmpty(staffName) && instructorNameVisible) {
                staffView.setText(context.getString(R.string.visit_with, staffName));
            } else {
                staffView.setText(null);
            }

            // the comments might be whitespace, don't let it pad us out
            if (!TextUtils.isEmpty(review.getText())) {
                reviewTextView.setText(review.getText().trim());
            } else {
                reviewTextView.setText(null);
            }

            // The placeholder built from the rater's name key shows while or instead of loading
            // the profile image.
            ImageLoader.with(context)
                    .load(review.getConnectUserInfo().getProfileImageUrl())
                    .placeholder(context, NameFormatKt.nameKey(review.getConnectUserInfo()))
                    .into(avatarView);

            // Formatted with the shared long date format.
            dateView.setText(DateFormats.longDateFormat.format(review.getCreatedDate()));
        }

        private void onReviewClicked(TaskCallback callback, View view) {
            // Passes the review from the latest bind to the callback.
            callback.onTaskComplete(review);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }

        public void setLoading(boolean isLoading) {
            // Indeterminate mode makes the bar animate without a set progress value.
            progressBar.setIndeterminate(isLoading);
        }
    }
}

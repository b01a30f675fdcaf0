package com.weldaza.fma.feature.reviews

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.binding2.ReviewDetailBinding
import app.data.ApiClient
import app.model3.RatingEntity
import app.review.ReviewEvent2
import app.util.DialogHelper
import com.android.volley.VolleyError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import review.details.ReviewDetailsViewModel
import review.details.ReviewState

/**
 * A review's details (stars, text, author, date) and the signed-in member's vote on whether it was helpful. Its author
 * edits it from here (RateReviewDialog); another member reports it. Changes go to the parent fragment as a
 * [ReviewEvent2] under "review.details.dialog.request".
 */
class ReviewDetailsDialog : DialogFragment() {

    private val viewModel: ReviewDetailsViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ReviewDetailBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        if (savedInstanceState == null) {
            viewModel.setRating(BundleCompat.getParcelable(requireArguments(), ARG_RATING, RatingEntity::class.java)!!)
        }
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.edit_review_button, null)
            .create()
        dialog.setOnShowListener {
            // the author's edit (a member votes on others' reviews instead), offered once the studio says who wrote it
            val edit = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            edit.visibility = android.view.View.GONE
            edit.setOnClickListener { viewModel.publishRatingState() }
            viewModel.voteUpVisibleLiveData.observe(this) { votes -> edit.visibility = if (votes) android.view.View.GONE else android.view.View.VISIBLE }
        }
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is ReviewState.ReviewRefreshed -> publish(ReviewEvent2.ReviewUpdate(state.rating))
                is ReviewState.ReviewEdit -> if (viewModel.voteUpVisibleLiveData.value == false) edit(state.rating) else report(state.rating)
                else -> Unit
            }
        }
        viewModel.errorLiveData.observe(this) { showError(it.error) }
        return dialog
    }

    private fun publish(event: ReviewEvent2) =
        setFragmentResult("review.details.dialog.request", bundleOf("review.details.dialog.result" to event))

    private fun showError(error: Throwable) = DialogHelper(requireActivity()).showError(error)

    /** The author rewrites the review: the studio keeps it (a review without stars is refused) and the list shows it. */
    private fun edit(rating: RatingEntity) {
        RateReviewDialog.newInstance(null, rating).apply {
            setCallback(TaskCallback { saved ->
                saved ?: return@TaskCallback
                this@ReviewDetailsDialog.viewModel.setRating(saved)
                this@ReviewDetailsDialog.publish(ReviewEvent2.ReviewUpdate(saved))
            })
        }.show(childFragmentManager, "RateReviewDialog")
    }

    /** Another member reports the review to the studio as inappropriate. */
    private fun report(rating: RatingEntity) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.review_report_title)
            .setMessage(rating.text)
            .setPositiveButton(R.string.review_report_button) { _, _ ->
                ApiClient.getInstance().authManager.flagReview(rating.id, { dismiss() }) { error: VolleyError -> showError(error) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val ARG_RATING = "ReviewDetailsDialog.rating"

        @JvmStatic
        fun newInstance(rating: RatingEntity): ReviewDetailsDialog =
            ReviewDetailsDialog().apply { arguments = bundleOf(ARG_RATING to rating) }
    }
}

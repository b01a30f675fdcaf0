package com.weldaza.fma.views.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.data.ApiClient
import app.mapper.toReview
import app.model3.RatingEntity
import app.model3.VisitEntity
import app.util.DialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mindbodyonline.contracts.interfaces.TaskCallback
import com.mindbodyonline.domain.Rating
import logging.Logger
import com.weldaza.horizonfitnesscenter.R

/**
 * Lets the user rate (1 to 5 stars) and review a past visit, or edit an earlier review. The rating the user submits
 * is sent to the studio and the review it keeps is handed to the callback (a refused one: the error is shown and the
 * earlier review handed back).
 */
class RateReviewDialog : DialogFragment() {

    private var callback: TaskCallback<RatingEntity>? = null

    fun setCallback(callback: TaskCallback<RatingEntity>) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val visit = BundleCompat.getParcelable(args, KEY_VISIT, VisitEntity::class.java)
        val review = BundleCompat.getParcelable(args, KEY_REVIEW, RatingEntity::class.java)
        val context = requireContext()
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
            rating = (review?.rating ?: 0).toFloat()
        }
        val text = EditText(context).apply { setText(review?.text.orEmpty()) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ratingBar)
            addView(text)
        }
        return MaterialAlertDialogBuilder(context)
            .setTitle(review?.visitName ?: visit?.name)
            .setView(content)
            .setPositiveButton(R.string.submit) { _, _ -> submit(visit, review, ratingBar.rating.toInt(), text.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /** Sends the rating (rest/reviews, or the edit of [review]) and hands the studio's answer to the callback. */
    private fun submit(visit: VisitEntity?, review: RatingEntity?, stars: Int, body: String) {
        val callback = callback
        val errors = DialogHelper(requireActivity())
        val rating = Rating().apply {
            id = review?.id ?: 0
            this.rating = stars
            reviewText = body
            visitId = visit?.siteVisitId ?: review?.visitId ?: 0
            visitName = visit?.name ?: review?.visitName
            siteId = visit?.location?.siteId ?: review?.locationInfo?.siteId ?: 0
        }
        ApiClient.getInstance().authManager.submitRating(rating, { callback?.onTaskComplete(it.toReview()) }, {
            Logger.error(it, "Rating not sent")
            errors.showError(it)
            callback?.onTaskComplete(review)
        })
    }

    companion object {
        private const val KEY_VISIT = "visit"
        private const val KEY_REVIEW = "review"

        fun newInstance(visit: VisitEntity?, review: RatingEntity?): RateReviewDialog =
            RateReviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_VISIT, visit)
                    putParcelable(KEY_REVIEW, review)
                }
            }
    }
}

/*
 * Defines the actions offered for a session, each with a label that is resolved from a string
 * resource through a Context when the action is built. The subclasses that hold a Context write
 * equals, hashCode and toString by hand, so two actions are equal only when their payloads and
 * their contexts are equal. Hidden passes no arguments, so its label is empty.
 */
package review

import android.content.Context
import com.weldaza.horizonfitnesscenter.R
import app.model3.UnitParcelable

/**
 * The label is resolved once, at construction, and does not follow later changes to the Context's
 * resources.
 */
sealed class ReviewAction(context: Context? = null, stringResource: Int? = null) {

    // Empty when there is no string resource or no context to resolve it
    val label: String = stringResource?.let { context?.resources?.getString(it) ?: "" } ?: ""

    /**
     * Represents the UI for cancelling a session.
     */
    class CancelAction(val cancellabilityStatus: UnitParcelable, private val context: Context) :
        ReviewAction(context, R.string.cancel_button) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelAction) return false
            if (cancellabilityStatus != other.cancellabilityStatus) return false
            // The Context is part of equality, so two cancel actions with the same status but
            // different contexts are not equal.
            if (context != other.context) return false
            return true
        }

        /**
         * Hashes the same fields that equals compares, so equal actions always give the same hash.
         */
        override fun hashCode(): Int = cancellabilityStatus.hashCode() * 31 + context.hashCode()

        override fun toString(): String =
            "Cancel(cancellabilityStatus=$cancellabilityStatus, context=$context)"
    }

    /**
     * Represents the UI for opening a livestream at [livestreamUrl].
     */
    class OpenLivestreamAction(val livestreamUrl: String?, private val context: Context) :
        ReviewAction(context, R.string.action_join_live_stream) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenLivestreamAction) return false
            if (livestreamUrl != other.livestreamUrl) return false
            if (context != other.context) return false
            return true
        }

        /**
         * A null livestreamUrl adds 0, so two actions that both have a null URL and equal contexts
         * hash alike, as equals requires.
         */
        override fun hashCode(): Int = (livestreamUrl?.hashCode() ?: 0) * 31 + context.hashCode()

        override fun toString(): String =
            "OpenLivestream(livestreamUrl=$livestreamUrl, context=$context)"
    }

    /**
     * Represents the UI for rating and reviewing a past attended session.
     */
    class RateAndReviewAction(private val context: Context) :
        ReviewAction(context, R.string.rate_review_button) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RateAndReviewAction) return false
            // With no payload, equality here depends only on the Context.
            if (context != other.context) return false
            return true
        }

        override fun hashCode(): Int = context.hashCode()

        override fun toString(): String = "RateAndReview(context=$context)"
    }

    /**
     * Represents the UI for editing a session review.
     */
    class EditReviewAction(private val context: Context) :
        ReviewAction(context, R.string.edit_review_button) {

        /**
         * Same rule as RateAndReviewAction: two instances are equal only when their contexts are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditReviewAction) return false
            if (context != other.context) return false
            return true
        }

        override fun hashCode(): Int = context.hashCode()

        override fun toString(): String = "EditReview(context=$context)"
    }

    /**
     * Represents a hidden action with an empty label.
     */
    object Hidden : ReviewAction()
}

/*
 * Turns a room layout's selected spot into spot-control state and returns null when no spot is
 * selected; the previous and next callbacks are wrapped in new lambdas, while the action callback
 * is passed through unchanged.
 */
package syrenix

import com.mindbodyonline.syrenix.ui.RoomLayoutViewState
import com.mindbodyonline.syrenix.ui.SpotControlViewState

fun RoomLayoutViewState.toSpotControlViewState(
    reservedSpotId: String?,
    readOnly: Boolean,
    onPreviousSpotClick: () -> Unit,
    onNextSpotClick: () -> Unit,
    onActionClick: () -> Unit
): SpotControlViewState? = selectedSpot?.let { spot ->
    SpotControlViewState(
        spot = spot,
        reservedSpotId = reservedSpotId,
        readOnly = readOnly,
        onPreviousClick = { onPreviousSpotClick() },
        onNextClick = { onNextSpotClick() },
        onActionClick = onActionClick
    )
}

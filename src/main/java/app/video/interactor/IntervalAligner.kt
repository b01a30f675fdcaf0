package app.video.interactor

import app.model3.Transformer2
import valmelio.QuantizeDelayIntervalParam

/**
 * Aligns intervals to regular frequencies based on the position and total duration
 * of the player.
 */
class IntervalAligner(
    private val desiredInterval: Long = 1_000,
    private val intervalTolerance: Long = 25
) : Transformer2<QuantizeDelayIntervalParam, Long> {

    override operator fun invoke(param: QuantizeDelayIntervalParam?): Long {
        // without any playback information, use the desired interval as is
        if (param == null) {
            return desiredInterval
        }
        var newInterval = desiredInterval
        param.let {
            val position = it.position
            val duration = it.duration
            if (position <= 0) {
                // if don't know the position, don't wait yet
                // ask for an interval of the desired interval size
            } else if (position < desiredInterval) {
                // if the time hasn't happened yet, wait until it happens
                newInterval = desiredInterval - position
            } else if (duration - position <= newInterval) {
                // if we are near the end, wait for the remaining duration
                newInterval = duration - position
            } else if (duration - position > newInterval &&
                (
                        position % desiredInterval > intervalTolerance &&
                                position % desiredInterval < (desiredInterval - intervalTolerance)
                        )
            ) {
                // if we are after the desired interval and far from the end,
                // realign ourselves from the undesired interval to the desired
                // interval
                newInterval = (desiredInterval - (position % desiredInterval))
            } else {
                // if we are within the tolerance of the desired interval
                // and far from the end, wait the full desired interval
            }
        }

        return newInterval.coerceAtLeast(intervalTolerance)
    }

    companion object
}

package swiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A state object that can be hoisted to control and observe changes for swipe-to-refresh.
 *
 * @param isRefreshing the initial value for [SwipeRefreshState.isRefreshing].
 */
@Stable
class SwipeRefreshState(isRefreshing: Boolean) {
    private val _indicatorOffset = Animatable(0f)
    private val mutatorMutex = MutatorMutex()

    /**
     * Whether this [SwipeRefreshState] is refreshing or not.
     */
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)
    var indicatorVisible by mutableStateOf(false)

    /**
     * The current offset for the indicator.
     */
    val indicatorOffset: Float
        get() = _indicatorOffset.value

    internal suspend fun animateOffsetTo(offset: Float) {
        mutatorMutex.mutate {
            _indicatorOffset.animateTo(targetValue = offset)
        }
    }

    internal suspend fun dispatchScrollDelta(delta: Float) {
        mutatorMutex.mutate(MutatePriority.UserInput) {
            _indicatorOffset.snapTo(_indicatorOffset.value + delta)
        }
    }
}

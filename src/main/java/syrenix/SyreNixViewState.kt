package syrenix

import com.mindbodyonline.syrenix.ui.RoomLayoutViewState
import com.mindbodyonline.syrenix.ui.SpotControlViewState

/** Screen state of the pick-a-spot room: the room layout, the selected spot's controls and the toolbar actions. */
data class SyreNixViewState(
    val layout: RoomLayoutViewState,
    val spotControl: SpotControlViewState?,
    val onSelectRoomClick: () -> Unit,
    val onZoomInClick: () -> Unit,
    val onZoomOutClick: () -> Unit,
)

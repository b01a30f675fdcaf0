package app.mapper

import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import app.model3.FmxState

// FmxState -> GymLiveEdit
internal fun FmxState.toGymLiveEdit(): GymLiveEdit? {
    return when (this) {
        is FmxState.Enabled -> GymLiveEdit(
            // The original ID is not kept in FmxState.
            liveEditId = null,
            fitmetrixUrl = this.urlTemplate,
            buttonName = this.buttonLabel,
        )
        FmxState.Disabled -> null
    }
}

// GymLiveEdit -> FmxState; the flag comes from the parent GymSettings.
internal fun GymLiveEdit?.toLiveEditConfig(enableFitmetrixConfig: Boolean): FmxState =
    if (enableFitmetrixConfig && this != null) {
        FmxState.Enabled(
            buttonLabel = buttonName.orEmpty(),
            urlTemplate = fitmetrixUrl.orEmpty()
        )
    } else {
        FmxState.Disabled
    }

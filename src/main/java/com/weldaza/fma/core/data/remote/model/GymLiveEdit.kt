package com.weldaza.fma.core.data.remote.model

// The gym's live edit (FitMetrix) link: the URL template and the label of its button.
data class GymLiveEdit(
    val liveEditId: Int? = null,
    val fitmetrixUrl: String? = null,
    val buttonName: String? = null,
)

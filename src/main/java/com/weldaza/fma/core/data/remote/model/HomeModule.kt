package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.weldaza.fma.core.data.remote.model.gsonadapter.HomeModuleJsonDeserializer

// A home screen module: its type key and its parsed content (see HomeModuleJsonDeserializer).
@JsonAdapter(HomeModuleJsonDeserializer::class)
data class HomeModule(
    val type: String?,
    val module: HomeModuleData?,
)

package com.weldaza.fma.core.data.remote.model

// A home screen module: its type key and its parsed content (see HomeModuleJsonDeserializer).
data class HomeModule(
    val type: String?,
    val module: HomeModuleData?,
)

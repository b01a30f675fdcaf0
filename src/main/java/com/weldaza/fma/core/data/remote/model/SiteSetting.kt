package com.weldaza.fma.core.data.remote.model

// One site setting from the REST API; value is typed after valueType (Int32, Boolean, String).
data class SiteSetting<T>(
    val category: String?,
    val name: String?,
    val value: T?,
    val valueType: String?,
)

package com.weldaza.fma.core.data.remote.model

// The modules to show on the home screen.
data class HomeModulesResponse(
    val homeModules: List<HomeModule>? = null,
)

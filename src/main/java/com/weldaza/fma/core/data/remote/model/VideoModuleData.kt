package com.weldaza.fma.core.data.remote.model

// A video shown in a home module.
data class VideoModuleData(
    val videoId: String?,
    val imageUrl: String?,
    val difficulty: String?,
    val title: String?,
    val instructorName: String?,
    val categoryName: String?,
    val durationInSeconds: Long?,
)

package com.weldaza.fma.core.data.remote.model

// The user's waitlist entry: its id and position in the waitlist.
data class Waitlisting(
    val id: Long,
    val position: Int,
)

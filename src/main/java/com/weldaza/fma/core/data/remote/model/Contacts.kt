package com.weldaza.fma.core.data.remote.model

// Wrapper of the gym's contact card in the gym configuration.
data class Contacts(
    val contact: Contact? = null,
)

package com.weldaza.fma.feature.login.presentation

// How a single password requirement is shown while the user types.
enum class PasswordRequirementState {
    PRE_ERROR,
    ERROR,
    VALID
}

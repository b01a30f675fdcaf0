/*
 * A pass slot, with or without its pass entity, where the private active value feeds isActive.
 */
package app.formfields

import app.model3.PassEntity

sealed class PassState(val isActive: Boolean) {
    data class PassAvailable(private val active: Boolean, val passEntity: PassEntity) :
            PassState(active)

    data class PassNotAvailable(private val active: Boolean) : PassState(active)
}

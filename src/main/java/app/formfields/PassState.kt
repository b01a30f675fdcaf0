package app.formfields

import app.model3.PassEntity

sealed class PassState(val isActive: Boolean) {
    data class Available(private val active: Boolean, val passEntity: PassEntity) :
            PassState(active)

    data class NotAvailable(private val active: Boolean) : PassState(active)
}

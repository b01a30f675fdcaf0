/*
 * Sets tooltipStorage's flag to true on every call and ignores the input; invoke only delegates to
 * dismissTooltip.
 */
package app.navigation.locations

import app.model3.Transformer2
import app.toggle.Switchable

/**
 * Marks the tooltip as dismissed in [tooltipStorage].
 */
class TooltipDismisser(
    private val tooltipStorage: Switchable,
) : Transformer2<Unit, Unit> {

    fun dismissTooltip(input: Unit?) {
        tooltipStorage.isEnabled = true
    }

    override fun invoke(input: Unit?) {
        dismissTooltip(input)
    }
}

/*
 * Maps optional location settings to the passes screen config; null settings hide the buy button.
 */
package app.profile.merge

import app.formfields.PassesViewConfig
import app.model3.WapLocationSettingsEntity

fun WapLocationSettingsEntity?.toPassesViewConfig() = PassesViewConfig(
    showBuyButton = this?.enableBuy ?: false,
)

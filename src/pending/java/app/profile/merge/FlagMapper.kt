package app.profile.merge

import app.formfields.PassesViewConfig
import app.model3.WapLocationSettingsEntity

fun WapLocationSettingsEntity?.toFlag() = PassesViewConfig(
    enableBuy = this?.enableBuy ?: false,
)

/*
 * Formats a BigDecimal as currency by taking the signed-in location's studio locale and
 * region-currency flag and handing them to CurrencyFormatter, which supplies the format applied to
 * the value.
 */
package app.profile

import app.util.CurrencyFormatter
import com.weldaza.fma.Application
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

fun BigDecimal.formatCurrency(): String {
    val mboSettings = Application.instance.credentialsManager.getLocationSettings()
    val currencyFormat = CurrencyFormatter.getCurrencyFormat(mboSettings?.studioLocale, mboSettings?.useRegionCurrency)
    this.round(MathContext(currencyFormat.maximumFractionDigits, RoundingMode.HALF_UP))
    return currencyFormat.format(this)
}

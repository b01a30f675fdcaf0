package app.formfields

import androidx.annotation.ColorInt

/**
 * @property locationName is site's display name
 * @property balance is account balance value for a specific location
 * @property balanceColor is color of the balance value
 */
data class AccountBalanceView(
  val locationName: String,
  val balance: String,
  @ColorInt val balanceColor: Int,
)

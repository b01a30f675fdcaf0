/*
 * Display settings for passes, holding only whether a buy button shows.
 */
package app.formfields

data class PassesViewConfig(
    val showBuyButton: Boolean
)

/*
 * Has the same (Boolean) -> Unit shape as VisitToggleHandler but ignores the flag.
 */
package com.weldaza.fma.feature.profile

internal object WalletToggleHandler : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
    }
}

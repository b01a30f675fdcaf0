/*
 * Supplies the fragment's arguments bundle when invoked, throwing IllegalStateException if the
 * fragment has none.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ThirdPartyAuthArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: error("Fragment $fragment has null arguments")
}

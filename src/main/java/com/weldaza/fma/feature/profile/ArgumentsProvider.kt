/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException when none were
 * set.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : (() -> Bundle) {
    override fun invoke(): Bundle =
        checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
}

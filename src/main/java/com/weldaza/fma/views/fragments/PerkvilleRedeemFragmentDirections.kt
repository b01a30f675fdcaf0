/*
 * Supplies the single navigation action out of the redeem screen, leading to the vouchers screen.
 */
package com.weldaza.fma.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

/**
 * Navigation actions available from PerkvilleRedeemFragment.
 */
class PerkvilleRedeemFragmentDirections {

    companion object {

        /**
         * ActionOnlyNavDirections carries just the action id, so no arguments are passed.
         */
        fun toPerkvilleVouchersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_perkvilleRedeemFragment_to_perkvilleVouchersFragment)
    }
}

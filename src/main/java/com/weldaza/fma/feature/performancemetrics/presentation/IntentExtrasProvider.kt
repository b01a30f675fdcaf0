/*
 * Supplies the activity's intent extras as a Bundle on each call, throwing IllegalStateException
 * instead of returning null when the intent or its extras are missing.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(private val activity: Activity) : Function0<Bundle> {
    override fun invoke(): Bundle = activity.intent?.let { intent ->
        intent.extras
            ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    } ?: throw IllegalStateException("Activity $activity has a null Intent")
}

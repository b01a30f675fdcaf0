package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ScheduleFragmentStoreProvider(private val owner: ComponentCallbacks) :
    () -> un.a_2 {
    override fun invoke(): un.a_2 {
        return un.a_2.c.b(owner as ViewModelStoreOwner, owner as? SavedStateRegistryOwner)
    }
}

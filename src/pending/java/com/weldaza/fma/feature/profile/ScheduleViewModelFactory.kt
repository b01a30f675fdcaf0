package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import app.profile.ProfileScheduleViewModel

class ScheduleViewModelFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: io.a_2?,
    private val storeProducer: () -> un.a_2,
    private val extrasProducer: (() -> Nothing)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return vn.a_2.a(owner, qualifier, ProfileScheduleViewModel::class, storeProducer, extrasProducer)
    }
}

package com.weldaza.fma.feature.performancemetrics.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavArgsLazy

/** One workout's metrics (or, without arguments, the classes that have metrics) as a Compose screen. */
class PerformanceMetricsActivity : ComponentActivity() {

    private val args by NavArgsLazy(PerformanceMetricsActivityArgs::class, IntentExtrasProvider(this))

    fun screenArgs(): PerformanceMetricsActivityArgs? = args

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ScreenContent(this)(currentComposer, 0) }
    }
}

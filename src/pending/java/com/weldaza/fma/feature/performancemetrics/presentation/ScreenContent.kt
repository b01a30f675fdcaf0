package com.weldaza.fma.feature.performancemetrics.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import performancemetrics.compose.PerformanceMetricsNavigation
import app.api4.ScreenContainer

internal class ScreenContent(private val activity: PerformanceMetricsActivity) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    373089114,
                    p2,
                    -1,
                    "com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsActivity.onCreate.<anonymous> (PerformanceMetricsActivity.kt:16)"
                )
            }
            ScreenContainer(
                null,
                false,
                false,
                null,
                composableLambda(
                    p1,
                    -302384285,
                    true
                ) { p1: Composer, p2: Int ->
                    if ((p2 and 11) == 2 && p1.skipping) {
                        p1.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -302384285,
                                p2,
                                -1,
                                "com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsActivity.onCreate.<anonymous>.<anonymous> (PerformanceMetricsActivity.kt:17)"
                            )
                        }
                        PerformanceMetricsNavigation(
                            activity.screenArgs()?.args,
                            { activity.onBackPressed() },
                            p1,
                            0,
                            0
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
                p1,
                24576,
                15
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

/*
 * Holds top-level composable lambdas for class activity tiles: a right-arrow icon, and a sample
 * ClassActivityTile built from one fixed ClassActivityViewState with record id 1.
 */
package performancemetrics.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import app.metrics5.ClassActivityViewState

/**
 * A null content description makes accessibility services treat the arrow as decorative.
 */
val arrowIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.KeyboardArrowRight, contentDescription = null)
}

// Sample tile filled with fixed demo values
val sampleTileLambda: @Composable () -> Unit = {
    ClassActivityTile(
        classActivityViewState =
            ClassActivityViewState(
                recordId = 1,
                serviceName = "Jiu Jitsu",
                date = "Apr 22, 2022",
                time = "04:30 PM",
                duration = "00:45 Hrs",
                calories = 23.44,
                zoneOneMins = 100,
                zoneTwoMins = 132,
                zoneThreeMins = 160,
                totalPoints = 486,
                minIntensity = 10.0,
                maxIntensity = 20.0,
                endTime = "00:45 Hrs",
            ),
    )
}

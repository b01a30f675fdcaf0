/*
 * Holds composable lambdas as properties of a singleton object, so every top app bar that uses
 * them gets the same lambda instances.
 */
package app.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.horizonfitnesscenter.R

/**
 * Composable lambdas shared by the top app bars.
 */
object TopAppBarSingletons {

    /**
     * A back arrow whose accessibility label comes from a string resource.
     */
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    /**
     * Shows TopBarWithBack titled with the localized metrics string.
     */
    val metricsAction: @Composable () -> Unit = {
        TopBarWithBack(
            metricsType = stringResource(R.string.metrics),
            onDateSelected = {

            }
        )
    }
}

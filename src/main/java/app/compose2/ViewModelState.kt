/*
 * Wraps the composition's current ViewModelStoreOwner and SavedStateRegistryOwner in a Koin
 * ViewModelOwner.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Throws when the composition provides no ViewModelStoreOwner.
 */
@Composable
fun rememberViewModel(): ViewModelOwner = ViewModelOwner.from(
    LocalViewModelStoreOwner.current!!,
    LocalSavedStateRegistryOwner.current
)

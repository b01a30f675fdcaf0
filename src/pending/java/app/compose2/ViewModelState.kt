package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import un.a_2

@Composable
fun rememberViewModel(): a_2 = a_2.c.b(
    LocalViewModelStoreOwner.current!!,
    LocalSavedStateRegistryOwner.current
)

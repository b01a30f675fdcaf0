package owner

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

/** Owner of the view models of a screen: its view model store and, when it has one, its saved state registry. */
class ReviewViewModels(
    val storeOwner: ViewModelStoreOwner,
    val stateRegistry: SavedStateRegistryOwner? = null
) {
    companion object Factory {
        fun create(storeOwner: ViewModelStoreOwner, stateRegistry: SavedStateRegistryOwner? = null): ReviewViewModels =
            ReviewViewModels(storeOwner, stateRegistry)
    }
}

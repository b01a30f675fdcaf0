/*
 * Holds the selected connect user id for point-of-sale checkout and lets the screen clear stored
 * passes. Both calls run in viewModelScope.
 */
package app.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import feature.auth.model.NumericId
import kotlinx.coroutines.launch
import profile.interactor.PurgePasses
import renmelix.interactor.GetSelectedConnectUserId

internal class PosCheckoutViewModel(
    private val purgePasses: PurgePasses,
    private val getSelectedConnectUserId: GetSelectedConnectUserId,
) : ViewModel() {

    /**
     * Stays null until the coroutine started in init finishes, so early readers may see null.
     */
    var cachedPass: NumericId? = null
        private set

    init {
        viewModelScope.launch {
            cachedPass = getSelectedConnectUserId()
        }
    }

    fun purgeCachedPasses() {
        viewModelScope.launch {
            purgePasses()
        }
    }
}

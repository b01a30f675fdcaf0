/*
 * Holds an observable visibility flag, true at start, readable as LiveData and changed only
 * through setVisible.
 */
package app.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NavigationVisibilityViewModel : ViewModel() {
    private val _visible = MutableLiveData(true)
    val visible: LiveData<Boolean> = _visible

    fun setVisible(visible: Boolean) {
        _visible.value = visible
    }
}

/*
 * Exposes one integer shared preference as a PositionHolder position, reading -1 when the key is
 * unset and mirroring each write into an in-memory state flow.
 */
package preferences

import android.content.SharedPreferences
import app.ticker.PositionHolder
import kotlinx.coroutines.flow.MutableStateFlow

class IntPreferenceStore(private val sharedPreferences: SharedPreferences, private val key: String) : PositionHolder {

    private val state: MutableStateFlow<Int> = MutableStateFlow(position)

    override var position: Int
        get() = sharedPreferences.getInt(key, -1)
        set(value) {
            // apply() saves asynchronously, but the getter sees the new value at once because
            // SharedPreferences updates its memory copy immediately.
            sharedPreferences.edit().putInt(key, value).apply()
            state.value = value
        }

}

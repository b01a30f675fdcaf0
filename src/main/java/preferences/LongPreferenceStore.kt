/*
 * Backs a TickSource with one long shared preference. Reading ticks gives the stored value, or -1
 * when unset, and each write saves it and pushes it to collectors of observeTicks.
 */
package preferences

import android.content.SharedPreferences
import app.ticker.TickSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LongPreferenceStore(private val sharedPreferences: SharedPreferences, private val key: String) : TickSource {

    private val state: MutableStateFlow<Long> = MutableStateFlow(ticks)

    override var ticks: Long
        get() = sharedPreferences.getLong(key, -1)
        set(value) {
            sharedPreferences.edit().putLong(key, value).apply()
            state.value = value
        }

    /**
     * Returns the state flow itself, so collectors get the current value first and afterwards only
     * values that differ from the last one.
     */
    override fun observeTicks(): Flow<Long> {
        return state
    }

}

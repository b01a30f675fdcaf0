/*
 * Supplies a device identifier kept in SharedPreferences under "UUID", falling back to a random
 * UUID when none is stored.
 */
package app.util

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import app.preferences.PreferenceProperty.DefaultPreferencePropertyFactory
import app.preferences.PreferenceProperty.PreferencePropertyFactory
import java.util.UUID

@StabilityInferred(parameters = 0)
class DeviceIdStore(sharedPreferences: SharedPreferences,
										preferenceFactory: PreferencePropertyFactory = DefaultPreferencePropertyFactory)
	: SettingsStore {
	/**
	 * The random default is computed once, when the store is built, not on each read.
	 */
	private var uuid by preferenceFactory.createProperty(
			sharedPreferences,
			"UUID", UUID.randomUUID().toString()
							   )

	// Writing the value back persists a freshly generated default.
	override fun getDeviceId(): String {
		val id = uuid
		uuid = id
		return id
	}
}

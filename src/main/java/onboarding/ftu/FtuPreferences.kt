package onboarding.ftu

import android.content.SharedPreferences
import app.preferences.PreferenceProperty
import app.toggle.Switchable

/**
 * Exposes a first-time-use flag stored in SharedPreferences as a Switchable. isEnabled reads and
 * writes isScheduleFtuShown through a preference delegate from the supplied factory, and that
 * delegate defaults to false when the key is absent.
 */
internal class FtuPreferences(
    sharedPreferences: SharedPreferences,
    preferenceFactory: PreferenceProperty.PreferencePropertyFactory = PreferenceProperty.DefaultPreferencePropertyFactory
) : Switchable {

    /**
     * Preference used by FTU system to determine which state the user is in
     */
    private var isScheduleFtuShown: Boolean by preferenceFactory.createProperty(
        sharedPreferences = sharedPreferences,
        key = "isScheduleFtuShown",
        defaultValue = false
    )
    /**
     * Stored under its own key and defaulting to false, but it is not tied to isEnabled.
     */
    private var isProfileFtuShown: Boolean by preferenceFactory.createProperty(
        sharedPreferences = sharedPreferences,
        key = "isProfileFtuShown",
        defaultValue = false
    )

    /**
     * Setting this writes through the delegate to the isScheduleFtuShown key, so the value
     * persists across instances that share the same preferences.
     */
    override var isEnabled: Boolean
        get() = isScheduleFtuShown
        set(isEnabled) { isScheduleFtuShown = isEnabled }

    companion object
}

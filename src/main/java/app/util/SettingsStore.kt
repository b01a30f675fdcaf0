package app.util

/** Stored settings of this installation. */
interface SettingsStore {
    /** The id of this installation, created the first time it is asked for. */
    fun getDeviceId(): String
}

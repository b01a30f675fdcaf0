// Stand-in for Firebase Remote Config's value type (not served by any registry; this app names it
// configvalue.RemoteConfigValue): only the members this app calls. A null value means the key has no value.
package configvalue

class RemoteConfigValue(private val value: String?) {
    fun asBoolean(): Boolean = value != null && value.trim().lowercase() in TRUE_VALUES

    private companion object {
        val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
    }
}

package app.toggle

/**
 * Something that can be enabled or disabled.
 */
interface Switchable {

    var isEnabled: Boolean
}

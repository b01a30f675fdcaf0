/*
 * Holds two fixed integer resource identifiers as public static constants.
 */
package app.api3;

public final class ResourceIds {
    public static final int firstResourceId = 2131820552;
    public static final int secondResourceId = 2131820553;
}

/*
 * Category tag for room element icons: staff, equipment, room element or other.
 */
package app.model

enum class IconCategory {
    STAFF,
    EQUIPMENT,
    ROOM_ELEMENT,
    OTHER
}

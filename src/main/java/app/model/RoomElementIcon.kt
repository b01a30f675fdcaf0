/*
 * Icon record pairing an id and an asset URL with an IconCategory; it has no value equality.
 */
package app.model

class RoomElementIcon (val id: String, val assetUrl: String, val category: IconCategory)

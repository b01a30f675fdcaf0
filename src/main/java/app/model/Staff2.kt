/*
 * Places the staff marker at a coordinate with an optional icon; as a plain class it defines
 * equality and hashing by hand, so two markers with the same coordinate and icon compare equal.
 */
package app.model

class Staff2(val coordinate: Coordinate, val icon: RoomElementIcon?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Staff2) return false

        if (coordinate != other.coordinate) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coordinate.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Staff(" +
        "coordinate=${coordinate}, " +
        "icon=${icon}" +
    ")"
}

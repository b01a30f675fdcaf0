/*
 * Grid position compared by row and column, so equal positions act as the same map key or set
 * member.
 */
package app.model

class Coordinate(val row: Int, val column: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coordinate) return false

        if (row != other.row) return false
        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        var result = row
        // Example: row 2 and column 3 hash to 31*2+3 = 65.
        result = 31 * result + column
        return result
    }

    override fun toString(): String {
        return "Coordinate(row=$row, column=$column)"
    }
}

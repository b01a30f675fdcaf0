/*
 * Parcelable wrapper whose equality, hash and text depend only on the wrapped Long; companion
 * extensions convert Int, Long and String, and zero doubles as the signed-out id.
 */
package feature.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NumericId(val value: Long) : Parcelable {
    companion object {

        private val ZERO = NumericId(0)

        /** No user id (the user is signed out). */
        val INVALID = ZERO

        fun Int.toId(): NumericId = NumericId(this.toLong())

        fun Long.toId(): NumericId = NumericId(this)

        /**
         * Non-numeric text throws NumberFormatException.
         */
        fun String.toId(): NumericId = NumericId(this.toLong())

        fun zero(): NumericId = ZERO

        fun NumericId?.orZero(): NumericId = this ?: zero()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumericId) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    /**
     * Long.toInt keeps the low 32 bits, so large ids wrap.
     */
    fun toInt(): Int = value.toInt()

    fun asString(): String = value.toString()
}

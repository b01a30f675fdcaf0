/*
 * Holds a promo group read by Gson from the keys id, name and icon; equality and hashing use id
 * and name alone, so groups that differ only in icon count as duplicates in sets and maps.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromosGroup(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: Int?
) : Serializable {

    // Equality uses only id and name; icon is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so null or any subclass instance is never equal.
        if (javaClass != other?.javaClass) return false
        other as PromosGroup
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id or name hashes as 0, which matches equals treating two nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}

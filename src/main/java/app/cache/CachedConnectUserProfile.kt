/*
 * Room entity caching a user's profile in the user table. Room has no built-in column type for the
 * List<String> of corporation names or the LocalDate birth date, so the database needs type
 * converters for both.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * The id alone is the primary key, so one row is kept per user id; every column is declared
 * non-null, so each field needs a value before a profile is stored.
 */
@Entity(tableName = "user")
data class CachedConnectUserProfile(
    @PrimaryKey @ColumnInfo(name = "id") val userId: Long,
    @ColumnInfo(name = "username") val username: String,
    @ColumnInfo(name = "First_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "zip") val zip: String,
    @ColumnInfo(name = "gender") val gender: String,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "marketing_opt_in") val marketingOptIn: Boolean,
    @ColumnInfo(name = "mobile_phone") val mobilePhone: String,
    @ColumnInfo(name = "profile_image_url") val profileImageUrl: String,
    @ColumnInfo(name = "identity_user_id") val identityUserId: String,
    @ColumnInfo(name = "corporation_names") val corporationNames: List<String>,
    @ColumnInfo(name = "birth_date") val birthDate: LocalDate,
) : CachedEntity() {

    companion object
}

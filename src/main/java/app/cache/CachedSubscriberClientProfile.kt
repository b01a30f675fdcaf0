/*
 * Maps one row of the Room table subscriber_user_profile, which holds one client profile for each
 * user and site pair; its column names match the camelCase property names. All 25 fields are
 * non-null, and birthDate is a java.time.LocalDate. equals, hashCode and toString each go through
 * the fields in constructor order, so two profiles are equal only when every field matches, and
 * equal profiles always share a hash.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.time.LocalDate

/**
 * primaryKeys refers to the column names userId and siteId; if either ColumnInfo name changes,
 * this list must change with it.
 */
@Entity(
    tableName = "subscriber_user_profile",
    primaryKeys = ["userId", "siteId"]
)
/**
 * No column is nullable, so a caller must pass a non-null String or Boolean for every field, even
 * when a value is unknown.
 */
class CachedSubscriberClientProfile(
    @ColumnInfo(name = "userId")
    val userId: String,

    @ColumnInfo(name = "siteId")
    val siteId: String,

    @ColumnInfo(name = "addressLine")
    val addressLine: String,

    @ColumnInfo(name = "birthDate")
    val birthDate: LocalDate,

    @ColumnInfo(name = "city")
    val city: String,

    @ColumnInfo(name = "country")
    val country: String,

    @ColumnInfo(name = "email")
    val email: String,

    @ColumnInfo(name = "emailOptIn")
    val emailOptIn: Boolean,

    @ColumnInfo(name = "emergencyContactInfoEmail")
    val emergencyContactInfoEmail: String,

    @ColumnInfo(name = "emergencyContactInfoName")
    val emergencyContactInfoName: String,

    @ColumnInfo(name = "emergencyContactInfoPhone")
    val emergencyContactInfoPhone: String,

    @ColumnInfo(name = "emergencyContactInfoRelationship")
    val emergencyContactInfoRelationship: String,

    @ColumnInfo(name = "firstName")
    val firstName: String,

    @ColumnInfo(name = "gender")
    val gender: String,

    @ColumnInfo(name = "homePhone")
    val homePhone: String,

    @ColumnInfo(name = "isCompany")
    val isCompany: Boolean,

    @ColumnInfo(name = "isMale")
    val isMale: Boolean,

    @ColumnInfo(name = "lastName")
    val lastName: String,

    @ColumnInfo(name = "liabilityRelease")
    val liabilityRelease: Boolean,

    @ColumnInfo(name = "middleName")
    val middleName: String,

    @ColumnInfo(name = "mobilePhone")
    val mobilePhone: String,

    @ColumnInfo(name = "postalCode")
    val postalCode: String,

    @ColumnInfo(name = "referredBy")
    val referredBy: String,

    @ColumnInfo(name = "state")
    val state: String,

    @ColumnInfo(name = "workPhone")
    val workPhone: String
) : CachedEntity() {

    override fun equals(other: Any?): Boolean {
        // The same instance returns true before any of the 25 comparisons.
        if (this === other) return true
        // Any other type, and null, is unequal, because neither passes this type check.
        if (other !is CachedSubscriberClientProfile) return false

        // The key pair is checked first, so profiles for different users or sites return false
        // before any contact field is read.
        if (userId != other.userId) return false
        if (siteId != other.siteId) return false
        if (addressLine != other.addressLine) return false
        // LocalDate equality compares calendar dates, so separately built profiles with the same
        // birth date match here.
        if (birthDate != other.birthDate) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (email != other.email) return false
        if (emailOptIn != other.emailOptIn) return false
        if (emergencyContactInfoEmail != other.emergencyContactInfoEmail) return false
        if (emergencyContactInfoName != other.emergencyContactInfoName) return false
        if (emergencyContactInfoPhone != other.emergencyContactInfoPhone) return false
        if (emergencyContactInfoRelationship != other.emergencyContactInfoRelationship) return false
        if (firstName != other.firstName) return false
        if (gender != other.gender) return false
        if (homePhone != other.homePhone) return false
        if (isCompany != other.isCompany) return false
        if (isMale != other.isMale) return false
        if (lastName != other.lastName) return false
        if (liabilityRelease != other.liabilityRelease) return false
        if (middleName != other.middleName) return false
        if (mobilePhone != other.mobilePhone) return false
        if (postalCode != other.postalCode) return false
        if (referredBy != other.referredBy) return false
        if (state != other.state) return false
        if (workPhone != other.workPhone) return false

        // Reached only when all 25 fields match.
        return true
    }

    // Folds each field in with result = 31 × result + fieldHash, in the same order as equals; Int
    // overflow wraps silently, so the hash may be negative.
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + addressLine.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + email.hashCode()
        // Boolean fields add 1 for true and 0 for false, so a true emailOptIn makes this step 31 ×
        // result + 1.
        result = 31 * result + (if (emailOptIn) 1 else 0)
        result = 31 * result + emergencyContactInfoEmail.hashCode()
        result = 31 * result + emergencyContactInfoName.hashCode()
        result = 31 * result + emergencyContactInfoPhone.hashCode()
        result = 31 * result + emergencyContactInfoRelationship.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + homePhone.hashCode()
        result = 31 * result + (if (isCompany) 1 else 0)
        result = 31 * result + (if (isMale) 1 else 0)
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (if (liabilityRelease) 1 else 0)
        result = 31 * result + middleName.hashCode()
        result = 31 * result + mobilePhone.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + referredBy.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + workPhone.hashCode()
        // A field compared in equals but left out of this chain still keeps the contract. The
        // reverse breaks it: a field hashed here but not compared in equals lets equal profiles
        // hash differently.
        return result
    }

    override fun toString(): String {
        // The text lists every field in constructor order, including email, phone numbers, address
        // and birth date.
        return "CachedSubscriberClientProfile(" +
            "userId=$userId, " +
            "siteId=$siteId, " +
            "addressLine=$addressLine, " +
            "birthDate=$birthDate, " +
            "city=$city, " +
            "country=$country, " +
            "email=$email, " +
            "emailOptIn=$emailOptIn, " +
            "emergencyContactInfoEmail=$emergencyContactInfoEmail, " +
            "emergencyContactInfoName=$emergencyContactInfoName, " +
            "emergencyContactInfoPhone=$emergencyContactInfoPhone, " +
            "emergencyContactInfoRelationship=$emergencyContactInfoRelationship, " +
            "firstName=$firstName, " +
            "gender=$gender, " +
            "homePhone=$homePhone, " +
            "isCompany=$isCompany, " +
            "isMale=$isMale, " +
            "lastName=$lastName, " +
            "liabilityRelease=$liabilityRelease, " +
            "middleName=$middleName, " +
            "mobilePhone=$mobilePhone, " +
            "postalCode=$postalCode, " +
            "referredBy=$referredBy, " +
            "state=$state, " +
            "workPhone=$workPhone" +
            ")"
    }

    // The companion is empty; extension functions declared on
    // CachedSubscriberClientProfile.Companion can be called through the class name.
    companion object
}

// Stand-in for Mindbody's Connect API user profile model (not served by any registry), written from this app's callers.
package com.mindbodyonline.connect.api.model

class UserProfile(
    val addressLine1: String? = null,
    dob: String? = null,
    val city: String? = null,
    val country: String? = null,
    val email: String? = null,
    val emailOptIn: Boolean? = null,
    val emergencyContactInfoEmail: String? = null,
    val emergencyContactInfoName: String? = null,
    val emergencyContactInfoPhone: String? = null,
    val emergencyContactInfoRelationship: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val homePhone: String? = null,
    val lastName: String? = null,
    val isLiabilityRelease: Boolean? = null,
    val middleName: String? = null,
    val mobilePhone: String? = null,
    val postalCode: String? = null,
    val referredBy: String? = null,
    val state: String? = null,
    val workPhone: String? = null,
    val isCompany: Boolean? = null,
    val isMale: Boolean? = null,
) {
    val birthDate: String? = dob

    // Short accessors, in field order, as some callers read them.
    fun a() = addressLine1
    fun c() = city
    fun d() = country
    fun e() = email
    fun f() = emailOptIn
    fun g() = emergencyContactInfoEmail
    fun h() = emergencyContactInfoName
    fun i() = emergencyContactInfoPhone
    fun j() = emergencyContactInfoRelationship
    fun k() = firstName
    fun l() = gender
    fun m() = homePhone
    fun n() = lastName
    fun o() = isLiabilityRelease
    fun p() = middleName
    fun q() = mobilePhone
    fun r() = postalCode
    fun s() = referredBy
    fun t() = state
    fun u() = workPhone
    fun v() = isCompany
    fun w() = isMale
}

/*
 * Gson model of one location, where every property is optional and defaults to null. Each field is
 * read from a PascalCase JSON key or its camelCase alternate, and the phone number also from
 * "phone". When writing JSON, Gson uses only the PascalCase name.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor. Gson can
 * build the object through it, and any key absent from the JSON leaves that field null.
 */
data class Location(
    @SerializedName(value = "SiteId", alternate = ["siteId"])
    val siteId: Int? = null,
    @SerializedName(value = "SiteLocationId", alternate = ["siteLocationId"])
    val siteLocationId: Int? = null,
    @SerializedName(value = "MasterLocationId", alternate = ["masterLocationId"])
    val masterLocationId: Long? = null,
    @SerializedName(value = "SiteName", alternate = ["siteName"])
    val siteName: String? = null,
    @SerializedName(value = "LocationName", alternate = ["locationName"])
    val locationName: String? = null,
    @SerializedName(value = "TimeZoneId", alternate = ["timeZoneId"])
    val timeZoneId: String? = null,
    @SerializedName(value = "PhoneNumber", alternate = ["phoneNumber", "phone"])
    val phoneNumber: String? = null,
    @SerializedName(value = "DatabaseName", alternate = ["databaseName"])
    val databaseName: String? = null
)

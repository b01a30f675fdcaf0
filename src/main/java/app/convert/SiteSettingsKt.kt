/*
 * Turns a flat list of per-site setting records, each holding a name and a typed value, into one
 * SiteSettings object, and then into a LocationMBOSettings. toSiteSettings first checks that the
 * list is not empty and that every record shares one siteId. It then looks up each setting by name
 * with findSetting and reads it through a typed accessor. The accessor falls back to a default
 * when the name is missing or the record holds a different value type. toLocationMboSettings
 * copies a subset of those fields.
 */
package app.convert

import app.model3.SiteSettingsEntity
import app.model3.SiteSettingsEntity.BooleanSiteSettingsEntity
import app.model3.SiteSettingsEntity.IntSiteSettingsEntity
import app.model3.SiteSettingsEntity.StringSiteSettingsEntity
import settings.SiteSettings
import com.weldaza.fma.model.LocationMBOSettings
import java.util.Locale

/**
 * Collects the distinct siteIds into a set, and check throws IllegalStateException unless exactly
 * one remains; two records with different siteIds give a set of size 2 and throw.
 */
fun List<SiteSettingsEntity>.toSiteId(): String {
    return this.map { it.siteId }.toSet().apply {
        check(this.size == 1) { "All SiteSettingEntity elements must share a siteId for conversion to SiteSettings"
        }
    }.first()
}

fun List<SiteSettingsEntity>.toSiteSettings(fallbackLocale: Locale = Locale.getDefault()): SiteSettings {
    // The empty check comes first, so an empty list gets this message instead of toSiteId's size
    // check failing on an empty set.
    check(this.isNotEmpty()) { "Cannot create SiteSettings from empty list" }
    val siteId = toSiteId()

    return SiteSettings(
        siteId = siteId,
        studioLocale = findSetting("StudioLocale").stringOrDefault(fallbackLocale.toLanguageTag()),
        studioCountryCode = findSetting("StudioCountryCode").stringOrDefault(fallbackLocale.country),
        useRegionCurrency = findSetting("UseRegionCurrency").intOrDefault(0),
        locationCountryCode = findSetting("LocationCountryCode").stringOrDefault(fallbackLocale.country),
        apptRequestsOnly = findSetting("AppointmentRequestsOnly").booleanOrDefault(false),
        apptStartByBookTime = findSetting("AppointmentStartByBookTime").booleanOrDefault(false),
        substituteInRed = findSetting("SubstituteInRed").booleanOrDefault(false),
        clientDocumentsEnabled = findSetting("ClientDocumentsEnabled").booleanOrDefault(false),
        allowNewClientsToCreateAccounts = findSetting("AllowNewClientsToCreateAccounts").booleanOrDefault(false),
        classSignInWindowMin = findSetting("ClassSignInWindowInMinutes").intOrDefault(20),
        classSelfSignInLookAheadMin = findSetting("ClassSelfSignInLookAheadWindowInMinutes").intOrDefault(0),
    )
}

/**
 * apptDirectConfirm is the negation of apptRequestsOnly, and clientDocumentsEnabled,
 * allowNewClientsToCreateAccounts and both class sign-in windows are not carried over.
 */
fun SiteSettings.toLocationMboSettings() : LocationMBOSettings{
    return LocationMBOSettings(
        studioLocale = this.studioLocale,
        studioCountryCode = this.studioCountryCode,
        useRegionCurrency = this.useRegionCurrency,
        locationCountryCode = this.locationCountryCode,
        apptDirectConfirm = !this.apptRequestsOnly,
        apptStartByBookTime = this.apptStartByBookTime,
        subsInRed = this.substituteInRed
    )
}

/**
 * Returns the first record whose name matches, so any later duplicates are ignored, and returns
 * null when none matches.
 */
fun List<SiteSettingsEntity>.findSetting(name: String): SiteSettingsEntity? {
    return this.find { it.name == name }
}

/**
 * A null receiver or a record of another subtype, such as an IntSiteSettingsEntity named
 * StudioLocale, yields the default instead of failing.
 */
fun SiteSettingsEntity?.stringOrDefault(default: String): String {
    return when (this) {
        is StringSiteSettingsEntity -> this.value
        else -> default
    }
}

fun SiteSettingsEntity?.intOrDefault(default: Int): Int {
    return when (this) {
        is IntSiteSettingsEntity -> this.value
        else -> default
    }
}

fun SiteSettingsEntity?.booleanOrDefault(default: Boolean): Boolean {
    return when (this) {
        is BooleanSiteSettingsEntity -> this.value
        else -> default
    }
}

/*
 * Declares the Room database that caches app data on the device. The @Database list names the
 * entity classes stored as tables, and Room generates the concrete subclass of this abstract
 * class, including the body of each DAO accessor. Callers get an instance from Room's builder and
 * then read and write the tables only through the DAOs it returns. The registered type converters
 * map entity field types that Room cannot store directly to and from storable columns. The version
 * number must rise whenever the entity list or any entity's columns change, or Room refuses to
 * open a database file created with the older schema.
 */
package com.weldaza.fma.core.data.cache

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache.CachedClientCreditCard
import app.cache.CachedConnectUserProfile
import app.cache.CachedCountry
import app.cache.CachedFavoriteWapLocationId
import app.cache.CachedGenderOption
import app.cache.CachedLiabilityWaiverAgreementState
import app.cache.CachedPass
import app.cache.CachedPaymentMethod
import app.cache.CachedPromoGroup
import app.cache.CachedProvince
import app.cache.CachedRelatedUserIdentityInfo
import app.cache.CachedSaleItem
import app.cache.CachedServiceCategory
import app.cache.CachedStaff
import app.cache.CachedSubscriberClientCheckInId
import app.cache.CachedSubscriberClientProfile
import app.cache.CachedSubscriberTab
import app.cache.CachedUserBusinessLink
import app.cache.CachedUserSite
import app.cache.CachedWapGlobalSettings
import app.cache.CachedWapLocation
import app.cache.CachedWapLocationInfo
import app.cache.CachedWapSocialLink
import app.cache.GenericCachedSiteSetting
import app.db.dao.ClientAssignableIdDao
import app.db.dao.ClientCreditCardDao
import app.db.dao.CountryDao
import app.db.dao.FavoriteWapLocationIdDao
import app.db.dao.GenderOptionDao
import app.db.dao.LiabilityWaiverDao
import app.db.dao.PassDao2
import app.db.dao.PaymentMethodDao
import app.db.dao.ProvinceDao
import app.db.dao.PurchaseHistoryDao
import app.db.dao.RelatedUserIdentityInfoDao
import app.db.dao.ServiceCategoryDao
import app.db.dao.SiteSettingsDao
import app.db.dao.StaffDao
import app.db.dao.SubscriberTabDao
import app.db.dao.SubscriberUserProfileDao
import app.db.dao.UserBusinessLinkDao
import app.db.dao.UserDao
import app.db.dao.UserSiteDao
import app.db.dao.WapGlobalSettingsDao
import app.db.dao.WapLocationDao
import app.db.dao.WapLocationInfoDao
import app.dao.DateConverters
import converters.BigDecimalConverter
import converters.LocalDateConverter
import converters.StringListConverter

/**
 * Room builds and checks one table per listed entity against the declared version, so adding,
 * removing or altering an entity here without raising version 33 breaks opening an existing
 * database.
 */
@StabilityInferred(parameters = 0)
@Database(
    entities = [
        CachedWapLocation::class,
        CachedConnectUserProfile::class,
        CachedWapGlobalSettings::class,
        CachedPass::class,
        CachedUserSite::class,
        CachedPaymentMethod::class,
        CachedSaleItem::class,
        CachedGenderOption::class,
        CachedFavoriteWapLocationId::class,
        CachedServiceCategory::class,
        CachedCountry::class,
        CachedSubscriberTab::class,
        CachedProvince::class,
        CachedWapLocationInfo::class,
        CachedPromoGroup::class,
        CachedWapSocialLink::class,
        CachedStaff::class,
        GenericCachedSiteSetting::class,
        CachedRelatedUserIdentityInfo::class,
        CachedUserBusinessLink::class,
        CachedLiabilityWaiverAgreementState::class,
        CachedSubscriberClientProfile::class,
        CachedClientCreditCard::class,
        CachedSubscriberClientCheckInId::class,
    ], version = 33
)
/**
 * Converters registered at database level apply to every entity and DAO in this database. A field
 * type with no matching converter makes Room reject the entity when it generates code.
 */
@TypeConverters(
    DateConverters::class,
    BigDecimalConverter::class,
    StringListConverter::class,
    LocalDateConverter::class
)
/**
 * Abstract so that Room can supply the implementation; each abstract method returning a DAO gets a
 * generated body.
 */
abstract class BmaDatabase : RoomDatabase() {
    /**
     * Accessors marked internal can be called only from this module, so code outside it cannot
     * reach these DAOs directly.
     */
    internal abstract fun clientCreditCardDao(): ClientCreditCardDao
    abstract fun countryDao(): CountryDao
    abstract fun genderOptionDao(): GenderOptionDao
    abstract fun liabilityWaiverDao(): LiabilityWaiverDao
    abstract fun passDao(): PassDao2
    abstract fun paymentMethodDao(): PaymentMethodDao
    internal abstract fun provinceDao(): ProvinceDao
    abstract fun purchaseHistoryDao(): PurchaseHistoryDao
    abstract fun relatedUserIdentityInfoDao(): RelatedUserIdentityInfoDao
    abstract fun serviceCategoryDao(): ServiceCategoryDao
    internal abstract fun siteSettingsDao(): SiteSettingsDao
    abstract fun staffDao(): StaffDao
    internal abstract fun clientAssignableIdDao(): ClientAssignableIdDao
    abstract fun subscriberUserProfileDao(): SubscriberUserProfileDao
    internal abstract fun subscriberTabDao(): SubscriberTabDao
    internal abstract fun userBusinessLinkDao(): UserBusinessLinkDao
    internal abstract fun userDao(): UserDao
    internal abstract fun userSiteDao(): UserSiteDao
    abstract fun favoriteWapLocationIdDao(): FavoriteWapLocationIdDao
    abstract fun wapGlobalSettingsDao(): WapGlobalSettingsDao
    abstract fun wapLocationDao(): WapLocationDao
    abstract fun wapLocationInfoDao(): WapLocationInfoDao
}

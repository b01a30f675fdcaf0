/*
 * Defines an Android Room database over twenty-four cache tables: it creates, drops, validates and
 * clears them, and hands out one lazily built DAO per interface. createOpenHelper wraps a
 * RoomOpenHelper.Delegate. Its callbacks run the table DDL on a new file, drop everything on
 * destructive migration, and compare the live schema against an expected TableInfo per table. Each
 * SQL statement goes either straight to SupportSQLiteDatabase.execSQL or through New Relic's
 * SQLiteInstrumentation, depending on whether the handle is an SQLiteDatabase. Table names repeat
 * in createAllTables, dropAllTables, onValidateSchema, the tracker list and clearAllTables, so
 * those five lists have to be edited together.
 */
package com.weldaza.fma.core.data.cache;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.db.dao.ClientAssignableDaoImpl;
import app.db.dao.ClientAssignableIdDao;
import app.db.dao.ClientCreditCardDao;
import app.db.dao.ClientCreditCardDao2;
import app.db.dao.CountryDao;
import app.db.dao.CountryDaoImpl;
import app.db.dao.FavoriteDaoImpl;
import app.db.dao.FavoriteWapLocationIdDao;
import app.db.dao.GenderOptionDao;
import app.db.dao.GenderOptionDao2;
import app.db.dao.GlobalSettingsDaoImpl;
import app.db.dao.LiabilityWaiverAgreementStateDao;
import app.db.dao.LiabilityWaiverDao;
import app.db.dao.PassDao;
import app.db.dao.PassDao2;
import app.db.dao.PaymentMethodDao;
import app.db.dao.PaymentMethodDao2;
import app.db.dao.ProvinceDao;
import app.db.dao.ProvinceDaoImpl;
import app.db.dao.PurchaseHistoryDao;
import app.db.dao.PurchaseHistoryDaoImpl;
import app.db.dao.RelatedUserIdentityDaoImpl;
import app.db.dao.RelatedUserIdentityInfoDao;
import app.db.dao.ServiceCategoryDao;
import app.db.dao.ServiceCategoryDaoImpl;
import app.db.dao.SiteSettingDao;
import app.db.dao.SiteSettingsDao;
import app.db.dao.StaffDao;
import app.db.dao.StaffDaoImpl;
import app.db.dao.SubscriberTabDao;
import app.db.dao.SubscriberTabDao2;
import app.db.dao.SubscriberUserProfileDao;
import app.db.dao.SubscriberUserProfileDaoImpl;
import app.db.dao.UserBusinessLinkDao;
import app.db.dao.UserBusinessLinkDao2;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;
import app.db.dao.UserSiteDao;
import app.db.dao.UserSiteDaoImpl;
import app.db.dao.WapGlobalSettingsDao;
import app.db.dao.WapGlobalSettingsDaoImpl;
import app.db.dao.WapLocationDao;
import app.db.dao.WapLocationDaoImpl;
import app.db.dao.WapLocationInfoDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class BmaDatabase_Impl extends BmaDatabase {
  /**
   * Each DAO field is volatile and stays null until its getter fills it under synchronized(this)
   * on first call; after that the same object is returned. Volatile lets threads that read the
   * field without the lock see a fully constructed DAO. This field holds the WapLocationDao that
   * wapLocationDao() builds as a WapLocationDaoImpl.
   */
  private volatile WapLocationDao _wapLocationDao;

  /**
   * Holds the WapGlobalSettingsDao that wapGlobalSettingsDao() builds as a GlobalSettingsDaoImpl
   * on first call. It stays null until that getter runs.
   */
  private volatile WapGlobalSettingsDao _userDao;

  /**
   * Holds the WapLocationInfoDao that wapLocationInfoDao() builds as a WapGlobalSettingsDaoImpl.
   * The type converter map below pairs the same interface with the same implementation class.
   */
  private volatile WapLocationInfoDao _wapGlobalSettingsDao;

  /**
   * Holds the UserDao, a UserDaoImpl, set by the user DAO getter, which is the first getter in the
   * block near the end of the class.
   */
  private volatile UserDao _passDao;

  /**
   * Holds the PassDao2 instance. passDao() builds it from the PassDao implementation class.
   */
  private volatile PassDao2 _userSiteDao;

  /**
   * Holds the UserSiteDao, a UserSiteDaoImpl, set by the user-site getter.
   */
  private volatile UserSiteDao _paymentMethodDao;

  /**
   * Holds the PaymentMethodDao, which paymentMethodDao() builds from PaymentMethodDao2.
   */
  private volatile PaymentMethodDao _purchaseHistoryDao;

  /**
   * Holds the PurchaseHistoryDao, a PurchaseHistoryDaoImpl, set by purchaseHistoryDao().
   */
  private volatile PurchaseHistoryDao _genderOptionDao;

  /**
   * Holds the GenderOptionDao, which genderOptionDao() builds from GenderOptionDao2.
   */
  private volatile GenderOptionDao _favoriteWapLocationDao;

  /**
   * Holds the FavoriteWapLocationIdDao, a FavoriteDaoImpl, set by favoriteWapLocationIdDao().
   */
  private volatile FavoriteWapLocationIdDao _serviceCategoryDao;

  /**
   * Holds the ServiceCategoryDao, a ServiceCategoryDaoImpl, set by serviceCategoryDao().
   */
  private volatile ServiceCategoryDao _countryDao;

  /**
   * Holds the CountryDao, a CountryDaoImpl, set by countryDao().
   */
  private volatile CountryDao _subscriberTabDao;

  /**
   * Holds the SubscriberTabDao, which the subscriber-tab getter builds from SubscriberTabDao2.
   */
  private volatile SubscriberTabDao _provinceDao;

  /**
   * Holds the ProvinceDao, a ProvinceDaoImpl, set by the province getter.
   */
  private volatile ProvinceDao _wapLocationInfoDao;

  /**
   * Holds the StaffDao, a StaffDaoImpl, set by staffDao().
   */
  private volatile StaffDao _wapPromoGroupDao;

  /**
   * Holds the SiteSettingsDao, which the site-settings getter builds from SiteSettingDao.
   */
  private volatile SiteSettingsDao _wapLocationInfoLinkDao;

  /**
   * Holds the RelatedUserIdentityInfoDao, a RelatedUserIdentityDaoImpl, set by
   * relatedUserIdentityInfoDao().
   */
  private volatile RelatedUserIdentityInfoDao _staffDao;

  /**
   * Holds the UserBusinessLinkDao, which the user-business-link getter builds from
   * UserBusinessLinkDao2.
   */
  private volatile UserBusinessLinkDao _siteSettingsDao;

  /**
   * Holds the LiabilityWaiverDao, which liabilityWaiverDao() builds from
   * LiabilityWaiverAgreementStateDao.
   */
  private volatile LiabilityWaiverDao _relatedUserIdentityDao;

  /**
   * Holds the SubscriberUserProfileDao, a SubscriberUserProfileDaoImpl, set by
   * subscriberUserProfileDao().
   */
  private volatile SubscriberUserProfileDao _userBusinessLinkDao;

  /**
   * Holds the ClientCreditCardDao, which the client-credit-card getter builds from
   * ClientCreditCardDao2.
   */
  private volatile ClientCreditCardDao _liabilityWaiverAgreementStateDao;

  /**
   * Holds the ClientAssignableIdDao, a ClientAssignableDaoImpl, set by the client-assignable-id
   * getter.
   */
  private volatile ClientAssignableIdDao _subscriberUserProfileDao;

  /**
   * Room calls this while setting up the database to get the helper that will open the file.
   * Nothing is opened here. The delegate callbacks run only when a readable or writable database
   * is first requested. Which of them run depends on the file: a new file gets createAllTables and
   * onCreate, an older version goes through migration and validation, and every open ends with
   * onOpen.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 33, which RoomOpenHelper compares with the version
    // stored in the file to choose between creating, migrating or just opening. The two hash
    // strings after the delegate are the identities RoomOpenHelper checks against
    // room_master_table. The first must equal the value createAllTables inserts, or a freshly
    // created file would fail its own identity check on the next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Builds the schema in a new file, and again right after dropAllTables in a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table that is already present keeps
      // its rows and its current shape. A table whose columns differ is not altered here; it is
      // left for onValidateSchema to report.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLiteDatabase instances are routed through the New Relic instrumentation
        boolean isSQLiteDatabase = (Object)_db instanceof SQLiteDatabase;
        // Both arms of each pair below carry the same SQL text; only the call path differs. The
        // flag is computed once and reused for every statement. When editing the SQL, change both
        // arms, or the two paths would build different schemas.
        if (!isSQLiteDatabase) {
          // wap_location has a single integer key, id. Every column is NOT NULL, so each insert
          // must supply all nine values, including is_favorite and timestamp.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // User rows keyed by integer id. Column names are compared exactly during validation, so
          // the mixed-case First_name here must match the First_name entry in onValidateSchema, or
          // the check fails.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `identity_user_id` TEXT NOT NULL, `corporation_names` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `identity_user_id` TEXT NOT NULL, `corporation_names` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // Non-unique index on user.identity_user_id, so several rows may share one identity user
          // id. Validation expects it under exactly this name, with one ascending column.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_identity_user_id` ON `user` (`identity_user_id`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE INDEX IF NOT EXISTS `index_user_identity_user_id` ON `user` (`identity_user_id`)");
        }
        if (!isSQLiteDatabase) {
          // Settings rows keyed by integer id, all NOT NULL. video_tab is the only TEXT column;
          // the rest are INTEGER.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `hide_home_screen` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `sync_credit_card_with_profile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `hide_home_screen` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `sync_credit_card_with_profile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // Pass rows keyed by integer id. expiration_date, activated_date and payment_date are
          // TEXT columns, so SQLite compares and sorts them as strings, not as numbers.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // One row per integer id. Each row ties a connect_user_id string to a site_id, a
          // site_name and a site_client_id.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `connect_user_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `connect_user_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // The key id is TEXT here, unlike most tables, so rows are told apart by their id
          // strings. billing_info_id is a separate INTEGER column and not part of the key.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so an insert with a null id
          // gets a number above the largest one ever used, tracked in sqlite_sequence.
          // clearAllTables uses DELETE, which leaves that counter in place: after rows 1 to 10 are
          // cleared, the next insert still gets 11. site_id is the nullable column here.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`description` TEXT NOT NULL, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT NOT NULL, `site_id` TEXT, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `purchase_history` (`description` TEXT NOT NULL, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT NOT NULL, `site_id` TEXT, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL)");
        }
        if (!isSQLiteDatabase) {
          // Composite key (site_id, id): an option id may appear once per site. Rows (id 2, site
          // 10) and (id 2, site 11) coexist, but a second (id 2, site 10) row collides. The order
          // inside PRIMARY KEY sets the positions validation checks: site_id is 1 and id is 2.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        }
        if (!isSQLiteDatabase) {
          // Only a wap_location_id key and a timestamp, so each location id can appear in at most
          // one row.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        }
        if (!isSQLiteDatabase) {
          // Composite key (category_id, site_id). The same category id can exist once per site,
          // and validation gives category_id position 1 and site_id position 2.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `site_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `site_id`))");
        }
        if (!isSQLiteDatabase) {
          // phone_code is the only country column that accepts NULL. Validation marks it notNull
          // false to match.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // Keyed by (site_id, tab_id), so tab ids can repeat across sites. type_group_ids and
          // tab_data are the two nullable TEXT columns.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        }
        if (!isSQLiteDatabase) {
          // Province rows carry both a countryCode string and a countryId integer. No foreign key
          // is declared, so SQLite accepts a countryId that has no matching country row.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `province` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // Non-unique ascending index on province.countryId, under the name validation expects.
          // Lookups by country use it instead of scanning the table.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_province_countryId` ON `province` (`countryId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE INDEX IF NOT EXISTS `index_province_countryId` ON `province` (`countryId`)");
        }
        if (!isSQLiteDatabase) {
          // The widest table: location details, weekday hours as TEXT, REAL coordinates and many
          // INTEGER flag and count columns, all NOT NULL, with integer key id. A new column must
          // go into this statement in both arms and get a matching Column entry in
          // onValidateSchema; otherwise validation reports a mismatch when it checks this table.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address_2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `monday` TEXT NOT NULL, `tuesday` TEXT NOT NULL, `wednesday` TEXT NOT NULL, `thursday` TEXT NOT NULL, `friday` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address_2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `monday` TEXT NOT NULL, `tuesday` TEXT NOT NULL, `wednesday` TEXT NOT NULL, `thursday` TEXT NOT NULL, `friday` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // Keyed by promo_group_id. Unlike most tables here, it has no timestamp column.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        }
        if (!isSQLiteDatabase) {
          // link_id is an AUTOINCREMENT integer key, while id is an ordinary INTEGER column, so
          // many link rows can share one id value. Like wap_promo_groups, the table has no
          // timestamp.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        }
        if (!isSQLiteDatabase) {
          // Keyed by (id, site_id). site_id is TEXT here, while passes, user_site and several
          // other tables use INTEGER, and validation expects TEXT for this table.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `bio` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `bio` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        }
        if (!isSQLiteDatabase) {
          // One row per (site_id, name) pair. Each row holds a setting's type and value as TEXT,
          // so settings of any kind fit one table.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        }
        if (!isSQLiteDatabase) {
          // Keyed by a TEXT id, with first and last name, a role and a timestamp, all NOT NULL.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `related_user_identity_info` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `role` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `related_user_identity_info` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `role` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!isSQLiteDatabase) {
          // The key is cache_id, not id. id, client_id and site_id are ordinary columns, so one id
          // may appear under several cache_id values.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user_business_link` (`cache_id` TEXT NOT NULL, `id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cache_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `user_business_link` (`cache_id` TEXT NOT NULL, `id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cache_id`))");
        }
        if (!isSQLiteDatabase) {
          // Holds only the key (id, site_id) and a timestamp. A row records that the pair was
          // stored.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `liability_waiver_agreement_state` (`id` TEXT NOT NULL, `site_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `liability_waiver_agreement_state` (`id` TEXT NOT NULL, `site_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        }
        if (!isSQLiteDatabase) {
          // Columns here are camelCase (userId, siteId, addressLine), while most other tables use
          // snake_case. Validation expects these exact spellings. The key is (userId, siteId).
          _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_user_profile` (`userId` TEXT NOT NULL, `siteId` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `emailOptIn` INTEGER NOT NULL, `emergencyContactInfoEmail` TEXT NOT NULL, `emergencyContactInfoName` TEXT NOT NULL, `emergencyContactInfoPhone` TEXT NOT NULL, `emergencyContactInfoRelationship` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `homePhone` TEXT NOT NULL, `isCompany` INTEGER NOT NULL, `isMale` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `liabilityRelease` INTEGER NOT NULL, `middleName` TEXT NOT NULL, `mobilePhone` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `referredBy` TEXT NOT NULL, `state` TEXT NOT NULL, `workPhone` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `siteId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `subscriber_user_profile` (`userId` TEXT NOT NULL, `siteId` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `emailOptIn` INTEGER NOT NULL, `emergencyContactInfoEmail` TEXT NOT NULL, `emergencyContactInfoName` TEXT NOT NULL, `emergencyContactInfoPhone` TEXT NOT NULL, `emergencyContactInfoRelationship` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `homePhone` TEXT NOT NULL, `isCompany` INTEGER NOT NULL, `isMale` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `liabilityRelease` INTEGER NOT NULL, `middleName` TEXT NOT NULL, `mobilePhone` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `referredBy` TEXT NOT NULL, `state` TEXT NOT NULL, `workPhone` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `siteId`))");
        }
        if (!isSQLiteDatabase) {
          // All card and billing columns are nullable, so a row can hold only its key and
          // timestamp. PRIMARY KEY lists client_id before site_id even though site_id is declared
          // first, which is why validation gives client_id position 1.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `client_credit_card` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `card_type` TEXT, `last_four` TEXT, `card_holder` TEXT, `exp_month` TEXT, `exp_year` TEXT, `billing_address` TEXT, `billing_city` TEXT, `billing_state` TEXT, `billing_postal_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `client_credit_card` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `card_type` TEXT, `last_four` TEXT, `card_holder` TEXT, `exp_month` TEXT, `exp_year` TEXT, `billing_address` TEXT, `billing_city` TEXT, `billing_state` TEXT, `billing_postal_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        }
        if (!isSQLiteDatabase) {
          // Same key layout as client_credit_card, (client_id, site_id), plus a NOT NULL
          // check_in_id and a timestamp.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `client_assignable_id` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `check_in_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `client_assignable_id` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `check_in_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        }
        if (!isSQLiteDatabase) {
          // Room's bookkeeping table. dropAllTables, clearAllTables and the invalidation tracker
          // all leave it out, so its row survives those calls.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isSQLiteDatabase) {
          // Writes the schema identity hash into one fixed row. OR REPLACE overwrites an earlier
          // value instead of failing on the existing key. The value must equal the first hash
          // passed to RoomOpenHelper, because later opens use that comparison to confirm the file
          // matches this schema.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c46c99733d0fec8a5ccd08caf7a8a6b5')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c46c99733d0fec8a5ccd08caf7a8a6b5')");
        }
      }

      // RoomOpenHelper calls this when an upgrade has no migration and destructive fallback
      // applies. It drops each of the 24 tables, then notifies every registered callback through
      // onDestructiveMigration. createAllTables runs next to rebuild them, so every cached row is
      // lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Same direct-or-instrumented choice as in createAllTables, computed once and reused for
        // every DROP below.
        boolean isSQLiteDatabase = (Object)_db instanceof SQLiteDatabase;
        // DROP TABLE IF EXISTS does no harm for a table that was never created. With no foreign
        // keys declared, the drop order carries no dependency. Dropping a table also removes its
        // indexes, such as index_user_identity_user_id and index_province_countryId.
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `wap_location`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `user`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `user`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `wap_global_settings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `wap_global_settings`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `passes`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `passes`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `user_site`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `user_site`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `payment_method`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `purchase_history`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `purchase_history`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `genderOptions`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `genderOptions`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `favorite_wap_location_id`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `favorite_wap_location_id`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `service_categories`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `service_categories`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `country`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `country`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `subscriber_tab`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `subscriber_tab`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `province`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `province`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location_info`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `wap_location_info`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `wap_promo_groups`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `wap_promo_groups`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location_info_links`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `wap_location_info_links`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `staff`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `staff`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `site_settings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `site_settings`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `related_user_identity_info`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `related_user_identity_info`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `user_business_link`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `user_business_link`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `liability_waiver_agreement_state`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `liability_waiver_agreement_state`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `subscriber_user_profile`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `subscriber_user_profile`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `client_credit_card`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `client_credit_card`");
        }
        if (!isSQLiteDatabase) {
          _db.execSQL("DROP TABLE IF EXISTS `client_assignable_id`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `client_assignable_id`");
        }
        // Callbacks hear of the destructive migration only after every DROP succeeded; an
        // exception from a DROP skips them. The null check covers a database built with no
        // callbacks.
        if (mCallbacks != null) {
          // The size is read once, and the callbacks are called in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It issues no SQL of its own and only forwards to
      // each callback, so callbacks see the complete set of empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored first, so code reached from the tracker setup or from
        // callbacks finds it already set.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection, so writes to the tables named in
        // createInvalidationTracker can be reported to observers. It runs before the callbacks,
        // which may already write.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once the handle and the tracker are ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps and removes Room's full-text sync triggers so they do not fire
      // while tables change. No FTS tables are declared here; the shadow table map in
      // createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration: this schema declares no FTS triggers and no views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one and stops at the
      // first mismatch, so the message names only one table even when several differ.
      // RoomOpenHelper turns a false result into an exception that carries the message, and the
      // database then does not open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column lists its name, declared type, notNull, key position, default value and
        // origin. Key position is 0 outside the key and 1 or more for the column's place in the
        // key; defaults are null throughout. The map key must equal the column name, because
        // TableInfo compares the maps key by key.
        final HashMap<String, TableInfo.Column> _columnsWapLocation = new HashMap<String, TableInfo.Column>(9);
        _columnsWapLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected for wap_location. An extra index found in
        // the file would therefore make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocation = new TableInfo("wap_location", _columnsWapLocation, _foreignKeysWapLocation, _indicesWapLocation);
        // TableInfo.read queries the live schema of the open database. A table that does not exist
        // comes back with no columns and then fails the comparison.
        final TableInfo _existingWapLocation = TableInfo.read(_db, "wap_location");
        // Example: if the file's wap_location lacked is_favorite, the read map would hold 8
        // columns against the 9 expected and equals would be false. The returned message then
        // lists both schemas under the entity class name, so the difference can be read off.
        if (!_infoWapLocation.equals(_existingWapLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location(com.weldaza.fma.core.data.cache.entities.CachedWapLocation).\n"
                  + " Expected:\n" + _infoWapLocation + "\n"
                  + " Found:\n" + _existingWapLocation);
        }
        // The user table expects 17 columns, all NOT NULL, with only id in the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(17);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("First_name", new TableInfo.Column("First_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("marketing_opt_in", new TableInfo.Column("marketing_opt_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile_phone", new TableInfo.Column("mobile_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("identity_user_id", new TableInfo.Column("identity_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("corporation_names", new TableInfo.Column("corporation_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birth_date", new TableInfo.Column("birth_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // One index is expected. Its entry must match the name, uniqueness false, the single
        // identity_user_id column and ASC order, as createAllTables declares it.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        _indicesUser.add(new TableInfo.Index("index_user_identity_user_id", false, Arrays.asList("identity_user_id"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // wap_global_settings expects 11 NOT NULL columns with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsWapGlobalSettings = new HashMap<String, TableInfo.Column>(11);
        _columnsWapGlobalSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_signed_in_visits_only", new TableInfo.Column("show_signed_in_visits_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_visit_class_count", new TableInfo.Column("show_visit_class_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("defer_add_user", new TableInfo.Column("defer_add_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_facebook_login", new TableInfo.Column("hide_facebook_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_apple_login", new TableInfo.Column("hide_apple_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_google_login", new TableInfo.Column("hide_google_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_home_screen", new TableInfo.Column("hide_home_screen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("video_tab", new TableInfo.Column("video_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("sync_credit_card_with_profile", new TableInfo.Column("sync_credit_card_with_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapGlobalSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapGlobalSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapGlobalSettings = new TableInfo("wap_global_settings", _columnsWapGlobalSettings, _foreignKeysWapGlobalSettings, _indicesWapGlobalSettings);
        final TableInfo _existingWapGlobalSettings = TableInfo.read(_db, "wap_global_settings");
        if (!_infoWapGlobalSettings.equals(_existingWapGlobalSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_global_settings(com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings).\n"
                  + " Expected:\n" + _infoWapGlobalSettings + "\n"
                  + " Found:\n" + _existingWapGlobalSettings);
        }
        // passes uses id as its sole key at position 1, and all 17 columns are NOT NULL, as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPasses = new HashMap<String, TableInfo.Column>(17);
        _columnsPasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("total_sessions", new TableInfo.Column("total_sessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("sessions_remaining", new TableInfo.Column("sessions_remaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("activated_date", new TableInfo.Column("activated_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("payment_date", new TableInfo.Column("payment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_unlimited", new TableInfo.Column("is_unlimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_type", new TableInfo.Column("program_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPasses = new TableInfo("passes", _columnsPasses, _foreignKeysPasses, _indicesPasses);
        final TableInfo _existingPasses = TableInfo.read(_db, "passes");
        if (!_infoPasses.equals(_existingPasses)) {
          return new RoomOpenHelper.ValidationResult(false, "passes(com.weldaza.fma.core.data.cache.entities.CachedPass).\n"
                  + " Expected:\n" + _infoPasses + "\n"
                  + " Found:\n" + _existingPasses);
        }
        // user_site expects six NOT NULL columns keyed by integer id.
        final HashMap<String, TableInfo.Column> _columnsUserSite = new HashMap<String, TableInfo.Column>(6);
        _columnsUserSite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("connect_user_id", new TableInfo.Column("connect_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_client_id", new TableInfo.Column("site_client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSite = new TableInfo("user_site", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final TableInfo _existingUserSite = TableInfo.read(_db, "user_site");
        if (!_infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult(false, "user_site(com.weldaza.fma.core.data.cache.entities.CachedUserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(11);
        // payment_method's key is TEXT, so the expected type here is TEXT at position 1, not
        // INTEGER.
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("billing_info_id", new TableInfo.Column("billing_info_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_type", new TableInfo.Column("credit_card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_last_four_digits", new TableInfo.Column("credit_card_last_four_digits", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("gift_card_id", new TableInfo.Column("gift_card_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("payment_method", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(_db, "payment_method");
        if (!_infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method(com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsPurchaseHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("sale_date", new TableInfo.Column("sale_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("purchase_amount", new TableInfo.Column("purchase_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // site_id is nullable, matching the CREATE statement, where it has no NOT NULL.
        _columnsPurchaseHistory.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is expected with notNull false and key position 1 because its declaration omits NOT
        // NULL. Adding NOT NULL to the DDL would require flipping this flag as well.
        _columnsPurchaseHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseHistory = new TableInfo("purchase_history", _columnsPurchaseHistory, _foreignKeysPurchaseHistory, _indicesPurchaseHistory);
        final TableInfo _existingPurchaseHistory = TableInfo.read(_db, "purchase_history");
        if (!_infoPurchaseHistory.equals(_existingPurchaseHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_history(com.weldaza.fma.core.data.cache.entities.CachedSaleItem).\n"
                  + " Expected:\n" + _infoPurchaseHistory + "\n"
                  + " Found:\n" + _existingPurchaseHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsGenderOptions = new HashMap<String, TableInfo.Column>(6);
        // Key positions follow the PRIMARY KEY(site_id, id) clause, not the column order: site_id
        // is 1 and id is 2, even though id is declared first.
        _columnsGenderOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("gender_option_name", new TableInfo.Column("gender_option_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_system", new TableInfo.Column("is_system", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenderOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenderOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenderOptions = new TableInfo("genderOptions", _columnsGenderOptions, _foreignKeysGenderOptions, _indicesGenderOptions);
        final TableInfo _existingGenderOptions = TableInfo.read(_db, "genderOptions");
        if (!_infoGenderOptions.equals(_existingGenderOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "genderOptions(com.weldaza.fma.core.data.cache.entities.CachedGenderOption).\n"
                  + " Expected:\n" + _infoGenderOptions + "\n"
                  + " Found:\n" + _existingGenderOptions);
        }
        // favorite_wap_location_id expects only its key column and a timestamp.
        final HashMap<String, TableInfo.Column> _columnsFavoriteWapLocationId = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteWapLocationId.put("wap_location_id", new TableInfo.Column("wap_location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWapLocationId.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWapLocationId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteWapLocationId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteWapLocationId = new TableInfo("favorite_wap_location_id", _columnsFavoriteWapLocationId, _foreignKeysFavoriteWapLocationId, _indicesFavoriteWapLocationId);
        final TableInfo _existingFavoriteWapLocationId = TableInfo.read(_db, "favorite_wap_location_id");
        if (!_infoFavoriteWapLocationId.equals(_existingFavoriteWapLocationId)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_wap_location_id(com.weldaza.fma.core.data.cache.entities.CachedFavoriteWapLocationId).\n"
                  + " Expected:\n" + _infoFavoriteWapLocationId + "\n"
                  + " Found:\n" + _existingFavoriteWapLocationId);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceCategories = new HashMap<String, TableInfo.Column>(5);
        // category_id comes first in PRIMARY KEY(category_id, site_id), so it takes position 1 and
        // site_id takes position 2.
        _columnsServiceCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceCategories = new TableInfo("service_categories", _columnsServiceCategories, _foreignKeysServiceCategories, _indicesServiceCategories);
        final TableInfo _existingServiceCategories = TableInfo.read(_db, "service_categories");
        if (!_infoServiceCategories.equals(_existingServiceCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "service_categories(com.weldaza.fma.core.data.cache.entities.CachedServiceCategory).\n"
                  + " Expected:\n" + _infoServiceCategories + "\n"
                  + " Found:\n" + _existingServiceCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only nullable country column, matching phone_code TEXT without NOT NULL.
        _columnsCountry.put("phone_code", new TableInfo.Column("phone_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(com.weldaza.fma.core.data.cache.entities.CachedCountry).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberTab = new HashMap<String, TableInfo.Column>(10);
        // tab_id takes key position 2 and site_id takes position 1, from PRIMARY KEY(site_id,
        // tab_id).
        _columnsSubscriberTab.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("consumer_mode_name", new TableInfo.Column("consumer_mode_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_reservation", new TableInfo.Column("is_reservation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_enrollment", new TableInfo.Column("is_enrollment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_appointment", new TableInfo.Column("is_appointment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type_group_ids and tab_data are the nullable columns of subscriber_tab, as declared.
        _columnsSubscriberTab.put("type_group_ids", new TableInfo.Column("type_group_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("tab_data", new TableInfo.Column("tab_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberTab = new TableInfo("subscriber_tab", _columnsSubscriberTab, _foreignKeysSubscriberTab, _indicesSubscriberTab);
        final TableInfo _existingSubscriberTab = TableInfo.read(_db, "subscriber_tab");
        if (!_infoSubscriberTab.equals(_existingSubscriberTab)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriber_tab(com.weldaza.fma.core.data.cache.entities.CachedSubscriberTab).\n"
                  + " Expected:\n" + _infoSubscriberTab + "\n"
                  + " Found:\n" + _existingSubscriberTab);
        }
        final HashMap<String, TableInfo.Column> _columnsProvince = new HashMap<String, TableInfo.Column>(6);
        _columnsProvince.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvince = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvince = new HashSet<TableInfo.Index>(1);
        // The expected countryId index. Removing it from createAllTables without removing it here
        // would make validation fail.
        _indicesProvince.add(new TableInfo.Index("index_province_countryId", false, Arrays.asList("countryId"), Arrays.asList("ASC")));
        final TableInfo _infoProvince = new TableInfo("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
        final TableInfo _existingProvince = TableInfo.read(_db, "province");
        if (!_infoProvince.equals(_existingProvince)) {
          return new RoomOpenHelper.ValidationResult(false, "province(com.weldaza.fma.core.data.cache.entities.CachedProvince).\n"
                  + " Expected:\n" + _infoProvince + "\n"
                  + " Found:\n" + _existingProvince);
        }
        // The largest expected column map. Every entry is NOT NULL, and only id belongs to the
        // key.
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfo = new HashMap<String, TableInfo.Column>(66);
        _columnsWapLocationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address_2", new TableInfo.Column("address_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("monday", new TableInfo.Column("monday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("tuesday", new TableInfo.Column("tuesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("wednesday", new TableInfo.Column("wednesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("thursday", new TableInfo.Column("thursday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("friday", new TableInfo.Column("friday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("saturday", new TableInfo.Column("saturday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("sunday", new TableInfo.Column("sunday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are REAL, the only floating-point columns in the schema, and
        // validation checks that type affinity.
        _columnsWapLocationInfo.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_button_label", new TableInfo.Column("fitmetrix_button_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_url_template", new TableInfo.Column("fitmetrix_url_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointment_description_lines", new TableInfo.Column("appointment_description_lines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointments_days_ahead", new TableInfo.Column("appointments_days_ahead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_add_to_calendar", new TableInfo.Column("enable_add_to_calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointment_booking", new TableInfo.Column("enable_appointment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointments", new TableInfo.Column("enable_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_book_multiple", new TableInfo.Column("enable_book_multiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_buy", new TableInfo.Column("enable_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_cc_payments", new TableInfo.Column("enable_cc_payments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_booking", new TableInfo.Column("enable_class_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_reviews", new TableInfo.Column("enable_class_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_classes", new TableInfo.Column("enable_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_create_account", new TableInfo.Column("enable_create_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_edit_profile", new TableInfo.Column("enable_edit_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollment_booking", new TableInfo.Column("enable_enrollment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollments", new TableInfo.Column("enable_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_geo_fence", new TableInfo.Column("enable_geo_fence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_membership_card", new TableInfo.Column("enable_membership_card", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_perkville", new TableInfo.Column("enable_perkville", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_single_day_enrollments", new TableInfo.Column("enable_single_day_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_appointments", new TableInfo.Column("enable_subscriber_tabs_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_classes", new TableInfo.Column("enable_subscriber_tabs_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_enrollments", new TableInfo.Column("enable_subscriber_tabs_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_management", new TableInfo.Column("enable_subscriber_tabs_management", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_whats_hot", new TableInfo.Column("enable_whats_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("feedback_email", new TableInfo.Column("feedback_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("group_appointment_programs", new TableInfo.Column("group_appointment_programs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("mbo_tabs_deny_list", new TableInfo.Column("mbo_tabs_deny_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("service_categories_ids_filter", new TableInfo.Column("service_categories_ids_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_appointment_length", new TableInfo.Column("show_appointment_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_book_filter", new TableInfo.Column("show_book_filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_canceled_classes", new TableInfo.Column("show_canceled_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_capacity", new TableInfo.Column("show_class_capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_duration", new TableInfo.Column("show_class_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_room_information", new TableInfo.Column("show_class_room_information", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This column name is upper case both in the CREATE statement and here. Names are compared
        // exactly, so changing the case in only one place fails validation.
        _columnsWapLocationInfo.put("SHOW_INSTRUCTOR_NAME", new TableInfo.Column("SHOW_INSTRUCTOR_NAME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_map", new TableInfo.Column("show_map", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_membership_card_profile_info", new TableInfo.Column("show_membership_card_profile_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_user_photo", new TableInfo.Column("show_user_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("sort_appointments_by_date", new TableInfo.Column("sort_appointments_by_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("services_sort_order", new TableInfo.Column("services_sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_alarm_threshold_min", new TableInfo.Column("geo_fence_alarm_threshold_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_radius_meters", new TableInfo.Column("geo_fence_radius_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfo = new TableInfo("wap_location_info", _columnsWapLocationInfo, _foreignKeysWapLocationInfo, _indicesWapLocationInfo);
        final TableInfo _existingWapLocationInfo = TableInfo.read(_db, "wap_location_info");
        if (!_infoWapLocationInfo.equals(_existingWapLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info(com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo).\n"
                  + " Expected:\n" + _infoWapLocationInfo + "\n"
                  + " Found:\n" + _existingWapLocationInfo);
        }
        // wap_promo_groups expects three NOT NULL columns keyed by promo_group_id, with no
        // timestamp.
        final HashMap<String, TableInfo.Column> _columnsWapPromoGroups = new HashMap<String, TableInfo.Column>(3);
        _columnsWapPromoGroups.put("promo_group_id", new TableInfo.Column("promo_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("promo_group_gym_id", new TableInfo.Column("promo_group_gym_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapPromoGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapPromoGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapPromoGroups = new TableInfo("wap_promo_groups", _columnsWapPromoGroups, _foreignKeysWapPromoGroups, _indicesWapPromoGroups);
        final TableInfo _existingWapPromoGroups = TableInfo.read(_db, "wap_promo_groups");
        if (!_infoWapPromoGroups.equals(_existingWapPromoGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_promo_groups(com.weldaza.fma.core.data.cache.entities.CachedPromoGroup).\n"
                  + " Expected:\n" + _infoWapPromoGroups + "\n"
                  + " Found:\n" + _existingWapPromoGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfoLinks = new HashMap<String, TableInfo.Column>(4);
        // link_id is the key at position 1 with notNull true, matching its AUTOINCREMENT NOT NULL
        // declaration; id is an ordinary INTEGER column.
        _columnsWapLocationInfoLinks.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfoLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfoLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfoLinks = new TableInfo("wap_location_info_links", _columnsWapLocationInfoLinks, _foreignKeysWapLocationInfoLinks, _indicesWapLocationInfoLinks);
        final TableInfo _existingWapLocationInfoLinks = TableInfo.read(_db, "wap_location_info_links");
        if (!_infoWapLocationInfoLinks.equals(_existingWapLocationInfoLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info_links(com.weldaza.fma.core.data.cache.entities.CachedWapSocialLink).\n"
                  + " Expected:\n" + _infoWapLocationInfoLinks + "\n"
                  + " Found:\n" + _existingWapLocationInfoLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(8);
        _columnsStaff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // staff.site_id is TEXT at key position 2, from PRIMARY KEY(id, site_id).
        _columnsStaff.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("is_assistant", new TableInfo.Column("is_assistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        if (!_infoStaff.equals(_existingStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "staff(com.weldaza.fma.core.data.cache.entities.CachedStaff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        final HashMap<String, TableInfo.Column> _columnsSiteSettings = new HashMap<String, TableInfo.Column>(5);
        // site_settings is keyed by site_id and then name, at positions 1 and 2.
        _columnsSiteSettings.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteSettings = new TableInfo("site_settings", _columnsSiteSettings, _foreignKeysSiteSettings, _indicesSiteSettings);
        final TableInfo _existingSiteSettings = TableInfo.read(_db, "site_settings");
        if (!_infoSiteSettings.equals(_existingSiteSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "site_settings(com.weldaza.fma.core.data.cache.entities.GenericCachedSiteSetting).\n"
                  + " Expected:\n" + _infoSiteSettings + "\n"
                  + " Found:\n" + _existingSiteSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsRelatedUserIdentityInfo = new HashMap<String, TableInfo.Column>(5);
        // related_user_identity_info has a TEXT key at position 1.
        _columnsRelatedUserIdentityInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelatedUserIdentityInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelatedUserIdentityInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelatedUserIdentityInfo = new TableInfo("related_user_identity_info", _columnsRelatedUserIdentityInfo, _foreignKeysRelatedUserIdentityInfo, _indicesRelatedUserIdentityInfo);
        final TableInfo _existingRelatedUserIdentityInfo = TableInfo.read(_db, "related_user_identity_info");
        if (!_infoRelatedUserIdentityInfo.equals(_existingRelatedUserIdentityInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "related_user_identity_info(com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo).\n"
                  + " Expected:\n" + _infoRelatedUserIdentityInfo + "\n"
                  + " Found:\n" + _existingRelatedUserIdentityInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBusinessLink = new HashMap<String, TableInfo.Column>(5);
        // cache_id, not id, is the key here.
        _columnsUserBusinessLink.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBusinessLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBusinessLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBusinessLink = new TableInfo("user_business_link", _columnsUserBusinessLink, _foreignKeysUserBusinessLink, _indicesUserBusinessLink);
        final TableInfo _existingUserBusinessLink = TableInfo.read(_db, "user_business_link");
        if (!_infoUserBusinessLink.equals(_existingUserBusinessLink)) {
          return new RoomOpenHelper.ValidationResult(false, "user_business_link(com.weldaza.fma.core.data.cache.entities.CachedUserBusinessLink).\n"
                  + " Expected:\n" + _infoUserBusinessLink + "\n"
                  + " Found:\n" + _existingUserBusinessLink);
        }
        final HashMap<String, TableInfo.Column> _columnsLiabilityWaiverAgreementState = new HashMap<String, TableInfo.Column>(3);
        // id and site_id are both TEXT and make up the whole key, at positions 1 and 2.
        _columnsLiabilityWaiverAgreementState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiabilityWaiverAgreementState.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiabilityWaiverAgreementState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiabilityWaiverAgreementState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiabilityWaiverAgreementState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiabilityWaiverAgreementState = new TableInfo("liability_waiver_agreement_state", _columnsLiabilityWaiverAgreementState, _foreignKeysLiabilityWaiverAgreementState, _indicesLiabilityWaiverAgreementState);
        final TableInfo _existingLiabilityWaiverAgreementState = TableInfo.read(_db, "liability_waiver_agreement_state");
        if (!_infoLiabilityWaiverAgreementState.equals(_existingLiabilityWaiverAgreementState)) {
          return new RoomOpenHelper.ValidationResult(false, "liability_waiver_agreement_state(com.weldaza.fma.core.data.cache.entities.CachedLiabilityWaiverAgreementState).\n"
                  + " Expected:\n" + _infoLiabilityWaiverAgreementState + "\n"
                  + " Found:\n" + _existingLiabilityWaiverAgreementState);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberUserProfile = new HashMap<String, TableInfo.Column>(26);
        _columnsSubscriberUserProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // siteId is key position 2, after userId.
        _columnsSubscriberUserProfile.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("addressLine", new TableInfo.Column("addressLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emailOptIn", new TableInfo.Column("emailOptIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoEmail", new TableInfo.Column("emergencyContactInfoEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoName", new TableInfo.Column("emergencyContactInfoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoPhone", new TableInfo.Column("emergencyContactInfoPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoRelationship", new TableInfo.Column("emergencyContactInfoRelationship", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("homePhone", new TableInfo.Column("homePhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("isCompany", new TableInfo.Column("isCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("isMale", new TableInfo.Column("isMale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("liabilityRelease", new TableInfo.Column("liabilityRelease", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("referredBy", new TableInfo.Column("referredBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("workPhone", new TableInfo.Column("workPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberUserProfile = new TableInfo("subscriber_user_profile", _columnsSubscriberUserProfile, _foreignKeysSubscriberUserProfile, _indicesSubscriberUserProfile);
        final TableInfo _existingSubscriberUserProfile = TableInfo.read(_db, "subscriber_user_profile");
        if (!_infoSubscriberUserProfile.equals(_existingSubscriberUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriber_user_profile(com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientProfile).\n"
                  + " Expected:\n" + _infoSubscriberUserProfile + "\n"
                  + " Found:\n" + _existingSubscriberUserProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsClientCreditCard = new HashMap<String, TableInfo.Column>(12);
        // site_id is declared first but takes key position 2, because the CREATE statement lists
        // client_id first in its PRIMARY KEY.
        _columnsClientCreditCard.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The card and billing columns are all nullable, matching the CREATE statement.
        _columnsClientCreditCard.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("last_four", new TableInfo.Column("last_four", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("card_holder", new TableInfo.Column("card_holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("exp_month", new TableInfo.Column("exp_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("exp_year", new TableInfo.Column("exp_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_address", new TableInfo.Column("billing_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_city", new TableInfo.Column("billing_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_state", new TableInfo.Column("billing_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_postal_code", new TableInfo.Column("billing_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientCreditCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientCreditCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientCreditCard = new TableInfo("client_credit_card", _columnsClientCreditCard, _foreignKeysClientCreditCard, _indicesClientCreditCard);
        final TableInfo _existingClientCreditCard = TableInfo.read(_db, "client_credit_card");
        if (!_infoClientCreditCard.equals(_existingClientCreditCard)) {
          return new RoomOpenHelper.ValidationResult(false, "client_credit_card(com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard).\n"
                  + " Expected:\n" + _infoClientCreditCard + "\n"
                  + " Found:\n" + _existingClientCreditCard);
        }
        final HashMap<String, TableInfo.Column> _columnsClientAssignableId = new HashMap<String, TableInfo.Column>(4);
        // Same key layout as client_credit_card: client_id at position 1 and site_id at position
        // 2.
        _columnsClientAssignableId.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("check_in_id", new TableInfo.Column("check_in_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientAssignableId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientAssignableId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientAssignableId = new TableInfo("client_assignable_id", _columnsClientAssignableId, _foreignKeysClientAssignableId, _indicesClientAssignableId);
        final TableInfo _existingClientAssignableId = TableInfo.read(_db, "client_assignable_id");
        if (!_infoClientAssignableId.equals(_existingClientAssignableId)) {
          return new RoomOpenHelper.ValidationResult(false, "client_assignable_id(com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId).\n"
                  + " Expected:\n" + _infoClientAssignableId + "\n"
                  + " Found:\n" + _existingClientAssignableId);
        }
        // Reached only when every table matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c46c99733d0fec8a5ccd08caf7a8a6b5", "703d435c75d2ea32efcc6fdea678db19");
    // The helper configuration carries the context, the file name from the Room configuration and
    // the callback built above. The name is passed on as it is.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the Room configuration chooses the concrete helper; this class only supplies
    // its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that watches writes to the listed tables and tells observers which ones
   * changed. Both maps are empty because the schema has no FTS shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must equal the table names in createAllTables exactly. room_master_table is left
    // out, so writes to it are not reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wap_location","user","wap_global_settings","passes","user_site","payment_method","purchase_history","genderOptions","favorite_wap_location_id","service_categories","country","subscriber_tab","province","wap_location_info","wap_promo_groups","wap_location_info_links","staff","site_settings","related_user_identity_info","user_business_link","liability_waiver_agreement_state","subscriber_user_profile","client_credit_card","client_assignable_id");
  }

  /**
   * Empties every table while keeping the tables, then compacts the file. All 24 DELETEs run in
   * one transaction, so a failure part way leaves every table as it was, and a success clears them
   * together.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM can take long on a
    // large cache.
    super.assertNotMainThread();
    // The writable handle is fetched before the transaction, so the finally block can checkpoint
    // and vacuum the same connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database class rather than directly on the handle,
      // so Room's invalidation tracker can take part in it and later report the cleared tables.
      super.beginTransaction();
      // Each pair below issues a DELETE without WHERE, removing every row of one table. The
      // instanceof test repeats for each statement and gives the same answer each time.
      if (!((Object)_db instanceof SQLiteDatabase)) {
        // No foreign keys are declared, so the order of these deletes carries no dependency.
        _db.execSQL("DELETE FROM `wap_location`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `wap_location`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `user`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `user`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `wap_global_settings`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `wap_global_settings`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `passes`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `passes`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `user_site`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `user_site`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `payment_method`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `payment_method`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `purchase_history`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `purchase_history`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `genderOptions`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `genderOptions`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `favorite_wap_location_id`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `favorite_wap_location_id`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `service_categories`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `service_categories`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `country`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `country`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `subscriber_tab`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `subscriber_tab`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `province`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `province`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `wap_location_info`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `wap_location_info`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `wap_promo_groups`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `wap_promo_groups`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `wap_location_info_links`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `wap_location_info_links`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `staff`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `staff`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `site_settings`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `site_settings`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `related_user_identity_info`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `related_user_identity_info`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `user_business_link`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `user_business_link`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `liability_waiver_agreement_state`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `liability_waiver_agreement_state`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `subscriber_user_profile`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `subscriber_user_profile`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `client_credit_card`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `client_credit_card`");
      }
      if (!((Object)_db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `client_assignable_id`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `client_assignable_id`");
      }
      // The transaction is marked for commit only after all 24 deletes succeeded. If any of them
      // throws, this line is skipped and endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether it commits or rolls back, so the connection is never left
      // holding it.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main database file. The cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had an
      // outer one open. In that case the file keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        if (!((Object)_db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"VACUUM");
        }
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * that the builder supplied every converter the DAOs need. Pairs match the getters below, for
   * example WapLocationInfoDao with WapGlobalSettingsDaoImpl; if an implementation class changes,
   * update it in both places.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from a static method on the implementation class, so every one of these
    // classes must be present.
    _typeConvertersMap.put(WapLocationDao.class, WapLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WapGlobalSettingsDao.class, GlobalSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WapLocationInfoDao.class, WapGlobalSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PassDao2.class, PassDao.getRequiredConverters());
    _typeConvertersMap.put(UserSiteDao.class, UserSiteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodDao.class, PaymentMethodDao2.getRequiredConverters());
    _typeConvertersMap.put(PurchaseHistoryDao.class, PurchaseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenderOptionDao.class, GenderOptionDao2.getRequiredConverters());
    _typeConvertersMap.put(FavoriteWapLocationIdDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServiceCategoryDao.class, ServiceCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriberTabDao.class, SubscriberTabDao2.getRequiredConverters());
    _typeConvertersMap.put(ProvinceDao.class, ProvinceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StaffDao.class, StaffDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SiteSettingsDao.class, SiteSettingDao.getRequiredConverters());
    _typeConvertersMap.put(RelatedUserIdentityInfoDao.class, RelatedUserIdentityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserBusinessLinkDao.class, UserBusinessLinkDao2.getRequiredConverters());
    _typeConvertersMap.put(LiabilityWaiverDao.class, LiabilityWaiverAgreementStateDao.getRequiredConverters());
    _typeConvertersMap.put(SubscriberUserProfileDao.class, SubscriberUserProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClientCreditCardDao.class, ClientCreditCardDao2.getRequiredConverters());
    _typeConvertersMap.put(ClientAssignableIdDao.class, ClientAssignableDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are needed, so Room gets an empty set to check against.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared. Upgrades depend on the migrations or destructive fallback
    // set up on the builder, and the latter runs dropAllTables and then createAllTables.
    return Arrays.asList();
  }

  /**
   * Every getter below uses double-checked locking: the unlocked read returns an existing DAO
   * quickly, and only first-time callers take the lock. All getters lock on this, so building
   * different DAOs for the first time is serialized, and it also waits on any other
   * synchronized(this) code on this object.
   */
  @Override
  public UserDao userDao$horizonfitnesscenter() {
    // Fast path without locking; safe to read because the field is volatile.
    if (_passDao != null) {
      return _passDao;
    } else {
      // Only reached while the field is still null, typically on the first call from any thread.
      synchronized(this) {
        // The second null check under the lock stops two threads that both saw null from each
        // building a DAO. The later thread returns the instance the earlier one stored.
        if(_passDao == null) {
          // The DAO is given this database, through which it runs its queries.
          _passDao = new UserDaoImpl(this);
        }
        // The return sits inside the lock, so the caller gets the stored instance, not a local
        // copy.
        return _passDao;
      }
    }
  }

  /**
   * Same lazy pattern. Returns the single ClientCreditCardDao, built once from
   * ClientCreditCardDao2.
   */
  @Override
  public ClientCreditCardDao clientCreditCardDao$horizonfitnesscenter() {
    if (_liabilityWaiverAgreementStateDao != null) {
      return _liabilityWaiverAgreementStateDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that only one ClientCreditCardDao2 is ever stored.
        if(_liabilityWaiverAgreementStateDao == null) {
          _liabilityWaiverAgreementStateDao = new ClientCreditCardDao2(this);
        }
        return _liabilityWaiverAgreementStateDao;
      }
    }
  }

  /**
   * Same lazy pattern for the LiabilityWaiverDao, built from LiabilityWaiverAgreementStateDao.
   */
  @Override
  public LiabilityWaiverDao liabilityWaiverDao() {
    if (_relatedUserIdentityDao != null) {
      return _relatedUserIdentityDao;
    } else {
      synchronized(this) {
        if(_relatedUserIdentityDao == null) {
          _relatedUserIdentityDao = new LiabilityWaiverAgreementStateDao(this);
        }
        return _relatedUserIdentityDao;
      }
    }
  }

  /**
   * Same lazy pattern. Returns the single PassDao2, whose implementation class is PassDao.
   */
  @Override
  public PassDao2 passDao() {
    if (_userSiteDao != null) {
      return _userSiteDao;
    } else {
      synchronized(this) {
        if(_userSiteDao == null) {
          _userSiteDao = new PassDao(this);
        }
        return _userSiteDao;
      }
    }
  }

  /**
   * Same lazy pattern for the CountryDao, built as a CountryDaoImpl.
   */
  @Override
  public CountryDao countryDao() {
    if (_subscriberTabDao != null) {
      return _subscriberTabDao;
    } else {
      synchronized(this) {
        if(_subscriberTabDao == null) {
          _subscriberTabDao = new CountryDaoImpl(this);
        }
        return _subscriberTabDao;
      }
    }
  }

  /**
   * Same lazy pattern for the ServiceCategoryDao, built as a ServiceCategoryDaoImpl.
   */
  @Override
  public ServiceCategoryDao serviceCategoryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new ServiceCategoryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }

  /**
   * Same lazy pattern for the UserSiteDao, built as a UserSiteDaoImpl.
   */
  @Override
  public UserSiteDao userSiteDao$horizonfitnesscenter() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new UserSiteDaoImpl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  /**
   * Same lazy pattern for the PaymentMethodDao, built from PaymentMethodDao2.
   */
  @Override
  public PaymentMethodDao paymentMethodDao() {
    if (_purchaseHistoryDao != null) {
      return _purchaseHistoryDao;
    } else {
      synchronized(this) {
        if(_purchaseHistoryDao == null) {
          _purchaseHistoryDao = new PaymentMethodDao2(this);
        }
        return _purchaseHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern for the PurchaseHistoryDao, built as a PurchaseHistoryDaoImpl.
   */
  @Override
  public PurchaseHistoryDao purchaseHistoryDao() {
    if (_genderOptionDao != null) {
      return _genderOptionDao;
    } else {
      synchronized(this) {
        if(_genderOptionDao == null) {
          _genderOptionDao = new PurchaseHistoryDaoImpl(this);
        }
        return _genderOptionDao;
      }
    }
  }

  /**
   * Same lazy pattern for the GenderOptionDao, built from GenderOptionDao2.
   */
  @Override
  public GenderOptionDao genderOptionDao() {
    if (_favoriteWapLocationDao != null) {
      return _favoriteWapLocationDao;
    } else {
      synchronized(this) {
        if(_favoriteWapLocationDao == null) {
          _favoriteWapLocationDao = new GenderOptionDao2(this);
        }
        return _favoriteWapLocationDao;
      }
    }
  }

  /**
   * Same lazy pattern for the FavoriteWapLocationIdDao, built as a FavoriteDaoImpl.
   */
  @Override
  public FavoriteWapLocationIdDao favoriteWapLocationIdDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new FavoriteDaoImpl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  /**
   * Same lazy pattern for the SubscriberTabDao, built from SubscriberTabDao2.
   */
  @Override
  public SubscriberTabDao subscriberTabDao$horizonfitnesscenter() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new SubscriberTabDao2(this);
        }
        return _provinceDao;
      }
    }
  }

  /**
   * Same lazy pattern for the ProvinceDao, built as a ProvinceDaoImpl.
   */
  @Override
  public ProvinceDao provinceDao$horizonfitnesscenter() {
    if (_wapLocationInfoDao != null) {
      return _wapLocationInfoDao;
    } else {
      synchronized(this) {
        if(_wapLocationInfoDao == null) {
          _wapLocationInfoDao = new ProvinceDaoImpl(this);
        }
        return _wapLocationInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern for the StaffDao, built as a StaffDaoImpl.
   */
  @Override
  public StaffDao staffDao() {
    if (_wapPromoGroupDao != null) {
      return _wapPromoGroupDao;
    } else {
      synchronized(this) {
        if(_wapPromoGroupDao == null) {
          _wapPromoGroupDao = new StaffDaoImpl(this);
        }
        return _wapPromoGroupDao;
      }
    }
  }

  /**
   * Same lazy pattern for the SiteSettingsDao, built from SiteSettingDao.
   */
  @Override
  public SiteSettingsDao siteSettingsDao$horizonfitnesscenter() {
    if (_wapLocationInfoLinkDao != null) {
      return _wapLocationInfoLinkDao;
    } else {
      synchronized(this) {
        if(_wapLocationInfoLinkDao == null) {
          _wapLocationInfoLinkDao = new SiteSettingDao(this);
        }
        return _wapLocationInfoLinkDao;
      }
    }
  }

  /**
   * Same lazy pattern for the RelatedUserIdentityInfoDao, built as a RelatedUserIdentityDaoImpl.
   */
  @Override
  public RelatedUserIdentityInfoDao relatedUserIdentityInfoDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new RelatedUserIdentityDaoImpl(this);
        }
        return _staffDao;
      }
    }
  }

  /**
   * Same lazy pattern for the UserBusinessLinkDao, built from UserBusinessLinkDao2.
   */
  @Override
  public UserBusinessLinkDao userBusinessLinkDao$horizonfitnesscenter() {
    if (_siteSettingsDao != null) {
      return _siteSettingsDao;
    } else {
      synchronized(this) {
        if(_siteSettingsDao == null) {
          _siteSettingsDao = new UserBusinessLinkDao2(this);
        }
        return _siteSettingsDao;
      }
    }
  }

  /**
   * Same lazy pattern for the SubscriberUserProfileDao, built as a SubscriberUserProfileDaoImpl.
   */
  @Override
  public SubscriberUserProfileDao subscriberUserProfileDao() {
    if (_userBusinessLinkDao != null) {
      return _userBusinessLinkDao;
    } else {
      synchronized(this) {
        if(_userBusinessLinkDao == null) {
          _userBusinessLinkDao = new SubscriberUserProfileDaoImpl(this);
        }
        return _userBusinessLinkDao;
      }
    }
  }

  /**
   * Same lazy pattern for the ClientAssignableIdDao, built as a ClientAssignableDaoImpl.
   */
  @Override
  public ClientAssignableIdDao clientAssignableIdDao$horizonfitnesscenter() {
    if (_subscriberUserProfileDao != null) {
      return _subscriberUserProfileDao;
    } else {
      synchronized(this) {
        if(_subscriberUserProfileDao == null) {
          _subscriberUserProfileDao = new ClientAssignableDaoImpl(this);
        }
        return _subscriberUserProfileDao;
      }
    }
  }

  /**
   * Same lazy pattern for the WapLocationDao, built as a WapLocationDaoImpl.
   */
  @Override
  public WapLocationDao wapLocationDao() {
    if (_wapLocationDao != null) {
      return _wapLocationDao;
    } else {
      synchronized(this) {
        if(_wapLocationDao == null) {
          _wapLocationDao = new WapLocationDaoImpl(this);
        }
        return _wapLocationDao;
      }
    }
  }

  /**
   * Same lazy pattern for the WapGlobalSettingsDao, built as a GlobalSettingsDaoImpl, matching its
   * entry in the converter map.
   */
  @Override
  public WapGlobalSettingsDao wapGlobalSettingsDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new GlobalSettingsDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same lazy pattern for the WapLocationInfoDao, built as a WapGlobalSettingsDaoImpl, matching
   * its entry in the converter map.
   */
  @Override
  public WapLocationInfoDao wapLocationInfoDao() {
    if (_wapGlobalSettingsDao != null) {
      return _wapGlobalSettingsDao;
    } else {
      synchronized(this) {
        if(_wapGlobalSettingsDao == null) {
          _wapGlobalSettingsDao = new WapGlobalSettingsDaoImpl(this);
        }
        return _wapGlobalSettingsDao;
      }
    }
  }
}

/*
 * Caches settings for each location in three tables: the main `wap_location_info` row, its promo
 * groups in `wap_promo_groups` keyed by `promo_group_gym_id`, and its labelled links in
 * `wap_location_info_links`, whose `id` column holds the owning location's id. The constructor
 * prepares all SQL once, and each write method borrows one adapter or shared delete statement and
 * runs it in its own transaction on Room's coroutine executor. Both read paths run inside a
 * transaction: they load the main row by id, fill the two child lists with batched IN queries, and
 * return null when no row matches. Upsert and replace run base-class logic inside one transaction.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedLocationInfoWithSettings;
import app.cache.CachedPromoGroup;
import app.cache.CachedWapLocationInfo;
import app.cache.CachedWapSocialLink;
import app.cache.GymSettingsModel;
import app.model3.WapLocationInfoEntity;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link WapLocationInfoDao} (tables `wap_location_info`, `wap_promo_groups`, `wap_location_info_links`). */
public final class WapGlobalSettingsDaoImpl extends WapLocationInfoDao {
  /**
   * The database that every adapter and statement here is tied to. It is also used directly to
   * open transactions and run the read queries.
   */
  private final RoomDatabase __db;

  /**
   * Main-row insert with OR IGNORE. Only insert uses it, and a clashing row leaves the stored
   * values as they are.
   */
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo;

  /**
   * A second main-row insert with the same columns but OR REPLACE. insertLocationInfo uses it, so
   * a row that clashes on a key is overwritten by the values passed in.
   */
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo_1;

  /**
   * Promo-group insert with OR REPLACE. insertLocationInfoLinks uses it, since that method
   * receives a list of CachedPromoGroup.
   */
  private final EntityInsertionAdapter<CachedPromoGroup> __insertionAdapterOfCachedPromoGroup;

  /**
   * Link insert with OR REPLACE and a nullif on link_id. insertPromoGroups uses it, since that
   * method receives a list of CachedWapSocialLink.
   */
  private final EntityInsertionAdapter<CachedWapSocialLink> __insertionAdapterOfCachedWapSocialLink;

  /**
   * Full-row update matched on `id`, with OR IGNORE, so a constraint clash skips the row instead
   * of failing.
   */
  private final EntityDeletionOrUpdateAdapter<CachedWapLocationInfo> __updateAdapterOfCachedWapLocationInfo;

  /**
   * Compiled DELETE of promo groups by owner id. deletePromoGroups borrows it with acquire and
   * gives it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoGroups;

  /**
   * Compiled DELETE of links by owner. It matches the links table's `id` column, which holds the
   * location id; the link's own key `link_id` plays no part.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationInfoLinks;

  /**
   * Only creates the adapter and statement objects. Their SQL is compiled when a method first
   * acquires them.
   */
  public WapGlobalSettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapLocationInfo = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 66 columns and 66 placeholders. The bind method must fill them in exactly this order, so
        // adding or reordering a column means changing the list, the placeholder count and every
        // bind index together, in this adapter, the REPLACE adapter and the update adapter.
        return "INSERT OR IGNORE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`timestamp`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapLocationInfo entity) {
        // Indexes 1 to 3 are the numeric keys and are always bound as longs. From 4 onward, each
        // nullable string goes through its own null check.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSiteId());
        statement.bindLong(3, entity.getLocationId());
        // A null name is written as SQL NULL, and the readers turn NULL back into null, so null
        // survives the round trip. An empty string is stored as an empty string.
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        if (entity.getAddress2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress2());
        }
        if (entity.getComments() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComments());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWebsite());
        }
        // Seven hour strings for the days of the week go to columns 11 to 17, Monday first. Each
        // day may be null on its own.
        if (entity.getBusinessHourMonday() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBusinessHourMonday());
        }
        if (entity.getBusinessHourTuesday() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBusinessHourTuesday());
        }
        if (entity.getBusinessHourWednesday() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessHourWednesday());
        }
        if (entity.getBusinessHourThursday() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBusinessHourThursday());
        }
        if (entity.getBusinessHourFriday() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBusinessHourFriday());
        }
        if (entity.getBusinessHourSaturday() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBusinessHourSaturday());
        }
        if (entity.getBusinessHourSunday() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBusinessHourSunday());
        }
        // Coordinates are primitive doubles, so they have no null branch and are bound directly at
        // 18 and 19.
        statement.bindDouble(18, entity.getLatitude());
        statement.bindDouble(19, entity.getLongitude());
        if (entity.getFitmetrixButtonLabel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFitmetrixButtonLabel());
        }
        if (entity.getFitmetrixUrlTemplate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFitmetrixUrlTemplate());
        }
        // The timestamp sits at 22, between the location fields and the flattened settings. The
        // readers restore it through a setter, not the constructor.
        statement.bindLong(22, entity.getTimestamp());
        // Indexes 23 to 66 flatten the nested settings object into this same row. getSettings() is
        // dereferenced for each of them, so the settings object must be non-null or the bind
        // throws before any SQL runs.
        statement.bindLong(23, entity.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(24, entity.getSettings().getAppointmentsDaysAhead());
        // Booleans are stored as integers. For example, enableAddToCalendar true binds 1 and false
        // binds 0.
        final int _tmp_25 = entity.getSettings().getEnableAddToCalendar() ? 1 : 0;
        statement.bindLong(25, _tmp_25);
        final int _tmp_26 = entity.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        statement.bindLong(26, _tmp_26);
        final int _tmp_27 = entity.getSettings().getEnableAppointments() ? 1 : 0;
        statement.bindLong(27, _tmp_27);
        final int _tmp_28 = entity.getSettings().getEnableBookMultiple() ? 1 : 0;
        statement.bindLong(28, _tmp_28);
        final int _tmp_29 = entity.getSettings().getEnableBuy() ? 1 : 0;
        statement.bindLong(29, _tmp_29);
        final int _tmp_30 = entity.getSettings().getEnableCCPayments() ? 1 : 0;
        statement.bindLong(30, _tmp_30);
        final int _tmp_31 = entity.getSettings().getEnableClassBooking() ? 1 : 0;
        statement.bindLong(31, _tmp_31);
        final int _tmp_32 = entity.getSettings().getEnableClassReviews() ? 1 : 0;
        statement.bindLong(32, _tmp_32);
        final int _tmp_33 = entity.getSettings().getEnableClasses() ? 1 : 0;
        statement.bindLong(33, _tmp_33);
        final int _tmp_34 = entity.getSettings().getEnableCreateAccount() ? 1 : 0;
        statement.bindLong(34, _tmp_34);
        final int _tmp_35 = entity.getSettings().getEnableEditProfile() ? 1 : 0;
        statement.bindLong(35, _tmp_35);
        final int _tmp_36 = entity.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        statement.bindLong(36, _tmp_36);
        final int _tmp_37 = entity.getSettings().getEnableEnrollments() ? 1 : 0;
        statement.bindLong(37, _tmp_37);
        final int _tmp_38 = entity.getSettings().getEnableGeoFence() ? 1 : 0;
        statement.bindLong(38, _tmp_38);
        final int _tmp_39 = entity.getSettings().getEnableMembershipCard() ? 1 : 0;
        statement.bindLong(39, _tmp_39);
        final int _tmp_40 = entity.getSettings().getEnablePerkville() ? 1 : 0;
        statement.bindLong(40, _tmp_40);
        final int _tmp_41 = entity.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        statement.bindLong(41, _tmp_41);
        final int _tmp_42 = entity.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        statement.bindLong(42, _tmp_42);
        final int _tmp_43 = entity.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        statement.bindLong(43, _tmp_43);
        final int _tmp_44 = entity.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        statement.bindLong(44, _tmp_44);
        final int _tmp_45 = entity.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        statement.bindLong(45, _tmp_45);
        final int _tmp_46 = entity.getSettings().getEnableWhatsHot() ? 1 : 0;
        statement.bindLong(46, _tmp_46);
        final int _tmp_47 = entity.getSettings().getEnabled() ? 1 : 0;
        statement.bindLong(47, _tmp_47);
        // Feedback email is the first nullable field in the settings. Like the other settings
        // strings at 50, 51, 63 and 64, a null value becomes SQL NULL.
        if (entity.getSettings().getFeedbackEmail() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getSettings().getFeedbackEmail());
        }
        final int _tmp_49 = entity.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        statement.bindLong(49, _tmp_49);
        if (entity.getSettings().getMboTabsDenyList() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getSettings().getMboTabsDenyList());
        }
        if (entity.getSettings().getServiceCategoriesIdsFilter() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_52 = entity.getSettings().getShowAppointmentLength() ? 1 : 0;
        statement.bindLong(52, _tmp_52);
        final int _tmp_53 = entity.getSettings().getShowBookFilter() ? 1 : 0;
        statement.bindLong(53, _tmp_53);
        final int _tmp_54 = entity.getSettings().getShowCanceledClasses() ? 1 : 0;
        statement.bindLong(54, _tmp_54);
        final int _tmp_55 = entity.getSettings().getShowClassCapacity() ? 1 : 0;
        statement.bindLong(55, _tmp_55);
        final int _tmp_56 = entity.getSettings().getShowClassDuration() ? 1 : 0;
        statement.bindLong(56, _tmp_56);
        final int _tmp_57 = entity.getSettings().getShowClassRoomInformation() ? 1 : 0;
        statement.bindLong(57, _tmp_57);
        // Goes into the column spelled `SHOW_INSTRUCTOR_NAME` in upper case, unlike the rest. The
        // readers look it up with the same spelling, so both sides must change together.
        final int _tmp_58 = entity.getSettings().getShowInstructorName() ? 1 : 0;
        statement.bindLong(58, _tmp_58);
        final int _tmp_59 = entity.getSettings().getShowMap() ? 1 : 0;
        statement.bindLong(59, _tmp_59);
        final int _tmp_60 = entity.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        statement.bindLong(60, _tmp_60);
        final int _tmp_61 = entity.getSettings().getShowUserPhoto() ? 1 : 0;
        statement.bindLong(61, _tmp_61);
        final int _tmp_62 = entity.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        statement.bindLong(62, _tmp_62);
        if (entity.getSettings().getBarcodeType() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getSettings().getBarcodeType());
        }
        if (entity.getSettings().getServicesSortOrder() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getSettings().getServicesSortOrder());
        }
        // The last two settings are ints widened to long: the geo-fence threshold at 65 and the
        // radius at 66.
        statement.bindLong(65, entity.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(66, entity.getSettings().getGeoFenceRadiusMeters());
      }
    };
    // Differs from the first adapter only in its conflict clause. Its bind body is a copy of the
    // one above and has to stay index-for-index in step with it.
    this.__insertionAdapterOfCachedWapLocationInfo_1 = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a clash on the primary key or a unique column deletes the old row
        // before the new one is written. The stored row then holds exactly these values, and its
        // rowid can change.
        return "INSERT OR REPLACE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`timestamp`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapLocationInfo entity) {
        // Same parameter layout as the IGNORE insert: keys, contact strings, weekday hours,
        // coordinates, timestamp, then the settings in column order.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSiteId());
        statement.bindLong(3, entity.getLocationId());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        if (entity.getAddress2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress2());
        }
        if (entity.getComments() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComments());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWebsite());
        }
        if (entity.getBusinessHourMonday() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBusinessHourMonday());
        }
        if (entity.getBusinessHourTuesday() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBusinessHourTuesday());
        }
        if (entity.getBusinessHourWednesday() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessHourWednesday());
        }
        if (entity.getBusinessHourThursday() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBusinessHourThursday());
        }
        if (entity.getBusinessHourFriday() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBusinessHourFriday());
        }
        if (entity.getBusinessHourSaturday() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBusinessHourSaturday());
        }
        if (entity.getBusinessHourSunday() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBusinessHourSunday());
        }
        // Latitude and longitude are written as stored, with no range check, so any double the
        // entity holds reaches the table.
        statement.bindDouble(18, entity.getLatitude());
        statement.bindDouble(19, entity.getLongitude());
        if (entity.getFitmetrixButtonLabel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFitmetrixButtonLabel());
        }
        if (entity.getFitmetrixUrlTemplate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFitmetrixUrlTemplate());
        }
        statement.bindLong(22, entity.getTimestamp());
        statement.bindLong(23, entity.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(24, entity.getSettings().getAppointmentsDaysAhead());
        final int _tmp_25 = entity.getSettings().getEnableAddToCalendar() ? 1 : 0;
        statement.bindLong(25, _tmp_25);
        final int _tmp_26 = entity.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        statement.bindLong(26, _tmp_26);
        final int _tmp_27 = entity.getSettings().getEnableAppointments() ? 1 : 0;
        statement.bindLong(27, _tmp_27);
        final int _tmp_28 = entity.getSettings().getEnableBookMultiple() ? 1 : 0;
        statement.bindLong(28, _tmp_28);
        final int _tmp_29 = entity.getSettings().getEnableBuy() ? 1 : 0;
        statement.bindLong(29, _tmp_29);
        final int _tmp_30 = entity.getSettings().getEnableCCPayments() ? 1 : 0;
        statement.bindLong(30, _tmp_30);
        final int _tmp_31 = entity.getSettings().getEnableClassBooking() ? 1 : 0;
        statement.bindLong(31, _tmp_31);
        final int _tmp_32 = entity.getSettings().getEnableClassReviews() ? 1 : 0;
        statement.bindLong(32, _tmp_32);
        final int _tmp_33 = entity.getSettings().getEnableClasses() ? 1 : 0;
        statement.bindLong(33, _tmp_33);
        final int _tmp_34 = entity.getSettings().getEnableCreateAccount() ? 1 : 0;
        statement.bindLong(34, _tmp_34);
        final int _tmp_35 = entity.getSettings().getEnableEditProfile() ? 1 : 0;
        statement.bindLong(35, _tmp_35);
        final int _tmp_36 = entity.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        statement.bindLong(36, _tmp_36);
        final int _tmp_37 = entity.getSettings().getEnableEnrollments() ? 1 : 0;
        statement.bindLong(37, _tmp_37);
        final int _tmp_38 = entity.getSettings().getEnableGeoFence() ? 1 : 0;
        statement.bindLong(38, _tmp_38);
        final int _tmp_39 = entity.getSettings().getEnableMembershipCard() ? 1 : 0;
        statement.bindLong(39, _tmp_39);
        final int _tmp_40 = entity.getSettings().getEnablePerkville() ? 1 : 0;
        statement.bindLong(40, _tmp_40);
        final int _tmp_41 = entity.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        statement.bindLong(41, _tmp_41);
        final int _tmp_42 = entity.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        statement.bindLong(42, _tmp_42);
        final int _tmp_43 = entity.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        statement.bindLong(43, _tmp_43);
        final int _tmp_44 = entity.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        statement.bindLong(44, _tmp_44);
        final int _tmp_45 = entity.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        statement.bindLong(45, _tmp_45);
        final int _tmp_46 = entity.getSettings().getEnableWhatsHot() ? 1 : 0;
        statement.bindLong(46, _tmp_46);
        // `enabled` at 47 is the settings flag, not a row-level marker. It is written like every
        // other boolean, as 1 or 0.
        final int _tmp_47 = entity.getSettings().getEnabled() ? 1 : 0;
        statement.bindLong(47, _tmp_47);
        if (entity.getSettings().getFeedbackEmail() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getSettings().getFeedbackEmail());
        }
        final int _tmp_49 = entity.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        statement.bindLong(49, _tmp_49);
        if (entity.getSettings().getMboTabsDenyList() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getSettings().getMboTabsDenyList());
        }
        if (entity.getSettings().getServiceCategoriesIdsFilter() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_52 = entity.getSettings().getShowAppointmentLength() ? 1 : 0;
        statement.bindLong(52, _tmp_52);
        final int _tmp_53 = entity.getSettings().getShowBookFilter() ? 1 : 0;
        statement.bindLong(53, _tmp_53);
        final int _tmp_54 = entity.getSettings().getShowCanceledClasses() ? 1 : 0;
        statement.bindLong(54, _tmp_54);
        final int _tmp_55 = entity.getSettings().getShowClassCapacity() ? 1 : 0;
        statement.bindLong(55, _tmp_55);
        final int _tmp_56 = entity.getSettings().getShowClassDuration() ? 1 : 0;
        statement.bindLong(56, _tmp_56);
        final int _tmp_57 = entity.getSettings().getShowClassRoomInformation() ? 1 : 0;
        statement.bindLong(57, _tmp_57);
        final int _tmp_58 = entity.getSettings().getShowInstructorName() ? 1 : 0;
        statement.bindLong(58, _tmp_58);
        final int _tmp_59 = entity.getSettings().getShowMap() ? 1 : 0;
        statement.bindLong(59, _tmp_59);
        final int _tmp_60 = entity.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        statement.bindLong(60, _tmp_60);
        final int _tmp_61 = entity.getSettings().getShowUserPhoto() ? 1 : 0;
        statement.bindLong(61, _tmp_61);
        final int _tmp_62 = entity.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        statement.bindLong(62, _tmp_62);
        if (entity.getSettings().getBarcodeType() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getSettings().getBarcodeType());
        }
        if (entity.getSettings().getServicesSortOrder() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getSettings().getServicesSortOrder());
        }
        statement.bindLong(65, entity.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(66, entity.getSettings().getGeoFenceRadiusMeters());
      }
    };
    // Writes three columns. `promo_group_gym_id` receives getGymId(), which ties each group to a
    // location row. A row that clashes on a key replaces the stored one.
    this.__insertionAdapterOfCachedPromoGroup = new EntityInsertionAdapter<CachedPromoGroup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `wap_promo_groups` (`promo_group_id`,`name`,`promo_group_gym_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedPromoGroup entity) {
        // getId() fills promo_group_id. Name is the only nullable value, and the owner id is
        // always bound.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getGymId());
      }
    };
    // Writes link rows. The first column passes through nullif, so the statement treats an id of 0
    // specially.
    this.__insertionAdapterOfCachedWapSocialLink = new EntityInsertionAdapter<CachedWapSocialLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL when link_id is 0, so a link built with id 0 never stores 0. If
        // link_id is an integer primary key, SQLite then picks the next free value. Any other id
        // is stored as given and, with OR REPLACE, overwrites a row that already holds it.
        return "INSERT OR REPLACE INTO `wap_location_info_links` (`link_id`,`id`,`label`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapSocialLink entity) {
        statement.bindLong(1, entity.getLinkId());
        // Column `id` receives getGymId(), the owning location's id. deleteLocationInfoLinks and
        // the link relation query both match on this value.
        statement.bindLong(2, entity.getGymId());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
      }
    };
    // Update adapter for the main row. It binds the same 66 values as the inserts plus one more
    // for the WHERE clause.
    this.__updateAdapterOfCachedWapLocationInfo = new EntityDeletionOrUpdateAdapter<CachedWapLocationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all 66 columns and needs a 67th parameter for WHERE `id`. Because of OR IGNORE, the
        // update can report 0 even when a row with that id exists.
        return "UPDATE OR IGNORE `wap_location_info` SET `id` = ?,`site_id` = ?,`location_id` = ?,`name` = ?,`address` = ?,`address_2` = ?,`comments` = ?,`phone` = ?,`email` = ?,`website` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`latitude` = ?,`longitude` = ?,`fitmetrix_button_label` = ?,`fitmetrix_url_template` = ?,`timestamp` = ?,`appointment_description_lines` = ?,`appointments_days_ahead` = ?,`enable_add_to_calendar` = ?,`enable_appointment_booking` = ?,`enable_appointments` = ?,`enable_book_multiple` = ?,`enable_buy` = ?,`enable_cc_payments` = ?,`enable_class_booking` = ?,`enable_class_reviews` = ?,`enable_classes` = ?,`enable_create_account` = ?,`enable_edit_profile` = ?,`enable_enrollment_booking` = ?,`enable_enrollments` = ?,`enable_geo_fence` = ?,`enable_membership_card` = ?,`enable_perkville` = ?,`enable_single_day_enrollments` = ?,`enable_subscriber_tabs_appointments` = ?,`enable_subscriber_tabs_classes` = ?,`enable_subscriber_tabs_enrollments` = ?,`enable_subscriber_tabs_management` = ?,`enable_whats_hot` = ?,`enabled` = ?,`feedback_email` = ?,`group_appointment_programs` = ?,`mbo_tabs_deny_list` = ?,`service_categories_ids_filter` = ?,`show_appointment_length` = ?,`show_book_filter` = ?,`show_canceled_classes` = ?,`show_class_capacity` = ?,`show_class_duration` = ?,`show_class_room_information` = ?,`SHOW_INSTRUCTOR_NAME` = ?,`show_map` = ?,`show_membership_card_profile_info` = ?,`show_user_photo` = ?,`sort_appointments_by_date` = ?,`barcode_type` = ?,`services_sort_order` = ?,`geo_fence_alarm_threshold_min` = ?,`geo_fence_radius_meters` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapLocationInfo entity) {
        // The first 66 bindings must match the SET list order exactly. They are the same values,
        // in the same order, as in the two inserts.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSiteId());
        statement.bindLong(3, entity.getLocationId());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        if (entity.getAddress2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress2());
        }
        if (entity.getComments() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getComments());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWebsite());
        }
        if (entity.getBusinessHourMonday() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBusinessHourMonday());
        }
        if (entity.getBusinessHourTuesday() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBusinessHourTuesday());
        }
        if (entity.getBusinessHourWednesday() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBusinessHourWednesday());
        }
        if (entity.getBusinessHourThursday() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBusinessHourThursday());
        }
        if (entity.getBusinessHourFriday() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBusinessHourFriday());
        }
        if (entity.getBusinessHourSaturday() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBusinessHourSaturday());
        }
        if (entity.getBusinessHourSunday() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBusinessHourSunday());
        }
        statement.bindDouble(18, entity.getLatitude());
        statement.bindDouble(19, entity.getLongitude());
        if (entity.getFitmetrixButtonLabel() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFitmetrixButtonLabel());
        }
        if (entity.getFitmetrixUrlTemplate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFitmetrixUrlTemplate());
        }
        statement.bindLong(22, entity.getTimestamp());
        statement.bindLong(23, entity.getSettings().getAppointmentDescriptionLines());
        statement.bindLong(24, entity.getSettings().getAppointmentsDaysAhead());
        final int _tmp_25 = entity.getSettings().getEnableAddToCalendar() ? 1 : 0;
        statement.bindLong(25, _tmp_25);
        final int _tmp_26 = entity.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        statement.bindLong(26, _tmp_26);
        final int _tmp_27 = entity.getSettings().getEnableAppointments() ? 1 : 0;
        statement.bindLong(27, _tmp_27);
        final int _tmp_28 = entity.getSettings().getEnableBookMultiple() ? 1 : 0;
        statement.bindLong(28, _tmp_28);
        final int _tmp_29 = entity.getSettings().getEnableBuy() ? 1 : 0;
        statement.bindLong(29, _tmp_29);
        final int _tmp_30 = entity.getSettings().getEnableCCPayments() ? 1 : 0;
        statement.bindLong(30, _tmp_30);
        final int _tmp_31 = entity.getSettings().getEnableClassBooking() ? 1 : 0;
        statement.bindLong(31, _tmp_31);
        final int _tmp_32 = entity.getSettings().getEnableClassReviews() ? 1 : 0;
        statement.bindLong(32, _tmp_32);
        final int _tmp_33 = entity.getSettings().getEnableClasses() ? 1 : 0;
        statement.bindLong(33, _tmp_33);
        final int _tmp_34 = entity.getSettings().getEnableCreateAccount() ? 1 : 0;
        statement.bindLong(34, _tmp_34);
        final int _tmp_35 = entity.getSettings().getEnableEditProfile() ? 1 : 0;
        statement.bindLong(35, _tmp_35);
        final int _tmp_36 = entity.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        statement.bindLong(36, _tmp_36);
        final int _tmp_37 = entity.getSettings().getEnableEnrollments() ? 1 : 0;
        statement.bindLong(37, _tmp_37);
        final int _tmp_38 = entity.getSettings().getEnableGeoFence() ? 1 : 0;
        statement.bindLong(38, _tmp_38);
        final int _tmp_39 = entity.getSettings().getEnableMembershipCard() ? 1 : 0;
        statement.bindLong(39, _tmp_39);
        final int _tmp_40 = entity.getSettings().getEnablePerkville() ? 1 : 0;
        statement.bindLong(40, _tmp_40);
        final int _tmp_41 = entity.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        statement.bindLong(41, _tmp_41);
        final int _tmp_42 = entity.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        statement.bindLong(42, _tmp_42);
        final int _tmp_43 = entity.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        statement.bindLong(43, _tmp_43);
        final int _tmp_44 = entity.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        statement.bindLong(44, _tmp_44);
        final int _tmp_45 = entity.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        statement.bindLong(45, _tmp_45);
        final int _tmp_46 = entity.getSettings().getEnableWhatsHot() ? 1 : 0;
        statement.bindLong(46, _tmp_46);
        final int _tmp_47 = entity.getSettings().getEnabled() ? 1 : 0;
        statement.bindLong(47, _tmp_47);
        if (entity.getSettings().getFeedbackEmail() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getSettings().getFeedbackEmail());
        }
        final int _tmp_49 = entity.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        statement.bindLong(49, _tmp_49);
        if (entity.getSettings().getMboTabsDenyList() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getSettings().getMboTabsDenyList());
        }
        if (entity.getSettings().getServiceCategoriesIdsFilter() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_52 = entity.getSettings().getShowAppointmentLength() ? 1 : 0;
        statement.bindLong(52, _tmp_52);
        final int _tmp_53 = entity.getSettings().getShowBookFilter() ? 1 : 0;
        statement.bindLong(53, _tmp_53);
        final int _tmp_54 = entity.getSettings().getShowCanceledClasses() ? 1 : 0;
        statement.bindLong(54, _tmp_54);
        final int _tmp_55 = entity.getSettings().getShowClassCapacity() ? 1 : 0;
        statement.bindLong(55, _tmp_55);
        final int _tmp_56 = entity.getSettings().getShowClassDuration() ? 1 : 0;
        statement.bindLong(56, _tmp_56);
        final int _tmp_57 = entity.getSettings().getShowClassRoomInformation() ? 1 : 0;
        statement.bindLong(57, _tmp_57);
        final int _tmp_58 = entity.getSettings().getShowInstructorName() ? 1 : 0;
        statement.bindLong(58, _tmp_58);
        final int _tmp_59 = entity.getSettings().getShowMap() ? 1 : 0;
        statement.bindLong(59, _tmp_59);
        final int _tmp_60 = entity.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        statement.bindLong(60, _tmp_60);
        final int _tmp_61 = entity.getSettings().getShowUserPhoto() ? 1 : 0;
        statement.bindLong(61, _tmp_61);
        final int _tmp_62 = entity.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        statement.bindLong(62, _tmp_62);
        if (entity.getSettings().getBarcodeType() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getSettings().getBarcodeType());
        }
        if (entity.getSettings().getServicesSortOrder() == null) {
          statement.bindNull(64);
        } else {
          statement.bindString(64, entity.getSettings().getServicesSortOrder());
        }
        statement.bindLong(65, entity.getSettings().getGeoFenceAlarmThresholdMin());
        statement.bindLong(66, entity.getSettings().getGeoFenceRadiusMeters());
        // Parameter 67 repeats the id for the WHERE clause. The row is found by the id the entity
        // holds, so this update cannot move a row to a different id.
        statement.bindLong(67, entity.getId());
      }
    };
    // The single placeholder is bound with the gym id on each call in deletePromoGroups. Every
    // group owned by that id is removed.
    this.__preparedStmtOfDeletePromoGroups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wap_promo_groups where promo_group_gym_id = ?";
        return _query;
      }
    };
    // Removes every link row whose `id` equals the given location id, whatever its link_id.
    this.__preparedStmtOfDeleteLocationInfoLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wap_location_info_links where id = ?";
        return _query;
      }
    };
  }

  /**
   * true makes Room run this on its transaction executor, and the explicit transaction wraps the
   * single insert. The result is the new rowid, or -1 when OR IGNORE skipped the row.
   */
  @Override
  public Object insert(final CachedWapLocationInfo obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedWapLocationInfo.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Uses the REPLACE adapter and returns Unit, so the caller cannot tell whether an existing row
   * was overwritten. If the insert throws, the transaction is not marked successful and
   * endTransaction rolls it back.
   */
  @Override
  public Object insertLocationInfo(final CachedWapLocationInfo info, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapLocationInfo_1.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the given promo groups into `wap_promo_groups`. The adapter loops over the list with
   * one compiled statement, the whole list commits or rolls back as a unit, and an empty list
   * performs no insert.
   */
  @Override
  public Object insertLocationInfoLinks(final List<CachedPromoGroup> groups, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedPromoGroup.insert(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the given CachedWapSocialLink rows into `wap_location_info_links` through the nullif
   * insert, all in one transaction. A link whose link_id is 0 gets a key chosen by the database.
   */
  @Override
  public Object insertPromoGroups(final List<CachedWapSocialLink> groups, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapSocialLink.insert(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handle() binds and runs the UPDATE once and returns the changed-row count. The total starts at
   * 0, so the result is 1 when the row was rewritten and 0 when no row had that id or OR IGNORE
   * skipped it.
   */
  @Override
  public Object update(final CachedWapLocationInfo obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedWapLocationInfo.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the base implementation inside the transaction opened by upsertAll.
  private Object upsertAllInner(final List items, final Continuation continuation) {
    return super.upsertAll(items, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends CachedWapLocationInfo> objs,
      final Continuation<? super Unit> $completion) {
    // withTransaction suspends while the base implementation runs in a single transaction. Its
    // separate writes commit together, and a thrown exception rolls them all back before reaching
    // the caller.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertAllInner(objs, __cont), $completion);
  }

  // Runs the base implementation inside the transaction opened by replaceLocationInfo.
  private Object replaceLocationInfoInner(final WapLocationInfoEntity info, final Continuation continuation) {
    return super.replaceLocationInfo(info, continuation);
  }

  @Override
  public Object replaceLocationInfo(final WapLocationInfoEntity info,
      final Continuation<? super Unit> $completion) {
    // Takes the model-layer entity rather than a cached row. All of the base implementation's
    // conversion and writes happen inside one transaction, so a failure part way leaves the three
    // tables as they were.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceLocationInfoInner(info, __cont), $completion);
  }

  /**
   * Returns the number of deleted rows. For example, a location with three promo groups yields 3,
   * and an id with none yields 0.
   */
  @Override
  public Object deletePromoGroups(final int gymId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is acquired and bound before the transaction starts. It is released in the
        // outer finally, after the transaction has ended, so it goes back to the shared slot even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoGroups.acquire();
        int _argIndex = 1;
        // The int gymId is widened to long. The query has one placeholder, so the index stays 1.
        _stmt.bindLong(_argIndex, gymId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePromoGroups.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Works like deletePromoGroups but on `wap_location_info_links`. It returns how many links owned
   * by that location were removed.
   */
  @Override
  public Object deleteLocationInfoLinks(final int gymId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationInfoLinks.acquire();
        int _argIndex = 1;
        // Binds the owner id into the links table's `id` column, not into link_id. Passing a
        // link's own key here would delete nothing, or another location's links.
        _stmt.bindLong(_argIndex, gymId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteLocationInfoLinks.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow of the location, its promo groups and its links, or null when no row has that
   * id.
   */
  @Override
  public Flow<CachedLocationInfoWithSettings> observeLocationInfo(final int gymId) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    // The pooled statement is bound once, outside the Callable, and reused for every re-query. It
    // is released only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gymId);
    // The Flow watches all three tables, so changing only a promo group or a link still emits a
    // freshly built combined result. true makes each run use the transaction executor.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"wap_promo_groups", "wap_location_info_links", "wap_location_info"}, new Callable<CachedLocationInfoWithSettings>() {
      @Override
      @Nullable
      public CachedLocationInfoWithSettings call() throws Exception {
        // The main query and both child queries run inside one transaction so that all three read
        // the same state. Success is marked only after the result is built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are resolved by name once per run. If a column is missing, the run
            // throws before any row is read, so these names must match the table.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
            final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
            final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
            final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
            final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
            final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
            final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFitmetrixButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_button_label");
            final int _cursorIndexOfFitmetrixUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_url_template");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAppointmentDescriptionLines = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_description_lines");
            final int _cursorIndexOfAppointmentsDaysAhead = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments_days_ahead");
            final int _cursorIndexOfEnableAddToCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_to_calendar");
            final int _cursorIndexOfEnableAppointmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointment_booking");
            final int _cursorIndexOfEnableAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointments");
            final int _cursorIndexOfEnableBookMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_book_multiple");
            final int _cursorIndexOfEnableBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_buy");
            final int _cursorIndexOfEnableCcPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_cc_payments");
            final int _cursorIndexOfEnableClassBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_booking");
            final int _cursorIndexOfEnableClassReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_reviews");
            final int _cursorIndexOfEnableClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_classes");
            final int _cursorIndexOfEnableCreateAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_create_account");
            final int _cursorIndexOfEnableEditProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_edit_profile");
            final int _cursorIndexOfEnableEnrollmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollment_booking");
            final int _cursorIndexOfEnableEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollments");
            final int _cursorIndexOfEnableGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_geo_fence");
            final int _cursorIndexOfEnableMembershipCard = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_membership_card");
            final int _cursorIndexOfEnablePerkville = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_perkville");
            final int _cursorIndexOfEnableSingleDayEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_single_day_enrollments");
            final int _cursorIndexOfEnableSubscriberTabsAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_appointments");
            final int _cursorIndexOfEnableSubscriberTabsClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_classes");
            final int _cursorIndexOfEnableSubscriberTabsEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_enrollments");
            final int _cursorIndexOfEnableSubscriberTabsManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_management");
            final int _cursorIndexOfEnableWhatsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_whats_hot");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfFeedbackEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email");
            final int _cursorIndexOfGroupAppointmentPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "group_appointment_programs");
            final int _cursorIndexOfMboTabsDenyList = CursorUtil.getColumnIndexOrThrow(_cursor, "mbo_tabs_deny_list");
            final int _cursorIndexOfServiceCategoriesIdsFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "service_categories_ids_filter");
            final int _cursorIndexOfShowAppointmentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "show_appointment_length");
            final int _cursorIndexOfShowBookFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "show_book_filter");
            final int _cursorIndexOfShowCanceledClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "show_canceled_classes");
            final int _cursorIndexOfShowClassCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_capacity");
            final int _cursorIndexOfShowClassDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_duration");
            final int _cursorIndexOfShowClassRoomInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_room_information");
            final int _cursorIndexOfShowInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_INSTRUCTOR_NAME");
            final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "show_map");
            final int _cursorIndexOfShowMembershipCardProfileInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_membership_card_profile_info");
            final int _cursorIndexOfShowUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "show_user_photo");
            final int _cursorIndexOfSortAppointmentsByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_appointments_by_date");
            final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type");
            final int _cursorIndexOfServicesSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "services_sort_order");
            final int _cursorIndexOfGeoFenceAlarmThresholdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_alarm_threshold_min");
            final int _cursorIndexOfGeoFenceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_radius_meters");
            // One list per distinct id for each child type. LongSparseArray keeps its long keys
            // sorted, and a repeated id reuses the same list.
            final LongSparseArray<ArrayList<CachedPromoGroup>> _collectionPromoGroups = new LongSparseArray<ArrayList<CachedPromoGroup>>();
            final LongSparseArray<ArrayList<CachedWapSocialLink>> _collectionSocialLinks = new LongSparseArray<ArrayList<CachedWapSocialLink>>();
            // First pass: record each row's id as a key with an empty list. For example, gymId 7
            // with one matching row gives {7: []} in both maps.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPromoGroups.containsKey(_tmpKey)) {
                _collectionPromoGroups.put(_tmpKey, new ArrayList<CachedPromoGroup>());
              }
              final long _tmpKey_1;
              // The links map is keyed by the same id but filled separately, so each fetcher gets
              // its own map of lists to fill.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSocialLinks.containsKey(_tmpKey_1)) {
                _collectionSocialLinks.put(_tmpKey_1, new ArrayList<CachedWapSocialLink>());
              }
            }
            // Rewinds to before the first row. The child fetchers run their own queries on
            // separate cursors, and the build below starts again from the top.
            _cursor.moveToPosition(-1);
            // Both fetchers append to the lists in place. A location with no promo groups or links
            // keeps an empty list rather than null.
            __fetchRelationshipwapPromoGroupsAsappCacheCachedPromoGroup(_collectionPromoGroups);
            __fetchRelationshipwapLocationInfoLinksAsappCacheCachedWapSocialLink(_collectionSocialLinks);
            final CachedLocationInfoWithSettings _result;
            // Only the first row becomes the result. When the query matched nothing, moveToFirst
            // fails and the value emitted is null.
            if (_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpInfo;
              final int _tmpId;
              // id and location_id are read as int, while the relation maps use getLong on the
              // same id. The two agree only for ids that fit in an int.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final long _tmpSiteId;
              _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
              final int _tmpLocationId;
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
              final String _tmpName;
              // Each nullable text column is checked with isNull first, and a SQL NULL becomes a
              // null field.
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpAddress2;
              if (_cursor.isNull(_cursorIndexOfAddress2)) {
                _tmpAddress2 = null;
              } else {
                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
              }
              final String _tmpComments;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmpComments = null;
              } else {
                _tmpComments = _cursor.getString(_cursorIndexOfComments);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              // The columns monday through sunday fill the seven hour strings in constructor
              // order, Monday first.
              final String _tmpBusinessHourMonday;
              if (_cursor.isNull(_cursorIndexOfMonday)) {
                _tmpBusinessHourMonday = null;
              } else {
                _tmpBusinessHourMonday = _cursor.getString(_cursorIndexOfMonday);
              }
              final String _tmpBusinessHourTuesday;
              if (_cursor.isNull(_cursorIndexOfTuesday)) {
                _tmpBusinessHourTuesday = null;
              } else {
                _tmpBusinessHourTuesday = _cursor.getString(_cursorIndexOfTuesday);
              }
              final String _tmpBusinessHourWednesday;
              if (_cursor.isNull(_cursorIndexOfWednesday)) {
                _tmpBusinessHourWednesday = null;
              } else {
                _tmpBusinessHourWednesday = _cursor.getString(_cursorIndexOfWednesday);
              }
              final String _tmpBusinessHourThursday;
              if (_cursor.isNull(_cursorIndexOfThursday)) {
                _tmpBusinessHourThursday = null;
              } else {
                _tmpBusinessHourThursday = _cursor.getString(_cursorIndexOfThursday);
              }
              final String _tmpBusinessHourFriday;
              if (_cursor.isNull(_cursorIndexOfFriday)) {
                _tmpBusinessHourFriday = null;
              } else {
                _tmpBusinessHourFriday = _cursor.getString(_cursorIndexOfFriday);
              }
              final String _tmpBusinessHourSaturday;
              if (_cursor.isNull(_cursorIndexOfSaturday)) {
                _tmpBusinessHourSaturday = null;
              } else {
                _tmpBusinessHourSaturday = _cursor.getString(_cursorIndexOfSaturday);
              }
              final String _tmpBusinessHourSunday;
              if (_cursor.isNull(_cursorIndexOfSunday)) {
                _tmpBusinessHourSunday = null;
              } else {
                _tmpBusinessHourSunday = _cursor.getString(_cursorIndexOfSunday);
              }
              final double _tmpLatitude;
              // Coordinates are read as doubles with no null check, matching the way they are
              // written.
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final String _tmpFitmetrixButtonLabel;
              if (_cursor.isNull(_cursorIndexOfFitmetrixButtonLabel)) {
                _tmpFitmetrixButtonLabel = null;
              } else {
                _tmpFitmetrixButtonLabel = _cursor.getString(_cursorIndexOfFitmetrixButtonLabel);
              }
              final String _tmpFitmetrixUrlTemplate;
              if (_cursor.isNull(_cursorIndexOfFitmetrixUrlTemplate)) {
                _tmpFitmetrixUrlTemplate = null;
              } else {
                _tmpFitmetrixUrlTemplate = _cursor.getString(_cursorIndexOfFitmetrixUrlTemplate);
              }
              // Settings values start here. They are collected into locals first because
              // GymSettingsModel takes all 44 of them in one constructor call.
              final int _tmpAppointmentDescriptionLines;
              _tmpAppointmentDescriptionLines = _cursor.getInt(_cursorIndexOfAppointmentDescriptionLines);
              final int _tmpAppointmentsDaysAhead;
              _tmpAppointmentsDaysAhead = _cursor.getInt(_cursorIndexOfAppointmentsDaysAhead);
              final boolean _tmpEnableAddToCalendar;
              final int _tmp_enableAddToCalendar;
              // Each boolean comes back through getInt and != 0. A stored 1 gives true, 0 gives
              // false, and any other non-zero value, such as 2, also gives true.
              _tmp_enableAddToCalendar = _cursor.getInt(_cursorIndexOfEnableAddToCalendar);
              _tmpEnableAddToCalendar = _tmp_enableAddToCalendar != 0;
              final boolean _tmpEnableAppointmentBooking;
              final int _tmp_enableAppointmentBooking;
              _tmp_enableAppointmentBooking = _cursor.getInt(_cursorIndexOfEnableAppointmentBooking);
              _tmpEnableAppointmentBooking = _tmp_enableAppointmentBooking != 0;
              final boolean _tmpEnableAppointments;
              final int _tmp_enableAppointments;
              _tmp_enableAppointments = _cursor.getInt(_cursorIndexOfEnableAppointments);
              _tmpEnableAppointments = _tmp_enableAppointments != 0;
              final boolean _tmpEnableBookMultiple;
              final int _tmp_enableBookMultiple;
              _tmp_enableBookMultiple = _cursor.getInt(_cursorIndexOfEnableBookMultiple);
              _tmpEnableBookMultiple = _tmp_enableBookMultiple != 0;
              final boolean _tmpEnableBuy;
              final int _tmp_enableBuy;
              _tmp_enableBuy = _cursor.getInt(_cursorIndexOfEnableBuy);
              _tmpEnableBuy = _tmp_enableBuy != 0;
              final boolean _tmpEnableCCPayments;
              final int _tmp_enableCCPayments;
              // The column `enable_cc_payments` feeds the field spelled CCPayments. Only the
              // cursor-index variable uses the lower-case spelling.
              _tmp_enableCCPayments = _cursor.getInt(_cursorIndexOfEnableCcPayments);
              _tmpEnableCCPayments = _tmp_enableCCPayments != 0;
              final boolean _tmpEnableClassBooking;
              final int _tmp_enableClassBooking;
              _tmp_enableClassBooking = _cursor.getInt(_cursorIndexOfEnableClassBooking);
              _tmpEnableClassBooking = _tmp_enableClassBooking != 0;
              final boolean _tmpEnableClassReviews;
              final int _tmp_enableClassReviews;
              _tmp_enableClassReviews = _cursor.getInt(_cursorIndexOfEnableClassReviews);
              _tmpEnableClassReviews = _tmp_enableClassReviews != 0;
              final boolean _tmpEnableClasses;
              final int _tmp_enableClasses;
              _tmp_enableClasses = _cursor.getInt(_cursorIndexOfEnableClasses);
              _tmpEnableClasses = _tmp_enableClasses != 0;
              final boolean _tmpEnableCreateAccount;
              final int _tmp_enableCreateAccount;
              _tmp_enableCreateAccount = _cursor.getInt(_cursorIndexOfEnableCreateAccount);
              _tmpEnableCreateAccount = _tmp_enableCreateAccount != 0;
              final boolean _tmpEnableEditProfile;
              final int _tmp_enableEditProfile;
              _tmp_enableEditProfile = _cursor.getInt(_cursorIndexOfEnableEditProfile);
              _tmpEnableEditProfile = _tmp_enableEditProfile != 0;
              final boolean _tmpEnableEnrollmentBooking;
              final int _tmp_enableEnrollmentBooking;
              _tmp_enableEnrollmentBooking = _cursor.getInt(_cursorIndexOfEnableEnrollmentBooking);
              _tmpEnableEnrollmentBooking = _tmp_enableEnrollmentBooking != 0;
              final boolean _tmpEnableEnrollments;
              final int _tmp_enableEnrollments;
              _tmp_enableEnrollments = _cursor.getInt(_cursorIndexOfEnableEnrollments);
              _tmpEnableEnrollments = _tmp_enableEnrollments != 0;
              final boolean _tmpEnableGeoFence;
              final int _tmp_enableGeoFence;
              _tmp_enableGeoFence = _cursor.getInt(_cursorIndexOfEnableGeoFence);
              _tmpEnableGeoFence = _tmp_enableGeoFence != 0;
              final boolean _tmpEnableMembershipCard;
              final int _tmp_enableMembershipCard;
              _tmp_enableMembershipCard = _cursor.getInt(_cursorIndexOfEnableMembershipCard);
              _tmpEnableMembershipCard = _tmp_enableMembershipCard != 0;
              final boolean _tmpEnablePerkville;
              final int _tmp_enablePerkville;
              _tmp_enablePerkville = _cursor.getInt(_cursorIndexOfEnablePerkville);
              _tmpEnablePerkville = _tmp_enablePerkville != 0;
              final boolean _tmpEnableSingleDayEnrollments;
              final int _tmp_enableSingleDayEnrollments;
              _tmp_enableSingleDayEnrollments = _cursor.getInt(_cursorIndexOfEnableSingleDayEnrollments);
              _tmpEnableSingleDayEnrollments = _tmp_enableSingleDayEnrollments != 0;
              final boolean _tmpEnableSubscriberTabsAppointments;
              final int _tmp_enableSubscriberTabsAppointments;
              _tmp_enableSubscriberTabsAppointments = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsAppointments);
              _tmpEnableSubscriberTabsAppointments = _tmp_enableSubscriberTabsAppointments != 0;
              final boolean _tmpEnableSubscriberTabsClasses;
              final int _tmp_enableSubscriberTabsClasses;
              _tmp_enableSubscriberTabsClasses = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsClasses);
              _tmpEnableSubscriberTabsClasses = _tmp_enableSubscriberTabsClasses != 0;
              final boolean _tmpEnableSubscriberTabsEnrollments;
              final int _tmp_enableSubscriberTabsEnrollments;
              _tmp_enableSubscriberTabsEnrollments = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsEnrollments);
              _tmpEnableSubscriberTabsEnrollments = _tmp_enableSubscriberTabsEnrollments != 0;
              final boolean _tmpEnableSubscriberTabsManagement;
              final int _tmp_enableSubscriberTabsManagement;
              _tmp_enableSubscriberTabsManagement = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsManagement);
              _tmpEnableSubscriberTabsManagement = _tmp_enableSubscriberTabsManagement != 0;
              final boolean _tmpEnableWhatsHot;
              final int _tmp_enableWhatsHot;
              _tmp_enableWhatsHot = _cursor.getInt(_cursorIndexOfEnableWhatsHot);
              _tmpEnableWhatsHot = _tmp_enableWhatsHot != 0;
              final boolean _tmpEnabled;
              final int _tmp_enabled;
              _tmp_enabled = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_enabled != 0;
              final String _tmpFeedbackEmail;
              // Feedback email may be null, unlike the boolean settings around it, which always
              // produce true or false.
              if (_cursor.isNull(_cursorIndexOfFeedbackEmail)) {
                _tmpFeedbackEmail = null;
              } else {
                _tmpFeedbackEmail = _cursor.getString(_cursorIndexOfFeedbackEmail);
              }
              final boolean _tmpGroupAppointmentPrograms;
              final int _tmp_groupAppointmentPrograms;
              _tmp_groupAppointmentPrograms = _cursor.getInt(_cursorIndexOfGroupAppointmentPrograms);
              _tmpGroupAppointmentPrograms = _tmp_groupAppointmentPrograms != 0;
              final String _tmpMboTabsDenyList;
              if (_cursor.isNull(_cursorIndexOfMboTabsDenyList)) {
                _tmpMboTabsDenyList = null;
              } else {
                _tmpMboTabsDenyList = _cursor.getString(_cursorIndexOfMboTabsDenyList);
              }
              final String _tmpServiceCategoriesIdsFilter;
              if (_cursor.isNull(_cursorIndexOfServiceCategoriesIdsFilter)) {
                _tmpServiceCategoriesIdsFilter = null;
              } else {
                _tmpServiceCategoriesIdsFilter = _cursor.getString(_cursorIndexOfServiceCategoriesIdsFilter);
              }
              final boolean _tmpShowAppointmentLength;
              final int _tmp_showAppointmentLength;
              _tmp_showAppointmentLength = _cursor.getInt(_cursorIndexOfShowAppointmentLength);
              _tmpShowAppointmentLength = _tmp_showAppointmentLength != 0;
              final boolean _tmpShowBookFilter;
              final int _tmp_showBookFilter;
              _tmp_showBookFilter = _cursor.getInt(_cursorIndexOfShowBookFilter);
              _tmpShowBookFilter = _tmp_showBookFilter != 0;
              final boolean _tmpShowCanceledClasses;
              final int _tmp_showCanceledClasses;
              _tmp_showCanceledClasses = _cursor.getInt(_cursorIndexOfShowCanceledClasses);
              _tmpShowCanceledClasses = _tmp_showCanceledClasses != 0;
              final boolean _tmpShowClassCapacity;
              final int _tmp_showClassCapacity;
              _tmp_showClassCapacity = _cursor.getInt(_cursorIndexOfShowClassCapacity);
              _tmpShowClassCapacity = _tmp_showClassCapacity != 0;
              final boolean _tmpShowClassDuration;
              final int _tmp_showClassDuration;
              _tmp_showClassDuration = _cursor.getInt(_cursorIndexOfShowClassDuration);
              _tmpShowClassDuration = _tmp_showClassDuration != 0;
              final boolean _tmpShowClassRoomInformation;
              final int _tmp_showClassRoomInformation;
              _tmp_showClassRoomInformation = _cursor.getInt(_cursorIndexOfShowClassRoomInformation);
              _tmpShowClassRoomInformation = _tmp_showClassRoomInformation != 0;
              final boolean _tmpShowInstructorName;
              final int _tmp_showInstructorName;
              // Read from the upper-case `SHOW_INSTRUCTOR_NAME` column found earlier, the same
              // spelling the adapters write to.
              _tmp_showInstructorName = _cursor.getInt(_cursorIndexOfShowInstructorName);
              _tmpShowInstructorName = _tmp_showInstructorName != 0;
              final boolean _tmpShowMap;
              final int _tmp_showMap;
              _tmp_showMap = _cursor.getInt(_cursorIndexOfShowMap);
              _tmpShowMap = _tmp_showMap != 0;
              final boolean _tmpShowMembershipCardProfileInfo;
              final int _tmp_showMembershipCardProfileInfo;
              _tmp_showMembershipCardProfileInfo = _cursor.getInt(_cursorIndexOfShowMembershipCardProfileInfo);
              _tmpShowMembershipCardProfileInfo = _tmp_showMembershipCardProfileInfo != 0;
              final boolean _tmpShowUserPhoto;
              final int _tmp_showUserPhoto;
              _tmp_showUserPhoto = _cursor.getInt(_cursorIndexOfShowUserPhoto);
              _tmpShowUserPhoto = _tmp_showUserPhoto != 0;
              final boolean _tmpSortAppointmentsByDate;
              final int _tmp_sortAppointmentsByDate;
              _tmp_sortAppointmentsByDate = _cursor.getInt(_cursorIndexOfSortAppointmentsByDate);
              _tmpSortAppointmentsByDate = _tmp_sortAppointmentsByDate != 0;
              final String _tmpBarcodeType;
              if (_cursor.isNull(_cursorIndexOfBarcodeType)) {
                _tmpBarcodeType = null;
              } else {
                _tmpBarcodeType = _cursor.getString(_cursorIndexOfBarcodeType);
              }
              final String _tmpServicesSortOrder;
              if (_cursor.isNull(_cursorIndexOfServicesSortOrder)) {
                _tmpServicesSortOrder = null;
              } else {
                _tmpServicesSortOrder = _cursor.getString(_cursorIndexOfServicesSortOrder);
              }
              final int _tmpGeoFenceAlarmThresholdMin;
              _tmpGeoFenceAlarmThresholdMin = _cursor.getInt(_cursorIndexOfGeoFenceAlarmThresholdMin);
              final int _tmpGeoFenceRadiusMeters;
              _tmpGeoFenceRadiusMeters = _cursor.getInt(_cursorIndexOfGeoFenceRadiusMeters);
              final GymSettingsModel _tmpSettings;
              // Arguments follow columns 23 to 66 in order. Swapping two booleans here would still
              // compile and would silently exchange the flags, so keep this call aligned with the
              // bind order in the adapters.
              _tmpSettings = new GymSettingsModel(_tmpAppointmentDescriptionLines,_tmpAppointmentsDaysAhead,_tmpEnableAddToCalendar,_tmpEnableAppointmentBooking,_tmpEnableAppointments,_tmpEnableBookMultiple,_tmpEnableBuy,_tmpEnableCCPayments,_tmpEnableClassBooking,_tmpEnableClassReviews,_tmpEnableClasses,_tmpEnableCreateAccount,_tmpEnableEditProfile,_tmpEnableEnrollmentBooking,_tmpEnableEnrollments,_tmpEnableGeoFence,_tmpEnableMembershipCard,_tmpEnablePerkville,_tmpEnableSingleDayEnrollments,_tmpEnableSubscriberTabsAppointments,_tmpEnableSubscriberTabsClasses,_tmpEnableSubscriberTabsEnrollments,_tmpEnableSubscriberTabsManagement,_tmpEnableWhatsHot,_tmpEnabled,_tmpFeedbackEmail,_tmpGroupAppointmentPrograms,_tmpMboTabsDenyList,_tmpServiceCategoriesIdsFilter,_tmpShowAppointmentLength,_tmpShowBookFilter,_tmpShowCanceledClasses,_tmpShowClassCapacity,_tmpShowClassDuration,_tmpShowClassRoomInformation,_tmpShowInstructorName,_tmpShowMap,_tmpShowMembershipCardProfileInfo,_tmpShowUserPhoto,_tmpSortAppointmentsByDate,_tmpBarcodeType,_tmpServicesSortOrder,_tmpGeoFenceAlarmThresholdMin,_tmpGeoFenceRadiusMeters);
              // The main object takes 21 location values plus the settings. The timestamp is not a
              // constructor argument and is set right after.
              _tmpInfo = new CachedWapLocationInfo(_tmpId,_tmpSiteId,_tmpLocationId,_tmpName,_tmpAddress,_tmpAddress2,_tmpComments,_tmpPhone,_tmpEmail,_tmpWebsite,_tmpBusinessHourMonday,_tmpBusinessHourTuesday,_tmpBusinessHourWednesday,_tmpBusinessHourThursday,_tmpBusinessHourFriday,_tmpBusinessHourSaturday,_tmpBusinessHourSunday,_tmpLatitude,_tmpLongitude,_tmpFitmetrixButtonLabel,_tmpFitmetrixUrlTemplate,_tmpSettings);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              _tmpInfo.setTimestamp(_tmpTimestamp);
              final ArrayList<CachedPromoGroup> _tmpPromoGroupsCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // The child lists are looked up by the key added in the first pass, so get returns
              // the list the fetchers filled, which may be empty.
              _tmpPromoGroupsCollection = _collectionPromoGroups.get(_tmpKey_2);
              final ArrayList<CachedWapSocialLink> _tmpSocialLinksCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpSocialLinksCollection = _collectionSocialLinks.get(_tmpKey_3);
              // Combines the row with its promo groups and links. The lists are the same objects
              // held in the maps.
              _result = new CachedLocationInfoWithSettings(_tmpInfo,_tmpPromoGroupsCollection,_tmpSocialLinksCollection);
            } else {
              _result = null;
            }
            // Marks success just before returning. If any read above throws, endTransaction runs
            // without it and the transaction ends unsuccessful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the statement here ties its life to the Callable, since every re-query of the
        // Flow needs it bound.
        _statement.release();
      }
    });
  }

  /**
   * A one-shot read with the same mapping as observeLocationInfo, returning the combined result or
   * null.
   */
  @Override
  public Object getLocationInfo(final int gymId,
      final Continuation<? super CachedLocationInfoWithSettings> $completion) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    // Acquired per call and bound with the id. Unlike the Flow path, it is released after the
    // single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gymId);
    // Room cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true sends the Callable to the transaction executor, where it opens its own transaction
    // around the three queries.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CachedLocationInfoWithSettings>() {
      @Override
      @Nullable
      public CachedLocationInfoWithSettings call() throws Exception {
        // Runs the same three-query transaction as the Flow path. A null result means no row has
        // that id.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are resolved by name for this single run. A missing column throws
            // before any mapping.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
            final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
            final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
            final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
            final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
            final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
            final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFitmetrixButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_button_label");
            final int _cursorIndexOfFitmetrixUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_url_template");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfAppointmentDescriptionLines = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_description_lines");
            final int _cursorIndexOfAppointmentsDaysAhead = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments_days_ahead");
            final int _cursorIndexOfEnableAddToCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_to_calendar");
            final int _cursorIndexOfEnableAppointmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointment_booking");
            final int _cursorIndexOfEnableAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointments");
            final int _cursorIndexOfEnableBookMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_book_multiple");
            final int _cursorIndexOfEnableBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_buy");
            final int _cursorIndexOfEnableCcPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_cc_payments");
            final int _cursorIndexOfEnableClassBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_booking");
            final int _cursorIndexOfEnableClassReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_reviews");
            final int _cursorIndexOfEnableClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_classes");
            final int _cursorIndexOfEnableCreateAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_create_account");
            final int _cursorIndexOfEnableEditProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_edit_profile");
            final int _cursorIndexOfEnableEnrollmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollment_booking");
            final int _cursorIndexOfEnableEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollments");
            final int _cursorIndexOfEnableGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_geo_fence");
            final int _cursorIndexOfEnableMembershipCard = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_membership_card");
            final int _cursorIndexOfEnablePerkville = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_perkville");
            final int _cursorIndexOfEnableSingleDayEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_single_day_enrollments");
            final int _cursorIndexOfEnableSubscriberTabsAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_appointments");
            final int _cursorIndexOfEnableSubscriberTabsClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_classes");
            final int _cursorIndexOfEnableSubscriberTabsEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_enrollments");
            final int _cursorIndexOfEnableSubscriberTabsManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_management");
            final int _cursorIndexOfEnableWhatsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_whats_hot");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfFeedbackEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email");
            final int _cursorIndexOfGroupAppointmentPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "group_appointment_programs");
            final int _cursorIndexOfMboTabsDenyList = CursorUtil.getColumnIndexOrThrow(_cursor, "mbo_tabs_deny_list");
            final int _cursorIndexOfServiceCategoriesIdsFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "service_categories_ids_filter");
            final int _cursorIndexOfShowAppointmentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "show_appointment_length");
            final int _cursorIndexOfShowBookFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "show_book_filter");
            final int _cursorIndexOfShowCanceledClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "show_canceled_classes");
            final int _cursorIndexOfShowClassCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_capacity");
            final int _cursorIndexOfShowClassDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_duration");
            final int _cursorIndexOfShowClassRoomInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_room_information");
            final int _cursorIndexOfShowInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_INSTRUCTOR_NAME");
            final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "show_map");
            final int _cursorIndexOfShowMembershipCardProfileInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_membership_card_profile_info");
            final int _cursorIndexOfShowUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "show_user_photo");
            final int _cursorIndexOfSortAppointmentsByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_appointments_by_date");
            final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type");
            final int _cursorIndexOfServicesSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "services_sort_order");
            final int _cursorIndexOfGeoFenceAlarmThresholdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_alarm_threshold_min");
            final int _cursorIndexOfGeoFenceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_radius_meters");
            // Relation maps work as in the Flow path: each id found in the first pass gets an
            // empty list in both maps.
            final LongSparseArray<ArrayList<CachedPromoGroup>> _collectionPromoGroups = new LongSparseArray<ArrayList<CachedPromoGroup>>();
            final LongSparseArray<ArrayList<CachedWapSocialLink>> _collectionSocialLinks = new LongSparseArray<ArrayList<CachedWapSocialLink>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPromoGroups.containsKey(_tmpKey)) {
                _collectionPromoGroups.put(_tmpKey, new ArrayList<CachedPromoGroup>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionSocialLinks.containsKey(_tmpKey_1)) {
                _collectionSocialLinks.put(_tmpKey_1, new ArrayList<CachedWapSocialLink>());
              }
            }
            // Rewinds so the build can start from the top after the child fetchers have filled the
            // lists.
            _cursor.moveToPosition(-1);
            // The promo groups are fetched and then the links, each with its own IN query inside
            // the open transaction.
            __fetchRelationshipwapPromoGroupsAsappCacheCachedPromoGroup(_collectionPromoGroups);
            __fetchRelationshipwapLocationInfoLinksAsappCacheCachedWapSocialLink(_collectionSocialLinks);
            final CachedLocationInfoWithSettings _result;
            // A missing row leads straight to a null result with no further reads.
            if (_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpInfo;
              final int _tmpId;
              // The same int and long reading of id as in the Flow path. The map lookups below use
              // the long form.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final long _tmpSiteId;
              _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
              final int _tmpLocationId;
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpAddress2;
              if (_cursor.isNull(_cursorIndexOfAddress2)) {
                _tmpAddress2 = null;
              } else {
                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
              }
              final String _tmpComments;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmpComments = null;
              } else {
                _tmpComments = _cursor.getString(_cursorIndexOfComments);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
              }
              final String _tmpBusinessHourMonday;
              if (_cursor.isNull(_cursorIndexOfMonday)) {
                _tmpBusinessHourMonday = null;
              } else {
                _tmpBusinessHourMonday = _cursor.getString(_cursorIndexOfMonday);
              }
              final String _tmpBusinessHourTuesday;
              if (_cursor.isNull(_cursorIndexOfTuesday)) {
                _tmpBusinessHourTuesday = null;
              } else {
                _tmpBusinessHourTuesday = _cursor.getString(_cursorIndexOfTuesday);
              }
              final String _tmpBusinessHourWednesday;
              if (_cursor.isNull(_cursorIndexOfWednesday)) {
                _tmpBusinessHourWednesday = null;
              } else {
                _tmpBusinessHourWednesday = _cursor.getString(_cursorIndexOfWednesday);
              }
              final String _tmpBusinessHourThursday;
              if (_cursor.isNull(_cursorIndexOfThursday)) {
                _tmpBusinessHourThursday = null;
              } else {
                _tmpBusinessHourThursday = _cursor.getString(_cursorIndexOfThursday);
              }
              final String _tmpBusinessHourFriday;
              if (_cursor.isNull(_cursorIndexOfFriday)) {
                _tmpBusinessHourFriday = null;
              } else {
                _tmpBusinessHourFriday = _cursor.getString(_cursorIndexOfFriday);
              }
              final String _tmpBusinessHourSaturday;
              if (_cursor.isNull(_cursorIndexOfSaturday)) {
                _tmpBusinessHourSaturday = null;
              } else {
                _tmpBusinessHourSaturday = _cursor.getString(_cursorIndexOfSaturday);
              }
              final String _tmpBusinessHourSunday;
              if (_cursor.isNull(_cursorIndexOfSunday)) {
                _tmpBusinessHourSunday = null;
              } else {
                _tmpBusinessHourSunday = _cursor.getString(_cursorIndexOfSunday);
              }
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final String _tmpFitmetrixButtonLabel;
              if (_cursor.isNull(_cursorIndexOfFitmetrixButtonLabel)) {
                _tmpFitmetrixButtonLabel = null;
              } else {
                _tmpFitmetrixButtonLabel = _cursor.getString(_cursorIndexOfFitmetrixButtonLabel);
              }
              final String _tmpFitmetrixUrlTemplate;
              if (_cursor.isNull(_cursorIndexOfFitmetrixUrlTemplate)) {
                _tmpFitmetrixUrlTemplate = null;
              } else {
                _tmpFitmetrixUrlTemplate = _cursor.getString(_cursorIndexOfFitmetrixUrlTemplate);
              }
              // The two counts at 23 and 24 are plain ints and are read with no null check.
              final int _tmpAppointmentDescriptionLines;
              _tmpAppointmentDescriptionLines = _cursor.getInt(_cursorIndexOfAppointmentDescriptionLines);
              final int _tmpAppointmentsDaysAhead;
              _tmpAppointmentsDaysAhead = _cursor.getInt(_cursorIndexOfAppointmentsDaysAhead);
              final boolean _tmpEnableAddToCalendar;
              final int _tmp_enableAddToCalendar;
              _tmp_enableAddToCalendar = _cursor.getInt(_cursorIndexOfEnableAddToCalendar);
              _tmpEnableAddToCalendar = _tmp_enableAddToCalendar != 0;
              final boolean _tmpEnableAppointmentBooking;
              final int _tmp_enableAppointmentBooking;
              _tmp_enableAppointmentBooking = _cursor.getInt(_cursorIndexOfEnableAppointmentBooking);
              _tmpEnableAppointmentBooking = _tmp_enableAppointmentBooking != 0;
              final boolean _tmpEnableAppointments;
              final int _tmp_enableAppointments;
              _tmp_enableAppointments = _cursor.getInt(_cursorIndexOfEnableAppointments);
              _tmpEnableAppointments = _tmp_enableAppointments != 0;
              final boolean _tmpEnableBookMultiple;
              final int _tmp_enableBookMultiple;
              _tmp_enableBookMultiple = _cursor.getInt(_cursorIndexOfEnableBookMultiple);
              _tmpEnableBookMultiple = _tmp_enableBookMultiple != 0;
              final boolean _tmpEnableBuy;
              final int _tmp_enableBuy;
              _tmp_enableBuy = _cursor.getInt(_cursorIndexOfEnableBuy);
              _tmpEnableBuy = _tmp_enableBuy != 0;
              final boolean _tmpEnableCCPayments;
              final int _tmp_enableCCPayments;
              _tmp_enableCCPayments = _cursor.getInt(_cursorIndexOfEnableCcPayments);
              _tmpEnableCCPayments = _tmp_enableCCPayments != 0;
              final boolean _tmpEnableClassBooking;
              final int _tmp_enableClassBooking;
              _tmp_enableClassBooking = _cursor.getInt(_cursorIndexOfEnableClassBooking);
              _tmpEnableClassBooking = _tmp_enableClassBooking != 0;
              final boolean _tmpEnableClassReviews;
              final int _tmp_enableClassReviews;
              _tmp_enableClassReviews = _cursor.getInt(_cursorIndexOfEnableClassReviews);
              _tmpEnableClassReviews = _tmp_enableClassReviews != 0;
              final boolean _tmpEnableClasses;
              final int _tmp_enableClasses;
              _tmp_enableClasses = _cursor.getInt(_cursorIndexOfEnableClasses);
              _tmpEnableClasses = _tmp_enableClasses != 0;
              final boolean _tmpEnableCreateAccount;
              final int _tmp_enableCreateAccount;
              _tmp_enableCreateAccount = _cursor.getInt(_cursorIndexOfEnableCreateAccount);
              _tmpEnableCreateAccount = _tmp_enableCreateAccount != 0;
              final boolean _tmpEnableEditProfile;
              final int _tmp_enableEditProfile;
              _tmp_enableEditProfile = _cursor.getInt(_cursorIndexOfEnableEditProfile);
              _tmpEnableEditProfile = _tmp_enableEditProfile != 0;
              final boolean _tmpEnableEnrollmentBooking;
              final int _tmp_enableEnrollmentBooking;
              _tmp_enableEnrollmentBooking = _cursor.getInt(_cursorIndexOfEnableEnrollmentBooking);
              _tmpEnableEnrollmentBooking = _tmp_enableEnrollmentBooking != 0;
              final boolean _tmpEnableEnrollments;
              final int _tmp_enableEnrollments;
              _tmp_enableEnrollments = _cursor.getInt(_cursorIndexOfEnableEnrollments);
              _tmpEnableEnrollments = _tmp_enableEnrollments != 0;
              final boolean _tmpEnableGeoFence;
              final int _tmp_enableGeoFence;
              _tmp_enableGeoFence = _cursor.getInt(_cursorIndexOfEnableGeoFence);
              _tmpEnableGeoFence = _tmp_enableGeoFence != 0;
              final boolean _tmpEnableMembershipCard;
              final int _tmp_enableMembershipCard;
              _tmp_enableMembershipCard = _cursor.getInt(_cursorIndexOfEnableMembershipCard);
              _tmpEnableMembershipCard = _tmp_enableMembershipCard != 0;
              final boolean _tmpEnablePerkville;
              final int _tmp_enablePerkville;
              _tmp_enablePerkville = _cursor.getInt(_cursorIndexOfEnablePerkville);
              _tmpEnablePerkville = _tmp_enablePerkville != 0;
              final boolean _tmpEnableSingleDayEnrollments;
              final int _tmp_enableSingleDayEnrollments;
              _tmp_enableSingleDayEnrollments = _cursor.getInt(_cursorIndexOfEnableSingleDayEnrollments);
              _tmpEnableSingleDayEnrollments = _tmp_enableSingleDayEnrollments != 0;
              final boolean _tmpEnableSubscriberTabsAppointments;
              final int _tmp_enableSubscriberTabsAppointments;
              _tmp_enableSubscriberTabsAppointments = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsAppointments);
              _tmpEnableSubscriberTabsAppointments = _tmp_enableSubscriberTabsAppointments != 0;
              final boolean _tmpEnableSubscriberTabsClasses;
              final int _tmp_enableSubscriberTabsClasses;
              _tmp_enableSubscriberTabsClasses = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsClasses);
              _tmpEnableSubscriberTabsClasses = _tmp_enableSubscriberTabsClasses != 0;
              final boolean _tmpEnableSubscriberTabsEnrollments;
              final int _tmp_enableSubscriberTabsEnrollments;
              _tmp_enableSubscriberTabsEnrollments = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsEnrollments);
              _tmpEnableSubscriberTabsEnrollments = _tmp_enableSubscriberTabsEnrollments != 0;
              final boolean _tmpEnableSubscriberTabsManagement;
              final int _tmp_enableSubscriberTabsManagement;
              _tmp_enableSubscriberTabsManagement = _cursor.getInt(_cursorIndexOfEnableSubscriberTabsManagement);
              _tmpEnableSubscriberTabsManagement = _tmp_enableSubscriberTabsManagement != 0;
              final boolean _tmpEnableWhatsHot;
              final int _tmp_enableWhatsHot;
              _tmp_enableWhatsHot = _cursor.getInt(_cursorIndexOfEnableWhatsHot);
              _tmpEnableWhatsHot = _tmp_enableWhatsHot != 0;
              final boolean _tmpEnabled;
              final int _tmp_enabled;
              _tmp_enabled = _cursor.getInt(_cursorIndexOfEnabled);
              _tmpEnabled = _tmp_enabled != 0;
              final String _tmpFeedbackEmail;
              if (_cursor.isNull(_cursorIndexOfFeedbackEmail)) {
                _tmpFeedbackEmail = null;
              } else {
                _tmpFeedbackEmail = _cursor.getString(_cursorIndexOfFeedbackEmail);
              }
              final boolean _tmpGroupAppointmentPrograms;
              final int _tmp_groupAppointmentPrograms;
              _tmp_groupAppointmentPrograms = _cursor.getInt(_cursorIndexOfGroupAppointmentPrograms);
              _tmpGroupAppointmentPrograms = _tmp_groupAppointmentPrograms != 0;
              final String _tmpMboTabsDenyList;
              if (_cursor.isNull(_cursorIndexOfMboTabsDenyList)) {
                _tmpMboTabsDenyList = null;
              } else {
                _tmpMboTabsDenyList = _cursor.getString(_cursorIndexOfMboTabsDenyList);
              }
              final String _tmpServiceCategoriesIdsFilter;
              if (_cursor.isNull(_cursorIndexOfServiceCategoriesIdsFilter)) {
                _tmpServiceCategoriesIdsFilter = null;
              } else {
                _tmpServiceCategoriesIdsFilter = _cursor.getString(_cursorIndexOfServiceCategoriesIdsFilter);
              }
              final boolean _tmpShowAppointmentLength;
              final int _tmp_showAppointmentLength;
              _tmp_showAppointmentLength = _cursor.getInt(_cursorIndexOfShowAppointmentLength);
              _tmpShowAppointmentLength = _tmp_showAppointmentLength != 0;
              final boolean _tmpShowBookFilter;
              final int _tmp_showBookFilter;
              _tmp_showBookFilter = _cursor.getInt(_cursorIndexOfShowBookFilter);
              _tmpShowBookFilter = _tmp_showBookFilter != 0;
              final boolean _tmpShowCanceledClasses;
              final int _tmp_showCanceledClasses;
              _tmp_showCanceledClasses = _cursor.getInt(_cursorIndexOfShowCanceledClasses);
              _tmpShowCanceledClasses = _tmp_showCanceledClasses != 0;
              final boolean _tmpShowClassCapacity;
              final int _tmp_showClassCapacity;
              _tmp_showClassCapacity = _cursor.getInt(_cursorIndexOfShowClassCapacity);
              _tmpShowClassCapacity = _tmp_showClassCapacity != 0;
              final boolean _tmpShowClassDuration;
              final int _tmp_showClassDuration;
              _tmp_showClassDuration = _cursor.getInt(_cursorIndexOfShowClassDuration);
              _tmpShowClassDuration = _tmp_showClassDuration != 0;
              final boolean _tmpShowClassRoomInformation;
              final int _tmp_showClassRoomInformation;
              _tmp_showClassRoomInformation = _cursor.getInt(_cursorIndexOfShowClassRoomInformation);
              _tmpShowClassRoomInformation = _tmp_showClassRoomInformation != 0;
              final boolean _tmpShowInstructorName;
              final int _tmp_showInstructorName;
              _tmp_showInstructorName = _cursor.getInt(_cursorIndexOfShowInstructorName);
              _tmpShowInstructorName = _tmp_showInstructorName != 0;
              final boolean _tmpShowMap;
              final int _tmp_showMap;
              _tmp_showMap = _cursor.getInt(_cursorIndexOfShowMap);
              _tmpShowMap = _tmp_showMap != 0;
              final boolean _tmpShowMembershipCardProfileInfo;
              final int _tmp_showMembershipCardProfileInfo;
              _tmp_showMembershipCardProfileInfo = _cursor.getInt(_cursorIndexOfShowMembershipCardProfileInfo);
              _tmpShowMembershipCardProfileInfo = _tmp_showMembershipCardProfileInfo != 0;
              final boolean _tmpShowUserPhoto;
              final int _tmp_showUserPhoto;
              _tmp_showUserPhoto = _cursor.getInt(_cursorIndexOfShowUserPhoto);
              _tmpShowUserPhoto = _tmp_showUserPhoto != 0;
              final boolean _tmpSortAppointmentsByDate;
              final int _tmp_sortAppointmentsByDate;
              _tmp_sortAppointmentsByDate = _cursor.getInt(_cursorIndexOfSortAppointmentsByDate);
              _tmpSortAppointmentsByDate = _tmp_sortAppointmentsByDate != 0;
              final String _tmpBarcodeType;
              if (_cursor.isNull(_cursorIndexOfBarcodeType)) {
                _tmpBarcodeType = null;
              } else {
                _tmpBarcodeType = _cursor.getString(_cursorIndexOfBarcodeType);
              }
              final String _tmpServicesSortOrder;
              if (_cursor.isNull(_cursorIndexOfServicesSortOrder)) {
                _tmpServicesSortOrder = null;
              } else {
                _tmpServicesSortOrder = _cursor.getString(_cursorIndexOfServicesSortOrder);
              }
              final int _tmpGeoFenceAlarmThresholdMin;
              _tmpGeoFenceAlarmThresholdMin = _cursor.getInt(_cursorIndexOfGeoFenceAlarmThresholdMin);
              final int _tmpGeoFenceRadiusMeters;
              _tmpGeoFenceRadiusMeters = _cursor.getInt(_cursorIndexOfGeoFenceRadiusMeters);
              final GymSettingsModel _tmpSettings;
              // The argument order must match the settings bind order of the adapters, from column
              // 23 onward.
              _tmpSettings = new GymSettingsModel(_tmpAppointmentDescriptionLines,_tmpAppointmentsDaysAhead,_tmpEnableAddToCalendar,_tmpEnableAppointmentBooking,_tmpEnableAppointments,_tmpEnableBookMultiple,_tmpEnableBuy,_tmpEnableCCPayments,_tmpEnableClassBooking,_tmpEnableClassReviews,_tmpEnableClasses,_tmpEnableCreateAccount,_tmpEnableEditProfile,_tmpEnableEnrollmentBooking,_tmpEnableEnrollments,_tmpEnableGeoFence,_tmpEnableMembershipCard,_tmpEnablePerkville,_tmpEnableSingleDayEnrollments,_tmpEnableSubscriberTabsAppointments,_tmpEnableSubscriberTabsClasses,_tmpEnableSubscriberTabsEnrollments,_tmpEnableSubscriberTabsManagement,_tmpEnableWhatsHot,_tmpEnabled,_tmpFeedbackEmail,_tmpGroupAppointmentPrograms,_tmpMboTabsDenyList,_tmpServiceCategoriesIdsFilter,_tmpShowAppointmentLength,_tmpShowBookFilter,_tmpShowCanceledClasses,_tmpShowClassCapacity,_tmpShowClassDuration,_tmpShowClassRoomInformation,_tmpShowInstructorName,_tmpShowMap,_tmpShowMembershipCardProfileInfo,_tmpShowUserPhoto,_tmpSortAppointmentsByDate,_tmpBarcodeType,_tmpServicesSortOrder,_tmpGeoFenceAlarmThresholdMin,_tmpGeoFenceRadiusMeters);
              _tmpInfo = new CachedWapLocationInfo(_tmpId,_tmpSiteId,_tmpLocationId,_tmpName,_tmpAddress,_tmpAddress2,_tmpComments,_tmpPhone,_tmpEmail,_tmpWebsite,_tmpBusinessHourMonday,_tmpBusinessHourTuesday,_tmpBusinessHourWednesday,_tmpBusinessHourThursday,_tmpBusinessHourFriday,_tmpBusinessHourSaturday,_tmpBusinessHourSunday,_tmpLatitude,_tmpLongitude,_tmpFitmetrixButtonLabel,_tmpFitmetrixUrlTemplate,_tmpSettings);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              // Timestamp comes from its own column and is applied through the setter after
              // construction.
              _tmpInfo.setTimestamp(_tmpTimestamp);
              final ArrayList<CachedPromoGroup> _tmpPromoGroupsCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // The list returned is the one the promo-group fetcher filled for this id, possibly
              // empty.
              _tmpPromoGroupsCollection = _collectionPromoGroups.get(_tmpKey_2);
              final ArrayList<CachedWapSocialLink> _tmpSocialLinksCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpSocialLinksCollection = _collectionSocialLinks.get(_tmpKey_3);
              // The links list is found with the same id key, then both lists are attached to the
              // result.
              _result = new CachedLocationInfoWithSettings(_tmpInfo,_tmpPromoGroupsCollection,_tmpSocialLinksCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result has been fully built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released here because this Callable runs once. A later call acquires and binds its
            // own statement.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column maps directly to a number, a string or a 1/0
   * boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Adds to each list in the map the promo groups whose promo_group_gym_id equals that list's key.
   * An empty map returns without a query. A map larger than RoomDatabase.MAX_BIND_PARAMETER_CNT,
   * which is 999 in Room, is split into chunks and this method is called again for each chunk. For
   * example, 1200 keys run as 999 and then 201.
   */
  private void __fetchRelationshipwapPromoGroupsAsappCacheCachedPromoGroup(@NonNull final LongSparseArray<ArrayList<CachedPromoGroup>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipwapPromoGroupsAsappCacheCachedPromoGroup(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds an IN list with one placeholder per key. For example, keys 3 and 7 give `IN (?,?)`,
    // bound to 3 and then 7, because LongSparseArray keeps its keys in ascending order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `promo_group_id`,`name`,`promo_group_gym_id` FROM `wap_promo_groups` WHERE `promo_group_gym_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes parameters, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here, since both callers already hold one. The select names its
    // columns, so positions 0, 1 and 2 below are fixed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The owner column is found by name. If it is absent, the method returns and the lists stay
      // empty instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "promo_group_gym_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row goes to its owner's list by promo_group_gym_id. A row whose key has no list in
        // the map is skipped.
        final ArrayList<CachedPromoGroup> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CachedPromoGroup _item_1;
          final long _tmpId;
          // Reads by select position: 0 is promo_group_id, 1 is the nullable name, and 2 is
          // promo_group_gym_id read as an int.
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final int _tmpGymId;
          _tmpGymId = _cursor.getInt(2);
          _item_1 = new CachedPromoGroup(_tmpId,_tmpName,_tmpGymId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the owner column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Uses the same chunked IN-query scheme as the promo-group fetcher, but matches on the links
   * table's `id` column, which stores the owning location id.
   */
  private void __fetchRelationshipwapLocationInfoLinksAsappCacheCachedWapSocialLink(@NonNull final LongSparseArray<ArrayList<CachedWapSocialLink>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipwapLocationInfoLinksAsappCacheCachedWapSocialLink(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects link_id, id, label and url in that order, so the reads by position below line up.
    // Only label and url may be null.
    _stringBuilder.append("SELECT `link_id`,`id`,`label`,`url` FROM `wap_location_info_links` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Here `id` belongs to the links table and holds the owner. It is the value the map keys are
      // compared against.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are appended in cursor order. There is no ORDER BY, so the order of links within a
        // list is whatever SQLite returns.
        final ArrayList<CachedWapSocialLink> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CachedWapSocialLink _item_1;
          final long _tmpLinkId;
          _tmpLinkId = _cursor.getLong(0);
          final int _tmpGymId;
          _tmpGymId = _cursor.getInt(1);
          final String _tmpLabel;
          if (_cursor.isNull(2)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(2);
          }
          final String _tmpUrl;
          if (_cursor.isNull(3)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(3);
          }
          // Constructor order is linkId, owner id, label, url, the same order the insert adapter
          // binds them.
          _item_1 = new CachedWapSocialLink(_tmpLinkId,_tmpGymId,_tmpLabel,_tmpUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

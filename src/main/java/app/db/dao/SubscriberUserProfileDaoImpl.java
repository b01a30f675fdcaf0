/*
 * Maps CachedSubscriberClientProfile objects to and from rows of the subscriber_user_profile
 * table; the update and the lookup locate a row by its userId and siteId pair. The constructor
 * builds an insert adapter, an update adapter and two shared delete statements once, all tied to
 * the same database handle. The public methods wrap their work in a Callable and hand it to
 * CoroutinesRoom.execute, which resumes the given Continuation with the result. Writes run inside
 * an explicit transaction, while the lookup binds its two arguments first and then reads at most
 * one row into a new profile. Birth dates pass through one shared LocalDateConverter in both
 * directions, and boolean fields are stored as 1 or 0.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedSubscriberClientProfile;

import converters.LocalDateConverter;

import java.time.LocalDate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Concrete, final implementation of SubscriberUserProfileDao; every method here works through the
 * one RoomDatabase given to the constructor.
 */
public final class SubscriberUserProfileDaoImpl extends SubscriberUserProfileDao {
  /**
   * Database that every adapter, shared statement and query runs against; the write methods also
   * use it to begin, mark and end their transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes one profile as a new row, binding all 26 columns in the order listed in its INSERT
   * text.
   */
  private final EntityInsertionAdapter<CachedSubscriberClientProfile> __insertionAdapterOfCachedSubscriberClientProfile;

  /**
   * Rewrites an existing row; its statement has 28 placeholders, the 26 SET values followed by the
   * two key values used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CachedSubscriberClientProfile> __updateAdapterOfCachedSubscriberClientProfile;

  /**
   * Shared statement that empties the whole table; SharedSQLiteStatement keeps one compiled
   * statement and hands it out for reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that removes the one row matching a userId and siteId pair, bound in that
   * order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Single converter used by both write adapters and by the read path, so a birth date is written
   * and read back in the same text form.
   */
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  public SubscriberUserProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSubscriberClientProfile = new EntityInsertionAdapter<CachedSubscriberClientProfile>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder index each bind call uses; adding, removing
        // or reordering a column means renumbering the binds in the insert adapter to match. OR
        // IGNORE makes SQLite skip a row that breaks a constraint instead of failing the
        // statement.
        return "INSERT OR IGNORE INTO `subscriber_user_profile` (`userId`,`siteId`,`addressLine`,`birthDate`,`city`,`country`,`email`,`emailOptIn`,`emergencyContactInfoEmail`,`emergencyContactInfoName`,`emergencyContactInfoPhone`,`emergencyContactInfoRelationship`,`firstName`,`gender`,`homePhone`,`isCompany`,`isMale`,`lastName`,`liabilityRelease`,`middleName`,`mobilePhone`,`postalCode`,`referredBy`,`state`,`workPhone`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSubscriberClientProfile value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressLine());
        }
        final String _tmp;
        // The birth date is first turned into text by the shared converter; a null result from the
        // converter is stored as SQL NULL.
        _tmp = __localDateConverter.fromLocalDate(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        final int _tmp_1;
        // Booleans are stored as integers, for example emailOptIn true binds 1 and false binds 0,
        // with no null branch.
        _tmp_1 = value.getEmailOptIn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmergencyContactInfoEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmergencyContactInfoEmail());
        }
        if (value.getEmergencyContactInfoName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmergencyContactInfoName());
        }
        if (value.getEmergencyContactInfoPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmergencyContactInfoPhone());
        }
        if (value.getEmergencyContactInfoRelationship() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmergencyContactInfoRelationship());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHomePhone());
        }
        final int _tmp_2;
        // isCompany, isMale and liabilityRelease below follow the same 1 or 0 rule as emailOptIn.
        _tmp_2 = value.isCompany() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMale() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLastName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastName());
        }
        final int _tmp_4;
        _tmp_4 = value.getLiabilityRelease() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getMiddleName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMiddleName());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMobilePhone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPostalCode());
        }
        if (value.getReferredBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferredBy());
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWorkPhone());
        }
        // The timestamp is bound as a long with no null branch, so every inserted row gets a
        // numeric timestamp.
        stmt.bindLong(26, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedSubscriberClientProfile = new EntityDeletionOrUpdateAdapter<CachedSubscriberClientProfile>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the key values of the same object being written, so the SET of
        // userId and siteId writes back the same key. If no row has that key, nothing changes; OR
        // IGNORE skips a row whose update would break a constraint.
        return "UPDATE OR IGNORE `subscriber_user_profile` SET `userId` = ?,`siteId` = ?,`addressLine` = ?,`birthDate` = ?,`city` = ?,`country` = ?,`email` = ?,`emailOptIn` = ?,`emergencyContactInfoEmail` = ?,`emergencyContactInfoName` = ?,`emergencyContactInfoPhone` = ?,`emergencyContactInfoRelationship` = ?,`firstName` = ?,`gender` = ?,`homePhone` = ?,`isCompany` = ?,`isMale` = ?,`lastName` = ?,`liabilityRelease` = ?,`middleName` = ?,`mobilePhone` = ?,`postalCode` = ?,`referredBy` = ?,`state` = ?,`workPhone` = ?,`timestamp` = ? WHERE `userId` = ? AND `siteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSubscriberClientProfile value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressLine());
        }
        final String _tmp;
        _tmp = __localDateConverter.fromLocalDate(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        final int _tmp_1;
        _tmp_1 = value.getEmailOptIn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmergencyContactInfoEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmergencyContactInfoEmail());
        }
        if (value.getEmergencyContactInfoName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmergencyContactInfoName());
        }
        if (value.getEmergencyContactInfoPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmergencyContactInfoPhone());
        }
        if (value.getEmergencyContactInfoRelationship() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmergencyContactInfoRelationship());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHomePhone());
        }
        final int _tmp_2;
        _tmp_2 = value.isCompany() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMale() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLastName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastName());
        }
        final int _tmp_4;
        _tmp_4 = value.getLiabilityRelease() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getMiddleName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMiddleName());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMobilePhone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPostalCode());
        }
        if (value.getReferredBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferredBy());
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWorkPhone());
        }
        stmt.bindLong(26, value.getTimestamp());
        // Positions 27 and 28 repeat the key for the WHERE clause. A null userId or siteId binds
        // NULL, and in SQL a comparison such as userId = NULL is never true, so such an update
        // matches no row.
        if (value.getUserId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSiteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running it deletes every cached profile in the table.
        final String _query = "DELETE FROM subscriber_user_profile";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the userId and placeholder 2 the siteId; with a key pair absent from
        // the table the statement deletes nothing.
        final String _query = "DELETE FROM subscriber_user_profile WHERE userId = ? AND siteId = ?";
        return _query;
      }
    };
  }

  /**
   * The Object return and trailing Continuation are the Java form of a suspending call; the Long
   * delivered to the caller is the id that insertAndReturnId reports for the new row.
   */
  @Override
  public Object insert(final CachedSubscriberClientProfile profile,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is only reached if the insert did not throw; endTransaction in
        // the finally block then commits, or rolls back when an exception escaped first.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCachedSubscriberClientProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The Integer delivered is the number of rows that handle changed, for example 0 when no row has
   * the profile's key and 1 when one row does.
   */
  @Override
  public Object update(final CachedSubscriberClientProfile profile,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same transaction pattern as insert: a throw from handle skips setTransactionSuccessful,
        // so endTransaction rolls the update back.
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfCachedSubscriberClientProfile.handle(profile);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one profile by key and delivers null when no row matches; both arguments may be null
   * and are then bound as SQL NULL.
   */
  @Override
  public Object findByUserAndSite(final String userId, final String siteId,
      Continuation<? super CachedSubscriberClientProfile> continuation) {
    final String _sql = "SELECT * FROM subscriber_user_profile WHERE userId = ? AND siteId = ?";
    // The query object is taken from a shared pool sized for two arguments and must be released
    // after use, which the finally block below does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The second placeholder takes siteId; the order of the two binds must match the order of the
    // conditions in the SQL text.
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // The signal is passed to execute so that cancelling the calling coroutine can also cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read without a wrapping transaction, unlike the insert and
    // update methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedSubscriberClientProfile>() {
      @Override
      public CachedSubscriberClientProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the order of
          // columns returned by SELECT * does not matter; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOptIn");
          final int _cursorIndexOfEmergencyContactInfoEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoEmail");
          final int _cursorIndexOfEmergencyContactInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoName");
          final int _cursorIndexOfEmergencyContactInfoPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoPhone");
          final int _cursorIndexOfEmergencyContactInfoRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoRelationship");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfIsMale = CursorUtil.getColumnIndexOrThrow(_cursor, "isMale");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfLiabilityRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "liabilityRelease");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfReferredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "referredBy");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "workPhone");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedSubscriberClientProfile _result;
          // Only the first row is read; if the cursor is empty the result is null, and any further
          // rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            // Each text column is read as null when the stored value is SQL NULL and as a string
            // otherwise, mirroring the null handling on the write side.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final LocalDate _tmpBirthDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBirthDate);
            }
            // The stored birth date text, or null, is handed to the same converter that wrote it,
            // which turns it back into a LocalDate.
            _tmpBirthDate = __localDateConverter.toLocalDate(_tmp);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailOptIn;
            final int _tmp_1;
            // Booleans are read as integers and any nonzero value counts as true, for example a
            // stored 1 gives true and 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailOptIn);
            _tmpEmailOptIn = _tmp_1 != 0;
            final String _tmpEmergencyContactInfoEmail;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoEmail)) {
              _tmpEmergencyContactInfoEmail = null;
            } else {
              _tmpEmergencyContactInfoEmail = _cursor.getString(_cursorIndexOfEmergencyContactInfoEmail);
            }
            final String _tmpEmergencyContactInfoName;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoName)) {
              _tmpEmergencyContactInfoName = null;
            } else {
              _tmpEmergencyContactInfoName = _cursor.getString(_cursorIndexOfEmergencyContactInfoName);
            }
            final String _tmpEmergencyContactInfoPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoPhone)) {
              _tmpEmergencyContactInfoPhone = null;
            } else {
              _tmpEmergencyContactInfoPhone = _cursor.getString(_cursorIndexOfEmergencyContactInfoPhone);
            }
            final String _tmpEmergencyContactInfoRelationship;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoRelationship)) {
              _tmpEmergencyContactInfoRelationship = null;
            } else {
              _tmpEmergencyContactInfoRelationship = _cursor.getString(_cursorIndexOfEmergencyContactInfoRelationship);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final boolean _tmpIsCompany;
            final int _tmp_2;
            // isCompany, isMale and liabilityRelease are decoded with the same nonzero rule as
            // emailOptIn.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmpIsCompany = _tmp_2 != 0;
            final boolean _tmpIsMale;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMale);
            _tmpIsMale = _tmp_3 != 0;
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final boolean _tmpLiabilityRelease;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLiabilityRelease);
            _tmpLiabilityRelease = _tmp_4 != 0;
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpMobilePhone;
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpReferredBy;
            if (_cursor.isNull(_cursorIndexOfReferredBy)) {
              _tmpReferredBy = null;
            } else {
              _tmpReferredBy = _cursor.getString(_cursorIndexOfReferredBy);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpWorkPhone;
            if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
              _tmpWorkPhone = null;
            } else {
              _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
            }
            // The constructor takes 25 values in column order, userId first and workPhone last;
            // the timestamp is not among them.
            _result = new CachedSubscriberClientProfile(_tmpUserId,_tmpSiteId,_tmpAddressLine,_tmpBirthDate,_tmpCity,_tmpCountry,_tmpEmail,_tmpEmailOptIn,_tmpEmergencyContactInfoEmail,_tmpEmergencyContactInfoName,_tmpEmergencyContactInfoPhone,_tmpEmergencyContactInfoRelationship,_tmpFirstName,_tmpGender,_tmpHomePhone,_tmpIsCompany,_tmpIsMale,_tmpLastName,_tmpLiabilityRelease,_tmpMiddleName,_tmpMobilePhone,_tmpPostalCode,_tmpReferredBy,_tmpState,_tmpWorkPhone);
            // The stored timestamp is applied after construction, replacing whatever value the
            // constructor gave the field.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both cleanups sit in finally, so the cursor is closed and the pooled query released
          // even when reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an immutable empty list, so no converter classes are reported through this method.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

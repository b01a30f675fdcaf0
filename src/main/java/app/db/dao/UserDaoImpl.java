/*
 * Converts user rows to CachedConnectUserProfile objects and back. It has a live lookup and a
 * one-shot lookup by identity user id, plus suspend insert, update, delete-all and a batched
 * upsert. Corporation names and birth date are stored as text through StringListConverter and
 * LocalDateConverter, and the marketing opt-in as 1 or 0. The same converter instances serve both
 * adapters and the cursor reader, so values round-trip in one format. Each suspend write opens its
 * own transaction, while upsertAll runs the inherited logic in one transaction.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedConnectUserProfile;
import converters.LocalDateConverter;
import converters.StringListConverter;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link UserDao} (table `user`). */
public final class UserDaoImpl extends UserDao {
    private final RoomDatabase db;

    /**
     * Shared by both adapters and the cursor reader, so a birth date is written and parsed back in
     * the same text form.
     */
    private final LocalDateConverter __LocalDateConverter = new LocalDateConverter();

    /**
     * Shared the same way, so the corporation name list is joined and split by one rule in both
     * directions.
     */
    private final StringListConverter __StringListConverter = new StringListConverter();

    private final EntityInsertionAdapter<CachedConnectUserProfile> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedConnectUserProfile> updateAdapter;

    public UserDaoImpl(final RoomDatabase db) {
        this.db = db;
        // A conflicting row is skipped rather than replaced. bind fills the 17 placeholders in the
        // same order as the listed columns, from id through timestamp.
        this.insertionAdapter = new EntityInsertionAdapter<CachedConnectUserProfile>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user` (`id`,`username`,`First_name`,`last_name`,`address`,`city`,`state`,`zip`,`gender`,`country`,`marketing_opt_in`,`mobile_phone`,`profile_image_url`,`identity_user_id`,`corporation_names`,`birth_date`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedConnectUserProfile entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUsername());
                statement.bindString(3, entity.getFirstName());
                statement.bindString(4, entity.getLastName());
                statement.bindString(5, entity.getAddress());
                statement.bindString(6, entity.getCity());
                statement.bindString(7, entity.getState());
                statement.bindString(8, entity.getZip());
                statement.bindString(9, entity.getGender());
                statement.bindString(10, entity.getCountry());
                // The opt-in flag is stored as 1 or 0, since SQLite has no boolean type.
                statement.bindLong(11, entity.getMarketingOptIn() ? 1L : 0L);
                statement.bindString(12, entity.getMobilePhone());
                statement.bindString(13, entity.getProfileImageUrl());
                statement.bindString(14, entity.getIdentityUserId());
                // The list and the date are turned into text by the converters before binding, so
                // they occupy ordinary text columns.
                statement.bindString(15, __StringListConverter.fromStringList(entity.getCorporationNames()));
                statement.bindString(16, __LocalDateConverter.fromLocalDate(entity.getBirthDate()));
                statement.bindLong(17, entity.getTimestamp());
            }
        };
        // The update replaces the whole row with the entity's values rather than merging with what
        // is stored.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedConnectUserProfile>(db) {
            @Override
            public String createQuery() {
                // The row is found by its current id in placeholder 18; id itself is also
                // rewritten from placeholder 1.
                return "UPDATE OR IGNORE `user` SET `id` = ?,`username` = ?,`First_name` = ?,`last_name` = ?,`address` = ?,`city` = ?,`state` = ?,`zip` = ?,`gender` = ?,`country` = ?,`marketing_opt_in` = ?,`mobile_phone` = ?,`profile_image_url` = ?,`identity_user_id` = ?,`corporation_names` = ?,`birth_date` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedConnectUserProfile entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUsername());
                statement.bindString(3, entity.getFirstName());
                statement.bindString(4, entity.getLastName());
                statement.bindString(5, entity.getAddress());
                statement.bindString(6, entity.getCity());
                statement.bindString(7, entity.getState());
                statement.bindString(8, entity.getZip());
                statement.bindString(9, entity.getGender());
                statement.bindString(10, entity.getCountry());
                statement.bindLong(11, entity.getMarketingOptIn() ? 1L : 0L);
                statement.bindString(12, entity.getMobilePhone());
                statement.bindString(13, entity.getProfileImageUrl());
                statement.bindString(14, entity.getIdentityUserId());
                statement.bindString(15, __StringListConverter.fromStringList(entity.getCorporationNames()));
                statement.bindString(16, __LocalDateConverter.fromLocalDate(entity.getBirthDate()));
                statement.bindLong(17, entity.getTimestamp());
                statement.bindLong(18, entity.getUserId());
            }
        };
    }

    /**
     * Reads each column by name from the current row, using First_name as the table spells it.
     * marketing_opt_in treats any nonzero integer as true. corporation_names and birth_date get no
     * null check and go straight to their converters. The timestamp is not a constructor argument,
     * so it is set after construction.
     */
    private CachedConnectUserProfile __entityCursorConverter(final Cursor cursor) {
        final long _tmp_userId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        final String _tmp_username = cursor.isNull(cursor.getColumnIndexOrThrow("username")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("username"));
        final String _tmp_firstName = cursor.isNull(cursor.getColumnIndexOrThrow("First_name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("First_name"));
        final String _tmp_lastName = cursor.isNull(cursor.getColumnIndexOrThrow("last_name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("last_name"));
        final String _tmp_address = cursor.isNull(cursor.getColumnIndexOrThrow("address")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("address"));
        final String _tmp_city = cursor.isNull(cursor.getColumnIndexOrThrow("city")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("city"));
        final String _tmp_state = cursor.isNull(cursor.getColumnIndexOrThrow("state")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("state"));
        final String _tmp_zip = cursor.isNull(cursor.getColumnIndexOrThrow("zip")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("zip"));
        final String _tmp_gender = cursor.isNull(cursor.getColumnIndexOrThrow("gender")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("gender"));
        final String _tmp_country = cursor.isNull(cursor.getColumnIndexOrThrow("country")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("country"));
        final boolean _tmp_marketingOptIn = cursor.getInt(cursor.getColumnIndexOrThrow("marketing_opt_in")) != 0;
        final String _tmp_mobilePhone = cursor.isNull(cursor.getColumnIndexOrThrow("mobile_phone")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("mobile_phone"));
        final String _tmp_profileImageUrl = cursor.isNull(cursor.getColumnIndexOrThrow("profile_image_url")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("profile_image_url"));
        final String _tmp_identityUserId = cursor.isNull(cursor.getColumnIndexOrThrow("identity_user_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("identity_user_id"));
        final List<String> _tmp_corporationNames = __StringListConverter.toStringList(cursor.getString(cursor.getColumnIndexOrThrow("corporation_names")));
        final LocalDate _tmp_birthDate = __LocalDateConverter.toLocalDate(cursor.getString(cursor.getColumnIndexOrThrow("birth_date")));
        final CachedConnectUserProfile _entity = new CachedConnectUserProfile(_tmp_userId,_tmp_username,_tmp_firstName,_tmp_lastName,_tmp_address,_tmp_city,_tmp_state,_tmp_zip,_tmp_gender,_tmp_country,_tmp_marketingOptIn,_tmp_mobilePhone,_tmp_profileImageUrl,_tmp_identityUserId,_tmp_corporationNames,_tmp_birthDate);
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Flow<CachedConnectUserProfile> getUser(final String identityUserId) {
        // The statement is bound once and reused by every re-run of the flow, so it is released in
        // finalize instead of after each read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE identity_user_id = ? LIMIT 1", 1);
        _statement.bindString(1, identityUserId);
        // Re-queries and emits each time the user table is reported changed. Each emission is the
        // first row the query returns for this identity id, or null when none matches.
        return CoroutinesRoom.createFlow(db, false, new String[]{"user"}, new Callable<CachedConnectUserProfile>() {
            @Override
            public CachedConnectUserProfile call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            // Runs only when the callable is garbage collected, after the flow can no longer
            // re-query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object fetchUser(final String identityUserId, final Continuation<? super CachedConnectUserProfile> continuation) {
        // Same query as getUser, read once: the statement is released in finally after the single
        // read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE identity_user_id = ? LIMIT 1", 1);
        _statement.bindString(1, identityUserId);
        // The signal lets Room abort the query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CachedConnectUserProfile>() {
            @Override
            public CachedConnectUserProfile call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Removes every profile.
                final SupportSQLiteStatement _stmt = db.compileStatement("DELETE FROM user");

                db.beginTransaction();
                try {
                    // executeUpdateDelete returns how many rows were removed, so three stored
                    // profiles give 3 and an empty table gives 0.
                    final Integer _result = _stmt.executeUpdateDelete();
                    // Setting success makes endTransaction commit; if the delete throws, this is
                    // skipped and endTransaction rolls back.
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedConnectUserProfile item, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Yields the new rowid, or -1 when the OR IGNORE clause skipped a row that
                    // would conflict.
                    final Long _result = insertionAdapter.insertAndReturnId(item);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CachedConnectUserProfile item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // handle reports how many rows changed: 1 when a row with this id exists, 0
                    // otherwise.
                    final Integer _total = updateAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    // Runs the base implementation inside the transaction opened by upsertAll.
    private Object upsertAllInner(final List items, final Continuation continuation) {
        return super.upsertAll(items, continuation);
    }

    /**
     * withTransaction suspends until the inherited upsertAll completes in one transaction. Its
     * writes either all commit or, if it throws, all roll back.
     */
    @Override
    public Object upsertAll(final List<? extends CachedConnectUserProfile> items, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    /**
     * Supplies no converters from outside, since both converters used here are created as fields
     * of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Maps rows of the wap_global_settings table to CachedWapGlobalSettings objects and back through
 * Room, implementing the abstract methods declared in WapGlobalSettingsDao. The constructor builds
 * the statement adapters once against the given RoomDatabase. insert and update reuse those
 * adapters on every call, each inside its own write transaction run through CoroutinesRoom. Reads
 * use a SELECT by id, either as a Flow that re-runs the query when the table changes or as a
 * single suspending lookup. Booleans are stored as 1 or 0, video_tab may be NULL, and timestamp is
 * written from the entity and restored into it separately from its constructor.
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

import app.cache.CachedWapGlobalSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the global settings row keyed by an int id; the column order in each SQL string
 * must stay in step with the bind and read code below.
 */
@SuppressWarnings("unchecked")
public final class GlobalSettingsDaoImpl extends WapGlobalSettingsDao {
    /**
     * Database that every query and transaction in this class runs against; set once in the
     * constructor.
     */
    private final RoomDatabase database;

    /**
     * Builds and binds the INSERT OR IGNORE statement; insert uses it and gets back the new row
     * ID.
     */
    private final EntityInsertionAdapter<CachedWapGlobalSettings> insertionAdapter;

    /**
     * Builds and binds the UPDATE OR IGNORE statement, which selects the row by id; update uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings> updateAdapter;

    /**
     * Shared statement that removes every row of wap_global_settings when executed.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only stores the database and builds the adapter objects; nothing is read or written here.
     */
    public GlobalSettingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedWapGlobalSettings>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose id already exists is left untouched and no error is
                // raised, so an insert never overwrites settings and a change has to go through
                // update instead.
                return "INSERT OR IGNORE INTO `wap_global_settings` (`id`,`show_signed_in_visits_only`,`show_visit_class_count`,`defer_add_user`,`hide_facebook_login`,`hide_apple_login`,`hide_google_login`,`hide_home_screen`,`video_tab`,`sync_credit_card_with_profile`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedWapGlobalSettings entity) {
                // Placeholders are 1-based and follow the column list exactly; reordering one side
                // without the other writes values into the wrong columns.
                statement.bindLong(1, entity.getSettingsId());
                // SQLite has no boolean type, so each flag is bound as 1 for true and 0 for false;
                // the read code turns any nonzero value back into true.
                final int _tmp = entity.isShowSignedInVisitsOnly() ? 1 : 0;
                statement.bindLong(2, _tmp);
                final int _tmp_1 = entity.isShowVisitClassCount() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.isDeferAddUser() ? 1 : 0;
                statement.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.isHideFacebookLogin() ? 1 : 0;
                statement.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.isHideAppleLogin() ? 1 : 0;
                statement.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.isHideGoogleLogin() ? 1 : 0;
                statement.bindLong(7, _tmp_5);
                final int _tmp_6 = entity.isHideHomeScreen() ? 1 : 0;
                statement.bindLong(8, _tmp_6);
                // video_tab is the only nullable column here; a null tab is stored as SQL NULL
                // rather than as a string.
                if (entity.getVideoTab() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVideoTab());
                }
                final int _tmp_7 = entity.isSyncCreditCardWithProfile() ? 1 : 0;
                statement.bindLong(10, _tmp_7);
                // timestamp is bound as a long into the eleventh placeholder, the last column in
                // the list.
                statement.bindLong(11, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings>(database) {
            @Override
            public String createQuery() {
                // The first eleven placeholders set every column, including id, and the twelfth
                // selects the row by id. OR IGNORE makes a constraint clash skip the change
                // instead of failing. If no row has that id, nothing changes.
                return "UPDATE OR IGNORE `wap_global_settings` SET `id` = ?,`show_signed_in_visits_only` = ?,`show_visit_class_count` = ?,`defer_add_user` = ?,`hide_facebook_login` = ?,`hide_apple_login` = ?,`hide_google_login` = ?,`hide_home_screen` = ?,`video_tab` = ?,`sync_credit_card_with_profile` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedWapGlobalSettings entity) {
                statement.bindLong(1, entity.getSettingsId());
                final int _tmp = entity.isShowSignedInVisitsOnly() ? 1 : 0;
                statement.bindLong(2, _tmp);
                final int _tmp_1 = entity.isShowVisitClassCount() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.isDeferAddUser() ? 1 : 0;
                statement.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.isHideFacebookLogin() ? 1 : 0;
                statement.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.isHideAppleLogin() ? 1 : 0;
                statement.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.isHideGoogleLogin() ? 1 : 0;
                statement.bindLong(7, _tmp_5);
                final int _tmp_6 = entity.isHideHomeScreen() ? 1 : 0;
                statement.bindLong(8, _tmp_6);
                if (entity.getVideoTab() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getVideoTab());
                }
                final int _tmp_7 = entity.isSyncCreditCardWithProfile() ? 1 : 0;
                statement.bindLong(10, _tmp_7);
                statement.bindLong(11, entity.getTimestamp());
                // Placeholder 12 is the WHERE id; binding the same id as placeholder 1 leaves the
                // key as it was. For example, an entity with id 1 updates only row 1, and that row
                // keeps id 1.
                statement.bindLong(12, entity.getSettingsId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so executing it empties the whole table.
                return "DELETE FROM wap_global_settings";
            }
        };
    }

    /**
     * Returns a Flow that runs the query when collected and again each time Room reports a change
     * to wap_global_settings. It emits the settings for id, or null when no such row exists.
     */
    @Override
    public Flow<CachedWapGlobalSettings> observeGlobalSettings(final int id) {
        final String _sql = "SELECT * FROM wap_global_settings where id = ?";
        // The statement is acquired once per call and reused for every re-run inside the Flow, so
        // the bound id stays fixed for that Flow's life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // false means the query is not wrapped in a transaction; the table-name array is what Room
        // watches to decide when to re-run the callable.
        return CoroutinesRoom.Companion.createFlow(database, false, new String[] {"wap_global_settings"}, new Callable<CachedWapGlobalSettings>() {
            @Override
            public CachedWapGlobalSettings call() throws Exception {
                // Each run opens a fresh cursor over the same bound statement and closes it in the
                // finally block, even when a column lookup throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so SELECT * works whatever the table's
                    // column order; a missing column throws instead of reading a wrong index.
                    final int _cursorIndexOfSettingsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfShowSignedInVisitsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only");
                    final int _cursorIndexOfShowVisitClassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count");
                    final int _cursorIndexOfDeferAddUser = CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user");
                    final int _cursorIndexOfHideFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login");
                    final int _cursorIndexOfHideAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login");
                    final int _cursorIndexOfHideGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login");
                    final int _cursorIndexOfHideHomeScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_home_screen");
                    final int _cursorIndexOfVideoTab = CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab");
                    final int _cursorIndexOfSyncCreditCardWithProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_credit_card_with_profile");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedWapGlobalSettings _result;
                    // Only the first row is read, so any further rows are ignored; an empty cursor
                    // yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpSettingsId;
                        _tmpSettingsId = _cursor.getInt(_cursorIndexOfSettingsId);
                        final boolean _tmpShowSignedInVisitsOnly;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShowSignedInVisitsOnly);
                        // Any nonzero value counts as true: a stored 1 or 2 both read as true, and
                        // only 0 reads as false.
                        _tmpShowSignedInVisitsOnly = _tmp != 0;
                        final boolean _tmpShowVisitClassCount;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitClassCount);
                        _tmpShowVisitClassCount = _tmp_1 != 0;
                        final boolean _tmpDeferAddUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDeferAddUser);
                        _tmpDeferAddUser = _tmp_2 != 0;
                        final boolean _tmpHideFacebookLogin;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHideFacebookLogin);
                        _tmpHideFacebookLogin = _tmp_3 != 0;
                        final boolean _tmpHideAppleLogin;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHideAppleLogin);
                        _tmpHideAppleLogin = _tmp_4 != 0;
                        final boolean _tmpHideGoogleLogin;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHideGoogleLogin);
                        _tmpHideGoogleLogin = _tmp_5 != 0;
                        final boolean _tmpHideHomeScreen;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideHomeScreen);
                        _tmpHideHomeScreen = _tmp_6 != 0;
                        final String _tmpVideoTab;
                        // A NULL in video_tab is kept as null instead of being read through
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfVideoTab)) {
                            _tmpVideoTab = null;
                        } else {
                            _tmpVideoTab = _cursor.getString(_cursorIndexOfVideoTab);
                        }
                        final boolean _tmpSyncCreditCardWithProfile;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfSyncCreditCardWithProfile);
                        _tmpSyncCreditCardWithProfile = _tmp_7 != 0;
                        // The constructor takes every column except timestamp, which is restored
                        // by the setter just below; without that step the stored timestamp would
                        // never reach the object.
                        _result = new CachedWapGlobalSettings(_tmpSettingsId,_tmpShowSignedInVisitsOnly,_tmpShowVisitClassCount,_tmpDeferAddUser,_tmpHideFacebookLogin,_tmpHideAppleLogin,_tmpHideGoogleLogin,_tmpHideHomeScreen,_tmpVideoTab,_tmpSyncCreditCardWithProfile);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.setTimestamp(_tmpTimestamp);
                    } else {
                        // A missing row is reported as a null emission rather than as an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement cannot be released after each run because the Flow may run the query
            // again; it goes back to Room's pool only when this callable object is finalized.
            @Override
                protected void finalize() {
                    _statement.release();
                }
        });
    }

    /**
     * One-shot suspending read of the settings for id; returns null when no row has that id.
     */
    @Override
    public Object getGlobalSettings(final int id,
            final Continuation<? super CachedWapGlobalSettings> $completion) {
        final String _sql = "SELECT * FROM wap_global_settings where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
	_statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction wraps the read; the result of call() is what resumes the
        // caller's coroutine.
        return CoroutinesRoom.Companion.execute(database, false, _cancellationSignal, new Callable<CachedWapGlobalSettings>() {
            @Override
            public CachedWapGlobalSettings call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfSettingsId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfShowSignedInVisitsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only");
                    final int _cursorIndexOfShowVisitClassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count");
                    final int _cursorIndexOfDeferAddUser = CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user");
                    final int _cursorIndexOfHideFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login");
                    final int _cursorIndexOfHideAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login");
                    final int _cursorIndexOfHideGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login");
                    final int _cursorIndexOfHideHomeScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_home_screen");
                    final int _cursorIndexOfVideoTab = CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab");
                    final int _cursorIndexOfSyncCreditCardWithProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_credit_card_with_profile");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final CachedWapGlobalSettings _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpSettingsId;
                        _tmpSettingsId = _cursor.getInt(_cursorIndexOfSettingsId);
                        final boolean _tmpShowSignedInVisitsOnly;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShowSignedInVisitsOnly);
                        _tmpShowSignedInVisitsOnly = _tmp != 0;
                        final boolean _tmpShowVisitClassCount;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitClassCount);
                        _tmpShowVisitClassCount = _tmp_1 != 0;
                        final boolean _tmpDeferAddUser;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDeferAddUser);
                        _tmpDeferAddUser = _tmp_2 != 0;
                        final boolean _tmpHideFacebookLogin;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHideFacebookLogin);
                        _tmpHideFacebookLogin = _tmp_3 != 0;
                        final boolean _tmpHideAppleLogin;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHideAppleLogin);
                        _tmpHideAppleLogin = _tmp_4 != 0;
                        final boolean _tmpHideGoogleLogin;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHideGoogleLogin);
                        _tmpHideGoogleLogin = _tmp_5 != 0;
                        final boolean _tmpHideHomeScreen;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideHomeScreen);
                        _tmpHideHomeScreen = _tmp_6 != 0;
                        final String _tmpVideoTab;
                        if (_cursor.isNull(_cursorIndexOfVideoTab)) {
                            _tmpVideoTab = null;
                        } else {
                            _tmpVideoTab = _cursor.getString(_cursorIndexOfVideoTab);
                        }
                        final boolean _tmpSyncCreditCardWithProfile;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfSyncCreditCardWithProfile);
                        _tmpSyncCreditCardWithProfile = _tmp_7 != 0;
                        _result = new CachedWapGlobalSettings(_tmpSettingsId,_tmpShowSignedInVisitsOnly,_tmpShowVisitClassCount,_tmpDeferAddUser,_tmpHideFacebookLogin,_tmpHideAppleLogin,_tmpHideGoogleLogin,_tmpHideHomeScreen,_tmpVideoTab,_tmpSyncCreditCardWithProfile);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.setTimestamp(_tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the Flow version, the query runs only once here, so the statement is
                    // released as soon as the cursor closes.
                    _statement.release();
                }
            }
        }, $completion);
    }

      /**
       * Reports no type converters, since every column maps straight to an int, long, boolean flag
       * or string.
       */
      public static List<Class<?>> getRequiredConverters() {
          return Collections.emptyList();
      }

    /**
     * Inserts settings in its own transaction and returns the new row ID. Because of OR IGNORE, an
     * existing id leaves the table as it was, and the result is then -1.
     */
    @Override
    public Object insert(final CachedWapGlobalSettings settings,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.Companion.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Inside the transaction, a throw from insertAndReturnId rolls back;
                // setTransactionSuccessful is reached only when the insert returns normally.
                database.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(settings);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs in finally, so the transaction is closed on both success
                    // and failure and commits only if it was marked successful.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates the row whose id matches settings and returns how many rows changed: 1 when the row
     * exists and the update applies, 0 when the row is absent or the update is ignored.
     */
    @Override
    public Object update(final CachedWapGlobalSettings settings,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.Companion.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = 0;
                    // handle binds the entity, runs the UPDATE and returns the number of affected
                    // rows, which is added to the total.
                    _total += updateAdapter.handle(settings);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

}

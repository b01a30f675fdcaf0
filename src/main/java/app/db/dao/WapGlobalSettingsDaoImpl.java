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

import app.cache.CachedWapGlobalSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link WapGlobalSettingsDao} (table `wap_global_settings`). */
public final class WapGlobalSettingsDaoImpl extends WapGlobalSettingsDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CachedWapGlobalSettings> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings> updateAdapter;

    public WapGlobalSettingsDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedWapGlobalSettings>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `wap_global_settings` (`id`,`show_signed_in_visits_only`,`show_visit_class_count`,`defer_add_user`,`hide_facebook_login`,`hide_apple_login`,`hide_google_login`,`hide_home_screen`,`video_tab`,`sync_credit_card_with_profile`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedWapGlobalSettings entity) {
                statement.bindLong(1, entity.getSettingsId());
                statement.bindLong(2, entity.isShowSignedInVisitsOnly() ? 1L : 0L);
                statement.bindLong(3, entity.isShowVisitClassCount() ? 1L : 0L);
                statement.bindLong(4, entity.isDeferAddUser() ? 1L : 0L);
                statement.bindLong(5, entity.isHideFacebookLogin() ? 1L : 0L);
                statement.bindLong(6, entity.isHideAppleLogin() ? 1L : 0L);
                statement.bindLong(7, entity.isHideGoogleLogin() ? 1L : 0L);
                statement.bindLong(8, entity.isHideHomeScreen() ? 1L : 0L);
                statement.bindString(9, entity.getVideoTab());
                statement.bindLong(10, entity.isSyncCreditCardWithProfile() ? 1L : 0L);
                statement.bindLong(11, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `wap_global_settings` SET `id` = ?,`show_signed_in_visits_only` = ?,`show_visit_class_count` = ?,`defer_add_user` = ?,`hide_facebook_login` = ?,`hide_apple_login` = ?,`hide_google_login` = ?,`hide_home_screen` = ?,`video_tab` = ?,`sync_credit_card_with_profile` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedWapGlobalSettings entity) {
                statement.bindLong(1, entity.getSettingsId());
                statement.bindLong(2, entity.isShowSignedInVisitsOnly() ? 1L : 0L);
                statement.bindLong(3, entity.isShowVisitClassCount() ? 1L : 0L);
                statement.bindLong(4, entity.isDeferAddUser() ? 1L : 0L);
                statement.bindLong(5, entity.isHideFacebookLogin() ? 1L : 0L);
                statement.bindLong(6, entity.isHideAppleLogin() ? 1L : 0L);
                statement.bindLong(7, entity.isHideGoogleLogin() ? 1L : 0L);
                statement.bindLong(8, entity.isHideHomeScreen() ? 1L : 0L);
                statement.bindString(9, entity.getVideoTab());
                statement.bindLong(10, entity.isSyncCreditCardWithProfile() ? 1L : 0L);
                statement.bindLong(11, entity.getTimestamp());
                statement.bindLong(12, entity.getSettingsId());
            }
        };
    }

    private CachedWapGlobalSettings __entityCursorConverter(final Cursor cursor) {
        final int _tmp_settingsId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        final boolean _tmp_isShowSignedInVisitsOnly = cursor.getInt(cursor.getColumnIndexOrThrow("show_signed_in_visits_only")) != 0;
        final boolean _tmp_isShowVisitClassCount = cursor.getInt(cursor.getColumnIndexOrThrow("show_visit_class_count")) != 0;
        final boolean _tmp_isDeferAddUser = cursor.getInt(cursor.getColumnIndexOrThrow("defer_add_user")) != 0;
        final boolean _tmp_isHideFacebookLogin = cursor.getInt(cursor.getColumnIndexOrThrow("hide_facebook_login")) != 0;
        final boolean _tmp_isHideAppleLogin = cursor.getInt(cursor.getColumnIndexOrThrow("hide_apple_login")) != 0;
        final boolean _tmp_isHideGoogleLogin = cursor.getInt(cursor.getColumnIndexOrThrow("hide_google_login")) != 0;
        final boolean _tmp_isHideHomeScreen = cursor.getInt(cursor.getColumnIndexOrThrow("hide_home_screen")) != 0;
        final String _tmp_videoTab = cursor.isNull(cursor.getColumnIndexOrThrow("video_tab")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("video_tab"));
        final boolean _tmp_isSyncCreditCardWithProfile = cursor.getInt(cursor.getColumnIndexOrThrow("sync_credit_card_with_profile")) != 0;
        final CachedWapGlobalSettings _entity = new CachedWapGlobalSettings(_tmp_settingsId,_tmp_isShowSignedInVisitsOnly,_tmp_isShowVisitClassCount,_tmp_isDeferAddUser,_tmp_isHideFacebookLogin,_tmp_isHideAppleLogin,_tmp_isHideGoogleLogin,_tmp_isHideHomeScreen,_tmp_videoTab,_tmp_isSyncCreditCardWithProfile);
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Flow<CachedWapGlobalSettings> observeGlobalSettings(final int ownerId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wap_global_settings where id = ?", 1);
        _statement.bindLong(1, ownerId);
        return CoroutinesRoom.createFlow(db, false, new String[]{"wap_global_settings"}, new Callable<CachedWapGlobalSettings>() {
            @Override
            public CachedWapGlobalSettings call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getGlobalSettings(final int ownerId, final Continuation<? super CachedWapGlobalSettings> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wap_global_settings where id = ?", 1);
        _statement.bindLong(1, ownerId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CachedWapGlobalSettings>() {
            @Override
            public CachedWapGlobalSettings call() throws Exception {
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
    public Object insert(final CachedWapGlobalSettings item, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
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
    public Object update(final CachedWapGlobalSettings item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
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

    @Override
    public Object upsertAll(final List<? extends CachedWapGlobalSettings> items, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Caches which sites each user belongs to in the `user_site` table and reads them back. Writes use
 * two statements prepared in the constructor: an insert that skips rows that clash with an
 * existing key, and an update matched on `id`. Each write runs in its own transaction on Room's
 * coroutine executor. Reads come out as a Flow that re-queries the whole table whenever Room
 * reports a change to `user_site`, turning each row into an object through one shared converter.
 * The bulk upsert hands off to the base class but wraps that work in one transaction.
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

import app.cache.CachedUserSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link UserSiteDao} (table `user_site`). */
public final class UserSiteDaoImpl extends UserSiteDao {
    private final RoomDatabase db;

    /**
     * Prepared once and reused for every insert. With OR IGNORE, a row that clashes with an
     * existing key is left as it is, and insertAndReturnId reports -1 instead of a new row id.
     */
    private final EntityInsertionAdapter<CachedUserSite> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedUserSite> updateAdapter;

    public UserSiteDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedUserSite>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user_site` (`id`,`connect_user_id`,`site_id`,`site_name`,`site_client_id`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedUserSite entity) {
                // Placeholders are 1-based and follow the column list: id=1, connect_user_id=2,
                // site_id=3, site_name=4, site_client_id=5, timestamp=6. The two strings have no
                // bindNull branch, so their getters must return non-null values.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getConnectUserId());
                statement.bindLong(3, entity.getSiteId());
                statement.bindString(4, entity.getSiteName());
                statement.bindLong(5, entity.getSiteClientId());
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        // OR IGNORE on the update means a change that would break a constraint is skipped and
        // counts as zero changed rows rather than failing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedUserSite>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `user_site` SET `id` = ?,`connect_user_id` = ?,`site_id` = ?,`site_name` = ?,`site_client_id` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedUserSite entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getConnectUserId());
                statement.bindLong(3, entity.getSiteId());
                statement.bindString(4, entity.getSiteName());
                statement.bindLong(5, entity.getSiteClientId());
                statement.bindLong(6, entity.getTimestamp());
                // The seventh parameter repeats the id for the WHERE clause. The row is found by
                // the entity's own id, and `id` is rewritten with that same value.
                statement.bindLong(7, entity.getId());
            }
        };
    }

    /**
     * Looks up each column by name, so the column order of `SELECT *` does not matter; a missing
     * column throws. Timestamp is applied through the setter after construction because the
     * constructor takes only the first five values.
     */
    private CachedUserSite __entityCursorConverter(final Cursor cursor) {
        final long _tmp_id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        final String _tmp_connectUserId = cursor.isNull(cursor.getColumnIndexOrThrow("connect_user_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("connect_user_id"));
        final long _tmp_siteId = cursor.getLong(cursor.getColumnIndexOrThrow("site_id"));
        final String _tmp_siteName = cursor.isNull(cursor.getColumnIndexOrThrow("site_name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("site_name"));
        final long _tmp_siteClientId = cursor.getLong(cursor.getColumnIndexOrThrow("site_client_id"));
        final CachedUserSite _entity = new CachedUserSite(_tmp_id,_tmp_connectUserId,_tmp_siteId,_tmp_siteName,_tmp_siteClientId);
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Flow<List<CachedUserSite>> getUserSites() {
        // The pooled statement has no arguments and is acquired once per Flow. It goes back to the
        // pool only when the Callable is finalized, so every re-query reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_site", 0);

        // false runs each re-query outside a transaction. Only changes to `user_site` make the
        // Flow emit again.
        return CoroutinesRoom.createFlow(db, false, new String[]{"user_site"}, new Callable<List<CachedUserSite>>() {
            @Override
            public List<CachedUserSite> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // The list is sized to the row count, and the cursor is closed even if
                    // conversion throws. An empty table emits an empty list, not null.
                    final List<CachedUserSite> _result = new ArrayList<CachedUserSite>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter(_cursor));
                    }
                    return _result;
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
    public Object insert(final CachedUserSite item, final Continuation<? super Long> continuation) {
        // If insertAndReturnId throws, setTransactionSuccessful is never reached, so
        // endTransaction rolls the insert back.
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
    public Object update(final CachedUserSite item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns how many rows changed: 1 when the id exists and nothing
                    // clashed, 0 otherwise.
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
    public Object upsertAll(final List<? extends CachedUserSite> items, final Continuation<? super Unit> continuation) {
        // withTransaction suspends until the whole base upsert has run. An exception inside rolls
        // the transaction back and reaches the caller.
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

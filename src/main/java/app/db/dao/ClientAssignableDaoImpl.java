/*
 * Room DAO for cached check-in ids in table client_assignable_id, looked up by the pair of site
 * and client. The constructor builds the insert and update adapters once. insert and update each
 * run one adapter call inside a transaction through CoroutinesRoom. getByClient reads at most one
 * row and maps it with __entityCursorConverter. upsertAll runs the inherited implementation inside
 * withTransaction, so all of its writes commit or roll back together.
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

import app.cache.CachedSubscriberClientCheckInId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link ClientAssignableIdDao} (table `client_assignable_id`). */
public final class ClientAssignableDaoImpl extends ClientAssignableIdDao {
    /**
     * The database is passed to both adapters and to every CoroutinesRoom call, and it owns the
     * transactions opened below.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CachedSubscriberClientCheckInId> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedSubscriberClientCheckInId> updateAdapter;

    public ClientAssignableDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedSubscriberClientCheckInId>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a row that breaks a constraint get skipped rather than throw.
                // insertAndReturnId then yields -1.
                return "INSERT OR IGNORE INTO `client_assignable_id` (`site_id`,`client_id`,`check_in_id`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSubscriberClientCheckInId entity) {
                // Placeholders are 1-based and follow the column list. siteId, clientId and
                // checkInId are bound with bindString and must be non-null.
                statement.bindString(1, entity.getSiteId());
                statement.bindString(2, entity.getClientId());
                statement.bindString(3, entity.getCheckInId());
                statement.bindLong(4, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedSubscriberClientCheckInId>(db) {
            @Override
            public String createQuery() {
                // The SET clause rewrites all four columns from the entity. The WHERE clause
                // matches the client and site pair.
                return "UPDATE OR IGNORE `client_assignable_id` SET `site_id` = ?,`client_id` = ?,`check_in_id` = ?,`timestamp` = ? WHERE `client_id` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSubscriberClientCheckInId entity) {
                statement.bindString(1, entity.getSiteId());
                statement.bindString(2, entity.getClientId());
                statement.bindString(3, entity.getCheckInId());
                statement.bindLong(4, entity.getTimestamp());
                // Positions 5 and 6 reuse the entity's own client and site. An update therefore
                // reaches only the row whose pair equals the entity's current values.
                statement.bindString(5, entity.getClientId());
                statement.bindString(6, entity.getSiteId());
            }
        };
    }

    private CachedSubscriberClientCheckInId __entityCursorConverter(final Cursor cursor) {
        // Columns are found by name, so SELECT * works whatever the column order. A NULL text
        // column becomes null.
        final String _tmp_siteId = cursor.isNull(cursor.getColumnIndexOrThrow("site_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("site_id"));
        final String _tmp_clientId = cursor.isNull(cursor.getColumnIndexOrThrow("client_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("client_id"));
        final String _tmp_checkInId = cursor.isNull(cursor.getColumnIndexOrThrow("check_in_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("check_in_id"));
        final CachedSubscriberClientCheckInId _entity = new CachedSubscriberClientCheckInId(_tmp_siteId,_tmp_clientId,_tmp_checkInId);
        // The timestamp is not a constructor argument, so it is set after construction.
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Object getByClient(final String siteId, final String clientId, final Continuation<? super CachedSubscriberClientCheckInId> continuation) {
        // The second argument of acquire is the number of placeholders, 2 here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM client_assignable_id WHERE site_id = ? AND client_id = ? LIMIT 1", 2);
        _statement.bindString(1, siteId);
        _statement.bindString(2, clientId);
        // The signal lets the cursor query stop when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read does not open a transaction.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CachedSubscriberClientCheckInId>() {
            @Override
            public CachedSubscriberClientCheckInId call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // An empty cursor yields null, so an unknown site and client pair returns null
                    // rather than throwing.
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                    // The pooled statement is released only after the cursor is closed, whether
                    // the read succeeded or threw.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedSubscriberClientCheckInId item, final Continuation<? super Long> continuation) {
        // true makes Room run this call as a transactional write.
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                // setTransactionSuccessful is reached only if the adapter returns. If it throws,
                // endTransaction rolls the write back.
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
    public Object update(final CachedSubscriberClientCheckInId item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the number of rows changed. That is 0 when no row has this
                    // client and site pair or when the update is ignored.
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
    public Object upsertAll(final List<? extends CachedSubscriberClientCheckInId> items, final Continuation<? super Unit> continuation) {
        // withTransaction suspends until the inner call finishes. An exception from it rolls back
        // every write made during upsertAll.
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is bound as a plain string or long.
        return Collections.emptyList();
    }
}

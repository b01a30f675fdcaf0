/*
 * Stores favorite location ids with their timestamps in the favorite_wap_location_id table of the
 * database passed to the constructor. The constructor builds the insert and update adapters and
 * the shared delete statements once, and every later call reuses them. Each suspending method
 * hands a Callable to CoroutinesRoom.execute, which runs it and resumes the caller's continuation
 * with the result. Single-row writes open their own transaction and commit only when the statement
 * finishes without an exception. upsertAll instead wraps the inherited implementation in one
 * withTransaction block, and the read maps every row into a new entity.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedFavoriteWapLocationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class FavoriteDaoImpl extends FavoriteWapLocationIdDao {
    /**
     * Every adapter and shared statement below is bound to this database, and every method runs
     * its work against it.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE, so a row that would break a table constraint is skipped instead of
     * raising an exception.
     */
    private final EntityInsertionAdapter<CachedFavoriteWapLocationId> insertAdapter;

    /**
     * Uses UPDATE OR IGNORE keyed on wap_location_id, so a constraint violation skips the row
     * rather than throwing.
     */
    private final EntityDeletionOrUpdateAdapter<CachedFavoriteWapLocationId> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Compiled once and reused: a caller acquires it, binds the id, executes it and must release
     * it, or later callers cannot reuse the compiled statement.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    public FavoriteDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CachedFavoriteWapLocationId>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `favorite_wap_location_id` (`wap_location_id`,`timestamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             CachedFavoriteWapLocationId entity) {
                // Bind positions follow the column list in the query: 1 is wap_location_id and 2
                // is timestamp.
                statement.bindLong(1, entity.getWapLocationId());
                statement.bindLong(2, entity.getTimestamp());
            }
        };
        this.updateAdapter = new
                EntityDeletionOrUpdateAdapter<CachedFavoriteWapLocationId>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `favorite_wap_location_id` SET `wap_location_id` = ?,`timestamp` = ? WHERE `wap_location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             CachedFavoriteWapLocationId entity) {
                statement.bindLong(1, entity.getWapLocationId());
                statement.bindLong(2, entity.getTimestamp());
                // The same id fills the SET list and the WHERE clause, so the key never changes.
                // For id 42 this runs SET wap_location_id = 42, timestamp = ? WHERE
                // wap_location_id = 42.
                statement.bindLong(3, entity.getWapLocationId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM favorite_wap_location_id";
                return _query;
            }
        };

        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM favorite_wap_location_id WHERE wap_location_id=?";
                return _query;
            }
        };
    }

    @Override
    public Object getFavoriteLocationIds(final Continuation<? super List<CachedFavoriteWapLocationId>> $completion) {
        final String _sql = "SELECT * FROM favorite_wap_location_id";
        // The pooled query takes zero bind arguments and must be released after use, which the
        // finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to CoroutinesRoom.execute so the library can link this read to the coroutine's
        // cancellation.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without opening a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CachedFavoriteWapLocationId>>() {
            @Override
            public List<CachedFavoriteWapLocationId> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Fails with an exception if either column is absent, rather than falling back
                    // to a default.
                    final int _cursorIndexOfWapLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wap_location_id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null.
                    final List<CachedFavoriteWapLocationId> _result = new ArrayList<CachedFavoriteWapLocationId>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedFavoriteWapLocationId _item;
                        final long wap_location_id;
                        wap_location_id = _cursor.getLong(_cursorIndexOfWapLocationId);
                        // The entity is built from the id alone, and the stored timestamp is
                        // applied through the setter just below.
                        _item = new CachedFavoriteWapLocationId(wap_location_id);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even when mapping throws;
                    // after release the query object belongs to the pool and must not be touched.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the inherited implementation; called from within the transaction in upsertAll.
    private Object replaceAllBase(final List<? extends CachedFavoriteWapLocationId> list, final Continuation<? super kotlin.Unit> $completion) {
        return super.upsertAll(list, $completion);
    }

    @Override
    public Object upsertAll(final List<? extends CachedFavoriteWapLocationId> list, final Continuation<? super kotlin.Unit> $completion) {
        // Adapts the private call to the suspending-block shape that withTransaction expects. The
        // parameter shadows the outer $completion and must be passed on as is, because it is the
        // continuation running inside the transaction.
        final Function1<Continuation<? super kotlin.Unit>, java.lang.Object> _cont = new Function1<Continuation<? super kotlin.Unit>, java.lang.Object>() {
            @Override
            public java.lang.Object invoke(final Continuation<? super kotlin.Unit> $completion) {
                return replaceAllBase(list, $completion);
            }
        };
        // Everything the inherited upsertAll writes commits together, or rolls back together if it
        // throws.
        return RoomDatabaseKt.withTransaction(database, _cont, $completion);
    }

    @Override
    public Object deleteFavoriteLocationId(long _wap_location_id, final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released in the finally block after
                // it ends.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                // The statement has one placeholder; deleting an id that has no row changes
                // nothing and raises no error.
                _stmt.bindLong(_argIndex, _wap_location_id);
                database.beginTransaction();
                try {
                    // The affected-row count is discarded; the caller gets Unit whether zero rows
                    // or one were deleted.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, otherwise it
                    // rolls back. The statement is released afterwards even on failure.
                    database.endTransaction();
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final CachedFavoriteWapLocationId favorite, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped the row because it
                    // conflicted with a table constraint.
                    final Long _result = insertAdapter.insertAndReturnId(favorite);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final CachedFavoriteWapLocationId favorite, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns the number of rows changed: 1 for a matching id, and 0 when
                    // no row has that id or the update was ignored.
                    _total +=
                            updateAdapter.handle(favorite);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}

/*
 * Stores and reads cached provinces in the `province` table of a Room database, offering each
 * operation as a suspending call or a Flow. Writes use three statements built once in the
 * constructor: an insert that skips conflicting rows, an update matched by id, and a delete of the
 * whole table, each run inside its own transaction. Reads take a query from the superclass, run
 * it, and turn each cursor row into a CachedProvince with one shared converter, either once or
 * again each time the table changes. upsertAll runs the superclass's logic inside a single
 * database transaction.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedProvince;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ProvinceDaoImpl extends ProvinceDao {
    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    private final RoomDatabase db;

    /**
     * Binds a province to the insert below; bind indices 1 to 6 must follow the column order
     * written in the query text.
     */
    private final EntityInsertionAdapter<CachedProvince> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedProvince> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public ProvinceDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedProvince>(db) {
            @Override
            public String createQuery() {
                // On a primary-key or other constraint conflict the new row is skipped and the
                // stored one is kept.
                return "INSERT OR IGNORE INTO `province` (`id`,`name`,`code`,`countryCode`,`countryId`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CachedProvince entity) {
                statement.bindLong(1, entity.getId());
                // A null name is stored as SQL NULL; the same check guards code and countryCode.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCountryCode());
                }
                // countryId and timestamp have no null check, so they are always bound as
                // integers.
                statement.bindLong(5, entity.getCountryId());
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedProvince>(db) {
            @Override
            public String createQuery() {
                // The row is matched by the entity's own id; if the change would break a
                // constraint, the row is left as it was instead of the call failing.
                return "UPDATE OR IGNORE `province` SET `id` = ?,`name` = ?,`code` = ?,`countryCode` = ?,`countryId` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CachedProvince entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCountryCode());
                }
                statement.bindLong(5, entity.getCountryId());
                statement.bindLong(6, entity.getTimestamp());
                // Index 7 fills the WHERE clause with the same id bound at index 1, so an update
                // never changes a row's id.
                statement.bindLong(7, entity.getId());
            }
        };
        // One compiled DELETE statement, acquired and released around each deleteAll call so it
        // can be reused.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM province";
                return _query;
            }
        };
    }

    /**
     * Builds one CachedProvince from the cursor's current row, looking columns up by name so a
     * query may return any subset of them. A missing column gives null for text and 0 for ids. For
     * example, a query selecting only id and name yields code and countryCode null and countryId
     * 0. timestamp is set only when its column exists; otherwise the constructor's value stays.
     */
    private CachedProvince __entityCursorConverter_cacheCachedProvince(
            final Cursor cursor) {
        final int _cursorIndexOfProvinceId = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfCode = cursor.getColumnIndex("code");
        final int _cursorIndexOfCountryCode = cursor.getColumnIndex("countryCode");
        final int _cursorIndexOfCountryId = cursor.getColumnIndex("countryId");
        final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
        final int _tmpProvinceId;
        if (_cursorIndexOfProvinceId == -1) {
            _tmpProvinceId = 0;
        } else {
            _tmpProvinceId = cursor.getInt(_cursorIndexOfProvinceId);
        }
        final String _tmpName;
        // A column that is present but holds NULL also maps to null.
        if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
        } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursorIndexOfCode == -1 || cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
        } else {
            _tmpCode = cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpCountryCode;
        if (_cursorIndexOfCountryCode == -1 || cursor.isNull(_cursorIndexOfCountryCode)) {
            _tmpCountryCode = null;
        } else {
            _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
        }
        final int _tmpCountryId;
        if (_cursorIndexOfCountryId == -1) {
            _tmpCountryId = 0;
        } else {
            _tmpCountryId = cursor.getInt(_cursorIndexOfCountryId);
        }
        final CachedProvince _entity = new CachedProvince(_tmpProvinceId,_tmpName,_tmpCode,_tmpCountryCode,_tmpCountryId);
        if (_cursorIndexOfTimestamp != -1) {
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _entity.setTimestamp(_tmpTimestamp);
        }
        return _entity;
    }

    @Override
    protected Object queryList(final SqlQuery query,
            final Continuation<? super List<CachedProvince>> continuation) {
        // Runs the superclass's query once, outside a transaction; the cancellation signal lets
        // cancelling the coroutine abort the running query.
        final SupportSQLiteQuery supportQuery = query;
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CachedProvince>>() {
            @Override
            public List<CachedProvince> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, supportQuery, false, null);
                try {
                    // Sizing the list by the row count avoids regrowth; no rows gives an empty
                    // list, not null.
                    final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedProvince _item;
                        _item = __entityCursorConverter_cacheCachedProvince(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when converting a row throws.
                    _cursor.close();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to an int, long or string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the base implementation; called inside the transaction opened by upsertAll.
    private Object replaceAllInner(final List items, final Continuation continuation) {
        return super.upsertAll(items, continuation);
    }

    /**
     * Wraps the superclass's upsertAll in one transaction, so its writes either all commit or all
     * roll back if any step throws.
     */
    @Override
    public Object upsertAll(final List<? extends CachedProvince> items,
            final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(db, (__cont) -> replaceAllInner(items, __cont), continuation);
    }

    /**
     * Returns a Flow that runs the query when collected and again whenever the province table is
     * written, emitting a fresh list each time.
     */
    @Override
    protected Flow<List<CachedProvince>> queryFlow(final SqlQuery query) {
        final SupportSQLiteQuery supportQuery = query;
        return CoroutinesRoom.createFlow(db, false, new String[]{"province"}, new Callable<List<CachedProvince>>() {
            @Override
            public List<CachedProvince> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, supportQuery, false, null);
                try {
                    final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedProvince _item;
                        _item = __entityCursorConverter_cacheCachedProvince(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Integer> continuation) {
        // The true flag tells Room the callable writes, so it runs inside a transaction.
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // The result is the number of rows removed, which is 0 on an empty table.
                    final Integer _result = _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // The transaction ends before the statement is handed back, and both steps run
                    // even if the delete throws; if setTransactionSuccessful was not reached, the
                    // delete is rolled back.
                    db.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedProvince items,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Gives the new row's id; with INSERT OR IGNORE, a row that conflicts is not
                    // stored.
                    final Long _result = insertionAdapter.insertAndReturnId(items);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CachedProvince items,
            final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                db.beginTransaction();
                try {
                    // handle returns the count of rows changed. The result is 1 when a row with
                    // this id was updated, and 0 when no row matched or the change was ignored.
                    _total +=updateAdapter.handle(items);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }
}

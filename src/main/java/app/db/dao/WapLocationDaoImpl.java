/*
 * Persists WAP locations in the wap_location table, where each row carries names, place fields,
 * site and location ids, a favorite flag and a timestamp. The constructor builds the insert and
 * update adapters and a shared delete-all statement once. Writes run as Callables in
 * CoroutinesRoom.execute, each inside its own transaction, and upsertAll wraps the inherited
 * implementation in one withTransaction block. Reads use caller-built raw queries, either once
 * through getLocationsRaw or continuously through observeLocationsRaw. Both reads map rows with
 * readLocation, which tolerates result sets missing some columns.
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

import app.cache.CachedWapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class WapLocationDaoImpl extends WapLocationDao {
    /**
     * Every adapter and statement is built on this database, and every method reads or writes
     * through it.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE: a row that would break a table constraint is skipped and no exception
     * reaches the caller.
     */
    private final EntityInsertionAdapter<CachedWapLocation> insertAdapter;

    /**
     * Uses UPDATE OR IGNORE keyed on id, so a constraint violation skips the row instead of
     * throwing.
     */
    private final EntityDeletionOrUpdateAdapter<CachedWapLocation> updateAdapter;

    /**
     * Compiled once and shared; deleteAllLocations acquires it and must release it after each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public WapLocationDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CachedWapLocation>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `wap_location` (`id`,`location_name`,`country`,`city`,`state`,`site_id`,`location_id`,`is_favorite`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedWapLocation entity) {
                // Bind positions 1 to 9 follow the column list: id, location_name, country, city,
                // state, site_id, location_id, is_favorite, timestamp.
                statement.bindLong(1, entity.getId());
                // Text fields may be null, and bindString rejects null, so NULL is bound
                // explicitly for each.
                if (entity.getLocationName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLocationName());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCountry());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getState());
                }
                statement.bindLong(6, entity.getSiteId());
                statement.bindLong(7, entity.getLocationId());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; readLocation turns
                // it back into a boolean.
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(8, _tmp);
                statement.bindLong(9, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedWapLocation>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `wap_location` SET `id` = ?,`location_name` = ?,`country` = ?,`city` = ?,`state` = ?,`site_id` = ?,`location_id` = ?,`is_favorite` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedWapLocation entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getLocationName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLocationName());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCountry());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCity());
                }
                if (entity.getState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getState());
                }
                statement.bindLong(6, entity.getSiteId());
                statement.bindLong(7, entity.getLocationId());
                final int _tmp = entity.isFavorite() ? 1 : 0;
                statement.bindLong(8, _tmp);
                statement.bindLong(9, entity.getTimestamp());
                // The tenth placeholder is the WHERE id, bound from the same entity. For id 12
                // this runs SET id = 12, ... WHERE id = 12, so the key never changes.
                statement.bindLong(10, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM wap_location";
                return _query;
            }
        };
    }

    @Override
    public Object getLocationsRaw(final SqlQuery query,
            final Continuation<? super List<CachedWapLocation>> $completion) {
        // SqlQuery is used directly as a SupportSQLiteQuery, so its SQL and bind arguments come
        // from the caller.
        final SupportSQLiteQuery _internalQuery = query;
        // Handed to CoroutinesRoom.execute so the library can link this one-shot read to the
        // coroutine's cancellation.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without opening a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CachedWapLocation>>() {
            @Override
            public List<CachedWapLocation> call() throws Exception {
                // The raw query is not pooled, so only the cursor needs closing, which the finally
                // block does even when mapping throws.
                final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
                try {
                    // An empty result yields an empty list, never null.
                    final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedWapLocation _item = readLocation(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, $completion);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the inherited implementation; called from within the transaction in upsertAll.
    private Object replaceAllBase(final List<? extends CachedWapLocation> list, final Continuation
            <? super kotlin.Unit> $completion) {
        return super.upsertAll(list, $completion);
    }

    @Override
    public Object upsertAll(final List<? extends CachedWapLocation> list,
            final Continuation<? super kotlin.Unit> $completion) {
        // Adapts the private call to the suspending-block shape withTransaction expects. The inner
        // $completion shadows the outer one and is the continuation that must be passed, since it
        // runs inside the transaction.
        final Function1<Continuation<? super kotlin.Unit>, java.lang.Object> _cont = new Function1<Continuation<? super kotlin.Unit>, java.lang.Object>() {
            @Override
            public java.lang.Object invoke(final Continuation<? super kotlin.Unit> $completion
                    ) {
                return replaceAllBase(list, $completion);
            }
        };
        // All writes made by the inherited upsertAll commit together, or roll back together if it
        // throws.
        return RoomDatabaseKt.withTransaction(database, _cont, $completion);
    }

    @Override
    public Flow<List<CachedWapLocation>> observeLocationsRaw(final SqlQuery query) {
        final SupportSQLiteQuery _internalQuery = query;
        // Unlike getLocationsRaw, this returns a Flow that re-runs the query each time
        // wap_location is reported changed. Changes to tables outside this array emit nothing new.
        return CoroutinesRoom.createFlow(database, false, new String[] {"wap_location"}, new Callable<List<CachedWapLocation>>() {
            @Override
            public List<CachedWapLocation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
                try {
                    final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedWapLocation _item = readLocation(_cursor);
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
    public Object deleteAllLocations(final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement has no placeholders, so it is executed without binding anything.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every row; on an empty table nothing changes and Unit is still
                    // returned.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, and the shared
                    // statement is released even on failure.
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final CachedWapLocation location,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
                    final Long _result = insertAdapter.insertAndReturnId(location);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final CachedWapLocation location,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns rows changed: 1 when a row has the entity's id, 0 when none
                    // does or the update was ignored.
                    _total +=updateAdapter.handle(location);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Columns missing from the result set fall back to default values.
    private CachedWapLocation readLocation(final Cursor _cursor) {
        // Every column is looked up by name on each call, with -1 for an absent column, so any
        // projection chosen by the raw query can be mapped.
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfLocationName = _cursor.getColumnIndex("location_name");
        final int _cursorIndexOfCountry = _cursor.getColumnIndex("country");
        final int _cursorIndexOfCity = _cursor.getColumnIndex("city");
        final int _cursorIndexOfState = _cursor.getColumnIndex("state");
        final int _cursorIndexOfSiteId = _cursor.getColumnIndex("site_id");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndex("location_id");
        final int _cursorIndexOfIsFavorite = _cursor.getColumnIndex("is_favorite");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");

        // An absent numeric column becomes 0. A query selecting only id and city yields that id
        // and city, with site_id 0, location_id 0 and the other text fields null.
        Long id = _cursorIndexOfId == -1 ? 0L : _cursor.getLong(_cursorIndexOfId);
        // Text is null when the column is absent or its value is SQL NULL; both checks come before
        // getString.
        String location_name = _cursorIndexOfLocationName != -1 && !_cursor.isNull(_cursorIndexOfLocationName) ? _cursor.getString(_cursorIndexOfLocationName) : null;
        String country = _cursorIndexOfCountry != -1 && !_cursor.isNull(_cursorIndexOfCountry) ? _cursor.getString(_cursorIndexOfCountry) : null;
        String city = _cursorIndexOfCity != -1 && !_cursor.isNull(_cursorIndexOfCity) ? _cursor.getString(_cursorIndexOfCity) : null;
        String state = _cursorIndexOfState != -1 && !_cursor.isNull(_cursorIndexOfState) ? _cursor.getString(_cursorIndexOfState) : null;
        Long site_id = _cursorIndexOfSiteId == -1 ? 0L : _cursor.getLong(_cursorIndexOfSiteId);
        Long location_id = _cursorIndexOfLocationId != -1 ? _cursor.getLong(_cursorIndexOfLocationId) : 0L;
        // Any non-zero stored value reads as true. A stored 1 gives true, 0 gives false, and a
        // query that omits the column gives false.
        Boolean is_favorite  = _cursorIndexOfIsFavorite == -1 ? false : _cursor.getInt(_cursorIndexOfIsFavorite) != 0;

        CachedWapLocation location = new CachedWapLocation(id, location_name, country, city, state, site_id, location_id, is_favorite);

        // Without a timestamp column the setter is skipped, so the entity keeps whatever timestamp
        // its constructor set.
        if (_cursorIndexOfTimestamp != -1) {
            location.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        }
        return location;
    }
}

/*
 * Room DAO for the cached country list in table country, whose rows are matched by id on update.
 * Insert and update run their adapter, built once in the constructor, inside their own
 * transaction. deleteAllCountries clears the table. The reads take a caller-built SqlQuery.
 * queryCountriesRaw runs it once as a suspend call. observeCountriesRaw wraps it in a Flow that
 * Room re-runs when the country table changes. Both reads map rows with __entityCursorConverter.
 * upsertAll runs the base upsertAll inside one withTransaction.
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

import app.cache.CachedCountry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link CountryDao} (table `country`). */
public final class CountryDaoImpl extends CountryDao {
    /**
     * The database is shared by both adapters, every CoroutinesRoom call and the Flow's table
     * observer.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CachedCountry> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedCountry> updateAdapter;

    public CountryDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedCountry>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a country whose insert breaks a constraint get skipped.
                // insertAndReturnId then gives -1 instead of throwing.
                return "INSERT OR IGNORE INTO `country` (`id`,`name`,`code`,`phone_code`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedCountry entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getCode());
                // phone_code is the only column bound conditionally. A null phone code becomes SQL
                // NULL, while name and code go straight to bindString.
                if (entity.getPhoneCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhoneCode());
                }
                statement.bindLong(5, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedCountry>(db) {
            @Override
            public String createQuery() {
                // Every column is set from the entity, and the row is matched by that same id, so
                // an update never changes a row's id. For example, country 44 rewrites only row
                // 44.
                return "UPDATE OR IGNORE `country` SET `id` = ?,`name` = ?,`code` = ?,`phone_code` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedCountry entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getCode());
                if (entity.getPhoneCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhoneCode());
                }
                statement.bindLong(5, entity.getTimestamp());
                // Position 6 is the WHERE id and repeats position 1.
                statement.bindLong(6, entity.getId());
            }
        };
    }

    private CachedCountry __entityCursorConverter(final Cursor cursor) {
        // id is read with getInt although it is bound with bindLong. Ids must fit in an int to
        // read back unchanged.
        final int _tmp_id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        final String _tmp_name = cursor.isNull(cursor.getColumnIndexOrThrow("name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("name"));
        final String _tmp_code = cursor.isNull(cursor.getColumnIndexOrThrow("code")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("code"));
        // A NULL text column becomes null in the entity.
        final String _tmp_phoneCode = cursor.isNull(cursor.getColumnIndexOrThrow("phone_code")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("phone_code"));
        final CachedCountry _entity = new CachedCountry(_tmp_id,_tmp_name,_tmp_code,_tmp_phoneCode);
        // The timestamp is set after construction because the constructor does not take it.
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Object deleteAllCountries(final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The statement is compiled before the transaction opens.
                final SupportSQLiteStatement _stmt = db.compileStatement("DELETE FROM country");

                db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, for example 0 on an
                    // empty table.
                    final Integer _result = _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    protected Flow<List<CachedCountry>> observeCountriesRaw(final SqlQuery sql) {
        final SupportSQLiteQuery _statement = sql;
        // Room watches the "country" table. Any write to it through this database re-runs the
        // query, and the Flow emits a fresh list.
        return CoroutinesRoom.createFlow(db, false, new String[]{"country"}, new Callable<List<CachedCountry>>() {
            @Override
            public List<CachedCountry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // The list is sized from getCount. An empty result gives an empty list, not
                    // null.
                    final List<CachedCountry> _result = new ArrayList<CachedCountry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter(_cursor));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally even if row conversion throws. The caller's
                    // query object is left as it is.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    protected Object queryCountriesRaw(final SqlQuery sql, final Continuation<? super List<CachedCountry>> continuation) {
        final SupportSQLiteQuery _statement = sql;
        // The signal stops the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs the query once. Unlike observeCountriesRaw, it does not see later table changes.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CachedCountry>>() {
            @Override
            public List<CachedCountry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<CachedCountry> _result = new ArrayList<CachedCountry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedCountry item, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // The insert runs inside its own transaction and commits only if the adapter
                    // returns.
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
    public Object update(final CachedCountry item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the number of rows changed. That is 0 when no row has this id
                    // or when the update is ignored.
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
    public Object upsertAll(final List<? extends CachedCountry> items, final Continuation<? super Unit> continuation) {
        // The base upsertAll runs inside one transaction, so a failure part way rolls back every
        // write it made.
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is bound as a plain int, long or
        // string.
        return Collections.emptyList();
    }
}

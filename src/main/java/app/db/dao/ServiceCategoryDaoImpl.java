/*
 * Persists service categories in the service_categories table, where updates find a row by the
 * pair of category id and site id. Writes go through adapters and a shared per-site delete
 * statement that the constructor builds once. Each write runs as a Callable in
 * CoroutinesRoom.execute inside its own transaction, while upsertAll runs the inherited
 * implementation within a single withTransaction block. Reads come only from caller-built raw
 * queries: observeServiceCategoriesRaw returns a Flow that re-runs its query when
 * service_categories changes. readCategory turns each row into an entity, tolerating result sets
 * that lack some columns.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedServiceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class ServiceCategoryDaoImpl extends ServiceCategoryDao {
    /**
     * Every adapter and statement here is bound to this database, and every method runs against
     * it.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE, so a row that would break a table constraint is skipped silently.
     */
    private final EntityInsertionAdapter<CachedServiceCategory> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedServiceCategory> updateAdapter;

    /**
     * Compiled once and shared; each use must acquire, bind the site id, execute and release.
     */
    private final SharedSQLiteStatement deleteBySiteStatement;

    public ServiceCategoryDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new
                EntityInsertionAdapter<CachedServiceCategory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `service_categories` (`category_id`,`site_id`,`type`,`name`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedServiceCategory entity) {
                statement.bindLong(1, entity.getCategoryId());
                statement.bindLong(2, entity.getSiteId());
                // type and name may be null, so NULL is bound explicitly, because bindString
                // rejects a null value. The same pattern repeats in the update adapter.
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                statement.bindLong(5, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedServiceCategory>(database) {
            @Override
            public String createQuery() {
                // The WHERE clause matches on both key columns, so a category id alone does not
                // identify a row.
                return "UPDATE OR IGNORE `service_categories` SET `category_id` = ?,`site_id` = ?,`type` = ?,`name` = ?,`timestamp` = ? WHERE `category_id` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedServiceCategory entity) {
                statement.bindLong(1, entity.getCategoryId());
                statement.bindLong(2, entity.getSiteId());
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                statement.bindLong(5, entity.getTimestamp());
                // The key values are bound again for the WHERE clause. For category 3 at site 5
                // this runs SET category_id = 3, site_id = 5, ... WHERE category_id = 3 AND
                // site_id = 5, leaving the key unchanged.
                statement.bindLong(6, entity.getCategoryId());
                statement.bindLong(7, entity.getSiteId());
            }
        };
        this.deleteBySiteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM service_categories WHERE site_id = ?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the inherited implementation; called from within the transaction in upsertAll.
    private Object replaceAllBase(final List<? extends CachedServiceCategory> list, final Continuation<? super kotlin.Unit> $completion) {
        return super.upsertAll(list, $completion);
    }

    @Override
    public Object upsertAll(final List<? extends CachedServiceCategory> list, final Continuation<? super kotlin.Unit> $completion) {
        // Adapts the private call to the block shape withTransaction needs. The inner $completion
        // shadows the outer one and must be the one passed on, since it runs inside the
        // transaction.
        final Function1<Continuation<? super kotlin.Unit>, java.lang.Object> _cont = new Function1<Continuation<? super kotlin.Unit>, java.lang.Object>() {
            @Override
            public java.lang.Object invoke(final Continuation<? super kotlin.Unit> $completion) {
                return replaceAllBase(list, $completion);
            }
        };
        // All writes made by the inherited upsertAll commit together, or none of them do if it
        // throws.
        return RoomDatabaseKt.withTransaction(database, _cont, $completion);
    }

    @Override
    public Object deleteServiceCategoriesForSite(long siteID, final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in the finally block after it ends,
                // even on failure.
                final SupportSQLiteStatement _stmt = deleteBySiteStatement.acquire();
                int _argIndex = 1;
                // Removes every category of the given site; a site with no categories deletes zero
                // rows and still returns Unit.
                _stmt.bindLong(_argIndex, siteID);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without setTransactionSuccessful having run, endTransaction rolls the delete
                    // back.
                    database.endTransaction();
                    deleteBySiteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    protected Flow<List<CachedServiceCategory>> observeServiceCategoriesRaw(final SqlQuery query) {
        // SqlQuery is used directly as a SupportSQLiteQuery, so its SQL text and bind arguments
        // are whatever the caller built.
        final SupportSQLiteQuery _internalQuery = query;
        // The Flow re-runs the query whenever service_categories is reported changed. A change to
        // any table not named in this array does not cause a new emission, even if the query reads
        // that table.
        return CoroutinesRoom.createFlow(database, false, new String[] {"service_categories"},
                new Callable<List<CachedServiceCategory>>() {
            @Override
            public List<CachedServiceCategory> call() throws Exception {
                // The query object is not pooled here, so only the cursor needs closing in the
                // finally block.
                final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
                try {
                    // An empty result gives an empty list, never null.
                    final List<CachedServiceCategory> _result = new ArrayList<CachedServiceCategory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedServiceCategory _item = readCategory(_cursor);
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
    public Object insert(final CachedServiceCategory category,
                         final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
                    final Long _result = insertAdapter.insertAndReturnId(category);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final CachedServiceCategory category, final
            Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle reports rows changed: 1 when the key pair matches, 0 when none
                    // matches or the update was ignored.
                    _total +=updateAdapter.handle(category);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Columns missing from the result set fall back to default values.
    private CachedServiceCategory readCategory(final Cursor _cursor) {
        // Columns are looked up by name on every row, and getColumnIndex returns -1 for an absent
        // column. This lets a raw query select any subset of columns in any order.
        final int _cursorIndexOfCategoryId = _cursor.getColumnIndex("category_id");
        final int _cursorIndexOfSiteId = _cursor.getColumnIndex("site_id");
        final int _cursorIndexOfType = _cursor.getColumnIndex("type");
        final int _cursorIndexOfName = _cursor.getColumnIndex("name");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");

        // An absent numeric column becomes 0. For example, a query selecting only name yields
        // category_id 0, site_id 0, type null and that name.
        Long category_id = _cursorIndexOfCategoryId == -1 ? 0L : _cursor.getLong(_cursorIndexOfCategoryId);
        Long site_id = _cursorIndexOfSiteId != -1 ? _cursor.getLong(_cursorIndexOfSiteId) : 0L;
        // Text is null either when the column is absent or when its value is SQL NULL, so both
        // checks are needed before calling getString.
        String type = _cursorIndexOfType != -1 && !_cursor.isNull(_cursorIndexOfType) ? _cursor.getString(_cursorIndexOfType) : null;
        String name = _cursorIndexOfName != -1 && !_cursor.isNull(_cursorIndexOfName) ? _cursor.getString(_cursorIndexOfName) : null;

        final CachedServiceCategory category =
                new CachedServiceCategory(category_id, site_id, type, name);

        // If the result set lacks a timestamp column the setter is skipped, so the entity keeps
        // whatever timestamp its constructor set.
        if (_cursorIndexOfTimestamp != -1) {
            category.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        }
        return category;
    }
}

/*
 * Converts purchase_history rows to CachedSaleItem objects and back, with a live query per user
 * and site, suspend insert and update, a full wipe and a batched upsert. Writes bind an entity's
 * getters to the adapters' prepared statements in column order. Reads rebuild entities through the
 * shared cursor converter. Purchase amounts cross as text through one BigDecimalConverter in both
 * directions. Each suspend write opens and ends its own transaction on the shared RoomDatabase,
 * while upsertAll places the inherited logic inside a single transaction.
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

import app.cache.CachedSaleItem;
import converters.BigDecimalConverter;
import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link PurchaseHistoryDao} (table `purchase_history`). */
public final class PurchaseHistoryDaoImpl extends PurchaseHistoryDao {
    private final RoomDatabase db;

    /**
     * A single instance is shared by both adapters and the cursor reader, so an amount is written
     * and read back in the same text form.
     */
    private final BigDecimalConverter __BigDecimalConverter = new BigDecimalConverter();

    /**
     * Its SQL skips a row that would break a constraint (INSERT OR IGNORE) rather than failing or
     * replacing it.
     */
    private final EntityInsertionAdapter<CachedSaleItem> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedSaleItem> updateAdapter;

    public PurchaseHistoryDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CachedSaleItem>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `purchase_history` (`description`,`sale_date`,`purchase_amount`,`site_id`,`user_id`,`id`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder indexes follow the createQuery column list one for one, so adding or
            // moving a column means renumbering every later bind.
            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSaleItem entity) {
                statement.bindString(1, entity.getDescription());
                statement.bindLong(2, entity.getSaleDate());
                statement.bindString(3, __BigDecimalConverter.fromDecimal(entity.getPurchaseAmount()));
                // site_id is nullable and binds SQL NULL; the other string columns are bound with
                // no null check.
                if (entity.getSiteId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSiteId());
                }
                statement.bindString(5, entity.getUserId());
                // A null row id binds SQL NULL in the id column instead of a number.
                if (entity.getRowId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRowId());
                }
                statement.bindLong(7, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedSaleItem>(db) {
            @Override
            public String createQuery() {
                // Every column is overwritten, including id itself, while the row is located by
                // the entity's current id in placeholder 8.
                return "UPDATE OR IGNORE `purchase_history` SET `description` = ?,`sale_date` = ?,`purchase_amount` = ?,`site_id` = ?,`user_id` = ?,`id` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedSaleItem entity) {
                statement.bindString(1, entity.getDescription());
                statement.bindLong(2, entity.getSaleDate());
                statement.bindString(3, __BigDecimalConverter.fromDecimal(entity.getPurchaseAmount()));
                if (entity.getSiteId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSiteId());
                }
                statement.bindString(5, entity.getUserId());
                if (entity.getRowId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getRowId());
                }
                statement.bindLong(7, entity.getTimestamp());
                // The WHERE key reuses the row id; when it is null, `id = NULL` is never true in
                // SQL, so no row changes and handle reports 0.
                if (entity.getRowId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getRowId());
                }
            }
        };
    }

    /**
     * Builds one entity from the cursor's current row, finding each column by name so any SELECT *
     * column order works; a missing column makes getColumnIndexOrThrow throw. Timestamp and row id
     * are not constructor arguments, so they are set after construction.
     */
    private CachedSaleItem __entityCursorConverter(final Cursor cursor) {
        final String _tmp_description = cursor.isNull(cursor.getColumnIndexOrThrow("description")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("description"));
        final long _tmp_saleDate = cursor.getLong(cursor.getColumnIndexOrThrow("sale_date"));
        // purchase_amount gets no null check and goes straight to the converter.
        final BigDecimal _tmp_purchaseAmount = __BigDecimalConverter.toDecimal(cursor.getString(cursor.getColumnIndexOrThrow("purchase_amount")));
        final String _tmp_siteId = cursor.isNull(cursor.getColumnIndexOrThrow("site_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("site_id"));
        final String _tmp_userId = cursor.isNull(cursor.getColumnIndexOrThrow("user_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
        final CachedSaleItem _entity = new CachedSaleItem(_tmp_description,_tmp_saleDate,_tmp_purchaseAmount,_tmp_siteId,_tmp_userId);
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        final int _idx_rowId = cursor.getColumnIndexOrThrow("id");
        // A NULL id stays null on the entity rather than becoming 0.
        _entity.setRowId(cursor.isNull(_idx_rowId) ? null : cursor.getInt(_idx_rowId));
        return _entity;
    }

    @Override
    public Flow<List<CachedSaleItem>> observePurchaseHistory(final String userId, final String siteId, final String orderBy) {
        // The statement is acquired and bound once and reused by every re-run of the flow, which
        // is why it is released in finalize rather than after each read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_history WHERE user_id = ? AND site_id = ? ORDER BY ?", 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, siteId);
        _statement.bindString(3, orderBy);
        // Room re-runs the callable and emits a new list each time the purchase_history table is
        // reported changed; an empty list means no rows matched.
        return CoroutinesRoom.createFlow(db, false, new String[]{"purchase_history"}, new Callable<List<CachedSaleItem>>() {
            @Override
            public List<CachedSaleItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Presizing to the row count keeps the list from regrowing while rows are
                    // copied.
                    final List<CachedSaleItem> _result = new ArrayList<CachedSaleItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release waits until the callable is garbage collected, because the bound statement
            // must survive every re-query of the flow.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAllPurchaseHistory(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Removes every row for all users and sites; the deleted-row count is discarded
                // and Unit returned.
                final SupportSQLiteStatement _stmt = db.compileStatement("DELETE FROM purchase_history");
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Marking success is what makes endTransaction commit; if the delete throws,
                    // this is skipped and endTransaction rolls back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedSaleItem item, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // The SQLite insert call yields the new rowid, or -1 when the OR IGNORE clause
                    // skipped the row, so a duplicate gives -1 rather than an exception.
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
    public Object update(final CachedSaleItem item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns how many rows changed: 1 when a row with this id exists and
                    // was updated, 0 otherwise.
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
     * withTransaction suspends until the inherited upsertAll finishes, so any writes it makes
     * commit together or, if it throws, roll back together.
     */
    @Override
    public Object upsertAll(final List<? extends CachedSaleItem> items, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    /**
     * No converter instances must be supplied from outside; the ones used here are created as
     * fields of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Converts staff rows to CachedStaff objects and back. It offers a one-shot lookup, suspend insert
 * and update, and a batched upsert. A staff row is identified by the pair of id and site_id: the
 * lookup filters on both and the update matches on both. Writes bind getters to the adapters'
 * statements inside their own transactions, and reads go through the shared cursor converter.
 * upsertAll runs the inherited logic inside one transaction.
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

import app.cache.CachedStaff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link StaffDao} (table `staff`). */
public final class StaffDaoImpl extends StaffDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CachedStaff> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<CachedStaff> updateAdapter;

    public StaffDaoImpl(final RoomDatabase db) {
        this.db = db;
        // A conflicting row is skipped, not replaced (INSERT OR IGNORE). The eight placeholders
        // follow the listed column order.
        this.insertionAdapter = new EntityInsertionAdapter<CachedStaff>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `staff` (`id`,`site_id`,`first_name`,`last_name`,`image_url`,`bio`,`is_assistant`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedStaff entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSiteId());
                statement.bindString(3, entity.getFirstName());
                statement.bindString(4, entity.getLastName());
                statement.bindString(5, entity.getImageUrl());
                statement.bindString(6, entity.getBio());
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(7, entity.isAssistant() ? 1L : 0L);
                statement.bindLong(8, entity.getTimestamp());
            }
        };
        // The update rewrites every column, including both key parts.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedStaff>(db) {
            @Override
            public String createQuery() {
                // The row is found by its current id and site_id in placeholders 9 and 10, so
                // staff 7 at site A and staff 7 at site B stay separate rows and updating one
                // leaves the other alone.
                return "UPDATE OR IGNORE `staff` SET `id` = ?,`site_id` = ?,`first_name` = ?,`last_name` = ?,`image_url` = ?,`bio` = ?,`is_assistant` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedStaff entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSiteId());
                statement.bindString(3, entity.getFirstName());
                statement.bindString(4, entity.getLastName());
                statement.bindString(5, entity.getImageUrl());
                statement.bindString(6, entity.getBio());
                statement.bindLong(7, entity.isAssistant() ? 1L : 0L);
                statement.bindLong(8, entity.getTimestamp());
                statement.bindLong(9, entity.getId());
                statement.bindString(10, entity.getSiteId());
            }
        };
    }

    /**
     * Reads each column by name from the current row. is_assistant counts any nonzero integer as
     * true, so stored 1 or 2 both give true and 0 gives false. The timestamp is not a constructor
     * argument and is set afterwards.
     */
    private CachedStaff __entityCursorConverter(final Cursor cursor) {
        final long _tmp_id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        final String _tmp_siteId = cursor.isNull(cursor.getColumnIndexOrThrow("site_id")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("site_id"));
        final String _tmp_firstName = cursor.isNull(cursor.getColumnIndexOrThrow("first_name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("first_name"));
        final String _tmp_lastName = cursor.isNull(cursor.getColumnIndexOrThrow("last_name")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("last_name"));
        final String _tmp_imageUrl = cursor.isNull(cursor.getColumnIndexOrThrow("image_url")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
        final String _tmp_bio = cursor.isNull(cursor.getColumnIndexOrThrow("bio")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("bio"));
        final boolean _tmp_isAssistant = cursor.getInt(cursor.getColumnIndexOrThrow("is_assistant")) != 0;
        final CachedStaff _entity = new CachedStaff(_tmp_id,_tmp_siteId,_tmp_firstName,_tmp_lastName,_tmp_imageUrl,_tmp_bio,_tmp_isAssistant);
        _entity.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        return _entity;
    }

    @Override
    public Object getStaffById(final long staffId, final String siteId, final Continuation<? super CachedStaff> continuation) {
        // Bound per call and used for one read, so it is released in the finally block right after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM staff WHERE staff.id = ? AND staff.site_id = ? LIMIT 1", 2);
        _statement.bindLong(1, staffId);
        _statement.bindString(2, siteId);
        // The signal lets Room abort the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CachedStaff>() {
            @Override
            public CachedStaff call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // LIMIT 1 with moveToFirst yields the matching row, or null when no staff has
                    // this id at this site.
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedStaff item, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Yields the new rowid, or -1 when the OR IGNORE clause skipped a duplicate.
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
    public Object update(final CachedStaff item, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // Counts the changed rows: 1 when the id and site pair exists, 0 when it does
                    // not.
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
     * withTransaction keeps the inherited upsertAll inside one transaction; if it throws, all of
     * its writes roll back together.
     */
    @Override
    public Object upsertAll(final List<? extends CachedStaff> items, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(db, (__cont) -> upsertAllInner(items, __cont), continuation);
    }

    /**
     * Supplies no external converters; this class uses none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

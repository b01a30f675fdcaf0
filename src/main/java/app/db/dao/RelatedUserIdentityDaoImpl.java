/*
 * Stores and reads CachedRelatedUserIdentityInfo rows in the related_user_identity_info table
 * through Room, keyed by a string id. The constructor prepares the insert, update and delete-all
 * statements once. insert, update and deleteAllRelatedUsers each run one of them inside a write
 * transaction, while getRelatedUsers reads the whole table into a list. upsertAll hands the batch
 * to the base class's implementation but wraps it in a single Room transaction. Every text column
 * may be NULL, and timestamp is restored separately from the constructor.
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

import app.cache.CachedRelatedUserIdentityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for related users; the column order in each SQL string must match its bind method.
 */
@SuppressWarnings("unchecked")
public final class RelatedUserIdentityDaoImpl extends RelatedUserIdentityInfoDao {
    /**
     * Database that all statements and transactions below run against.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR IGNORE adapter used by insert.
     */
    private final EntityInsertionAdapter<CachedRelatedUserIdentityInfo> insertionAdapter;

    /**
     * UPDATE OR IGNORE adapter that selects the row by id; used by update.
     */
    private final EntityDeletionOrUpdateAdapter<CachedRelatedUserIdentityInfo> updateAdapter;

    /**
     * Shared DELETE with no WHERE clause; deleteAllRelatedUsers runs it to empty the table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public RelatedUserIdentityDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedRelatedUserIdentityInfo>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing the
                // statement.
                return "INSERT OR IGNORE INTO `related_user_identity_info` (`id`,`first_name`,`last_name`,`role`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CachedRelatedUserIdentityInfo entity) {
                // Each nullable string is bound as SQL NULL when it is null; placeholders 1 to 4
                // follow id, first_name, last_name and role in that order.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRole());
                }
                statement.bindLong(5, entity.getTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedRelatedUserIdentityInfo>(database) {
            @Override
            public String createQuery() {
                // The first five placeholders overwrite every column, including id; the sixth is
                // the WHERE id.
                return "UPDATE OR IGNORE `related_user_identity_info` SET `id` = ?,`first_name` = ?,`last_name` = ?,`role` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CachedRelatedUserIdentityInfo entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRole());
                }
                statement.bindLong(5, entity.getTimestamp());
                // The WHERE value repeats the entity's id. A null id binds NULL, and id = NULL
                // matches no row in SQL, so the update changes nothing and the count is 0.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM related_user_identity_info";
            }
        };
    }

    /**
     * Reads every row with no filter or ORDER BY, so the list order is whatever SQLite returns; an
     * empty table gives an empty list, not null.
     */
    @Override
    public Object getRelatedUsers(
            final Continuation<? super List<CachedRelatedUserIdentityInfo>> $completion) {
        final String _sql = "SELECT * FROM related_user_identity_info";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
	final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(database, false, _cancellationSignal, new Callable<List<CachedRelatedUserIdentityInfo>>() {
            @Override
            public List<CachedRelatedUserIdentityInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRelatedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the row count so adding each row needs no regrowth.
                    final List<CachedRelatedUserIdentityInfo> _result = new ArrayList<CachedRelatedUserIdentityInfo>(_cursor.getCount());
                    // The cursor starts before the first row, so the loop visits each row once and
                    // stops after the last.
                    while (_cursor.moveToNext()) {
                        final CachedRelatedUserIdentityInfo _item;
                        final String _tmpRelatedUserId;
                        if (_cursor.isNull(_cursorIndexOfRelatedUserId)) {
                            _tmpRelatedUserId = null;
                        } else {
                            _tmpRelatedUserId = _cursor.getString(_cursorIndexOfRelatedUserId);
                        }
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpRole;
                        if (_cursor.isNull(_cursorIndexOfRole)) {
                            _tmpRole = null;
                        } else {
                            _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        }
                        // timestamp is not a constructor argument and is set right after, so each
                        // item carries its stored value.
                        _item = new CachedRelatedUserIdentityInfo(_tmpRelatedUserId,_tmpFirstName,_tmpLastName,_tmpRole);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released once this single run finishes, which returns it to
                    // Room's pool.
                    _statement.release();
                }
            }
        }, $completion);
    }

  /**
   * No type converters are needed, since every column is a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
  }

    /**
     * Delegates to the base class's upsertAll, but inside withTransaction, so the writes it makes
     * for the list commit together, or none do if it throws.
     */
    @Override
    public Object upsertAll(
            final List<? extends CachedRelatedUserIdentityInfo> relatedUserIdentity,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                return RelatedUserIdentityDaoImpl.super.upsertAll(relatedUserIdentity, p1);
            }
        },
         $completion);
    }

    @Override
    public Object deleteAllRelatedUsers(final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.Companion.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after the transaction ends, so the next call can reuse it.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed: for example, 3 when
                    // the table held three users and 0 when it was already empty.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Inserts one row in its own transaction and returns the new row ID, or -1 when OR IGNORE
     * skips the row.
     */
    @Override
    public Object insert(final CachedRelatedUserIdentityInfo info,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.Companion.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(info);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the count of rows changed: 1 when a row with info's id exists and the update
     * applies, otherwise 0.
     */
    @Override
    public Object update(final CachedRelatedUserIdentityInfo info,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.Companion.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = 0;
                    _total += updateAdapter.handle(info);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}

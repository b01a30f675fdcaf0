/*
 * Persists CachedDifficulty rows (id, name, diff_timestamp) in the `difficulties` table.
 * Single-row insert and update each run in their own write transaction, and upsertAll wraps the
 * inherited upsert in one transaction. findById looks a row up by its id. Writes pass true to
 * CoroutinesRoom.execute; the read passes false and carries a cancellation signal tied to the
 * calling coroutine.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache2.CachedDifficulty;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of {@link DifficultyDao} (table `difficulties`). */
@SuppressWarnings("unchecked")
public final class DifficultyDaoImpl extends DifficultyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedDifficulty> __insertionAdapterOfCachedDifficulty;

  private final EntityDeletionOrUpdateAdapter<CachedDifficulty> __updateAdapterOfCachedDifficulty;

  public DifficultyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedDifficulty = new EntityInsertionAdapter<CachedDifficulty>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, an insert whose id already exists is skipped and the stored row stays as
        // it was.
        return "INSERT OR IGNORE INTO `difficulties` (`id`,`name`,`diff_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedDifficulty entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // lastUpdated is stored in the diff_timestamp column.
        statement.bindLong(3, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfCachedDifficulty = new EntityDeletionOrUpdateAdapter<CachedDifficulty>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `difficulties` SET `id` = ?,`name` = ?,`diff_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedDifficulty entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getLastUpdated());
        // The WHERE placeholder receives the same id, so the matching row is rewritten in place.
        statement.bindString(4, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final CachedDifficulty value, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when the insert was ignored.
          final Long _result = __insertionAdapterOfCachedDifficulty.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedDifficulty value, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle counts the rows changed, so updating an unknown id returns 0.
          _total += __updateAdapterOfCachedDifficulty.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the inherited implementation inside the transaction opened by upsertAll.
  private Object __superUpsertAll(final List values, final Continuation $completion) {
    return super.upsertAll(values, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedDifficulty> values, final Continuation<? super Unit> $completion) {
    // Every write made by the inherited upsertAll commits together inside this one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> __superUpsertAll(values, __cont), $completion);
  }

  @Override
  public Object findById(final String difficultyId, final Continuation<? super CachedDifficulty> $completion) {
    final String _sql = "SELECT * FROM difficulties WHERE id = ?";
    // acquire takes a pooled statement with one argument slot. It goes back to the pool only
    // through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, difficultyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedDifficulty>() {
      @Override
      public CachedDifficulty call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query is a fixed SELECT *, so a missing column throws here rather than falling
          // back to a default.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "diff_timestamp");
          final CachedDifficulty _result;
          // Ids are matched exactly and only the first row is read; no match returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new CachedDifficulty(_tmpId, _tmpName, _tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after the cursor is closed, because the cursor still depends
          // on it.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Keeps per-video watch state in the `video_state` table, keyed by videoId: the state, a progress
 * value and a timestamp. The state crosses the database as a string through WatchStateConverters,
 * on both the write adapters and findByVideoId. Insert and update write one row in their own
 * transaction, and upsertAll wraps the inherited upsert in one transaction. deleteAll empties the
 * table with a reused prepared statement, and findByVideoId reads a single row.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache2.CachedVideoState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of {@link VideoStateDao} (table `video_state`). */
@SuppressWarnings("unchecked")
public final class VideoStateDaoImpl extends VideoStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedVideoState> __insertionAdapterOfCachedVideoState;

  /**
   * One converter instance serves both write adapters and the read path, so stored and loaded
   * states use the same mapping.
   */
  private final WatchStateConverters __watchStateConverters = new WatchStateConverters();

  private final EntityDeletionOrUpdateAdapter<CachedVideoState> __updateAdapterOfCachedVideoState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoStateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedVideoState = new EntityInsertionAdapter<CachedVideoState>(__db) {
      @Override
      public String createQuery() {
        // An existing videoId makes the insert a no-op, and the stored state and progress are
        // kept.
        return "INSERT OR IGNORE INTO `video_state` (`videoId`,`videoState`,`progress`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedVideoState entity) {
        statement.bindString(1, entity.getVideoId());
        // The state is turned into its string form before being bound to the videoState column.
        final String _tmp = __watchStateConverters.fromWatchState(entity.getVideoState());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getProgress());
        statement.bindLong(4, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfCachedVideoState = new EntityDeletionOrUpdateAdapter<CachedVideoState>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE skips a row whose change would break a constraint instead of aborting.
        return "UPDATE OR IGNORE `video_state` SET `videoId` = ?,`videoState` = ?,`progress` = ?,`timestamp` = ? WHERE `videoId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedVideoState entity) {
        statement.bindString(1, entity.getVideoId());
        final String _tmp = __watchStateConverters.fromWatchState(entity.getVideoState());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getProgress());
        statement.bindLong(4, entity.getLastUpdated());
        // The WHERE placeholder is bound to the same videoId, so the row keeps its key.
        statement.bindString(5, entity.getVideoId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row regardless of videoId.
        final String _query = "DELETE FROM video_state";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedVideoState value, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 if the videoId already existed and the insert was
          // ignored.
          final Long _result = __insertionAdapterOfCachedVideoState.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedVideoState value, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // An update for a videoId that has no row changes nothing and returns 0.
          _total += __updateAdapterOfCachedVideoState.handle(value);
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
  public Object upsertAll(final List<? extends CachedVideoState> values, final Continuation<? super Unit> $completion) {
    // withTransaction makes every write of the inherited upsertAll commit or roll back as one.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> __superUpsertAll(values, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is borrowed here and returned in the outer finally, even when the
        // transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, so an already empty table
            // gives 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findByVideoId(final String videoId, final Continuation<? super CachedVideoState> $completion) {
    final String _sql = "SELECT * FROM video_state WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // videoId is bound as a parameter rather than placed into the SQL text.
    _statement.bindString(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedVideoState>() {
      @Override
      public CachedVideoState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedVideoState _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            final String _tmp;
            // A NULL videoState column is passed to toWatchState as null rather than read as a
            // string.
            if (_cursor.isNull(_cursorIndexOfVideoState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVideoState);
            }
            final CachedVideoState.ProgressState _tmpVideoState = __watchStateConverters.toWatchState(_tmp);
            final long _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new CachedVideoState(_tmpVideoId, _tmpVideoState, _tmpProgress, _tmpTimestamp);
          } else {
            // No row for that videoId gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query statement goes back to the pool only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads cached links between a client and a site in the user_business_link table
 * through Room. Rows are written and updated by their cache_id, while getLink looks them up by the
 * id and site_id columns. The constructor prepares the insert and update adapters and a delete
 * statement against the given database. Each public method passes a Callable to
 * CoroutinesRoom.execute, which resumes the given continuation with its result. Writes run inside
 * their own transaction, and getLink is a cancellable read.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedUserBusinessLink;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class UserBusinessLinkDao2 extends UserBusinessLinkDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedUserBusinessLink> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedUserBusinessLink> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserBusinessLinkDao2(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CachedUserBusinessLink>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE leaves an existing conflicting row untouched, and insertAndReturnId
        // then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `user_business_link` (`cache_id`,`id`,`client_id`,`site_id`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedUserBusinessLink entity) {
        if (entity.getCacheId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCacheId());
        }
        if (entity.getLinkId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLinkId());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClientId());
        }
        // Here site_id is a long, unlike the string site_id in the credit card table. Like the
        // timestamp, it is a primitive and is bound without a null check.
        statement.bindLong(4, entity.getSiteId());
        statement.bindLong(5, entity.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedUserBusinessLink>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause selects the row by cache_id alone, so id, client_id, site_id and
        // timestamp can all change through update.
        return "UPDATE OR IGNORE `user_business_link` SET `cache_id` = ?,`id` = ?,`client_id` = ?,`site_id` = ?,`timestamp` = ? WHERE `cache_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedUserBusinessLink entity) {
        if (entity.getCacheId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCacheId());
        }
        if (entity.getLinkId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLinkId());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClientId());
        }
        statement.bindLong(4, entity.getSiteId());
        statement.bindLong(5, entity.getTimestamp());
        // Placeholder 6 repeats cache_id for the WHERE clause, so the matched row keeps its
        // cache_id unchanged. A null cache_id matches no row.
        if (entity.getCacheId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCacheId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_business_link";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedUserBusinessLink link,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Yields the new row id, or -1 when the insert was ignored.
          long _result = insertionAdapter.insertAndReturnId(link);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Rolls back when the insert throws, because setTransactionSuccessful was never reached.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedUserBusinessLink link,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows changed, which is 0 when no row has this cache_id or when a constraint
          // conflict makes the update be ignored.
          _total += updateAdapter.handle(link);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLink(final String linkId, final long siteId,
      Continuation<? super CachedUserBusinessLink> $completion) {
    // There is no LIMIT here, so several rows may match. Only the first row the cursor returns is
    // read, and SQLite fixes no order for it.
    final String _sql = "SELECT * FROM user_business_link WHERE id = ? AND site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null linkId binds NULL, which id = NULL never matches, so the result is then null.
    if (linkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, siteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a plain read with no transaction. The signal lets Room stop the query if the
    // coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CachedUserBusinessLink>() {
      @Override
      public CachedUserBusinessLink call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedUserBusinessLink _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCacheId;
            if (_cursor.isNull(_cursorIndexOfCacheId)) {
              _tmpCacheId = null;
            } else {
              _tmpCacheId = _cursor.getString(_cursorIndexOfCacheId);
            }
            final String _tmpLinkId;
            if (_cursor.isNull(_cursorIndexOfLinkId)) {
              _tmpLinkId = null;
            } else {
              _tmpLinkId = _cursor.getString(_cursorIndexOfLinkId);
            }
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final long _tmpSiteId;
            _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
            // cache_id, id, client_id and site_id go to the constructor, and the timestamp is set
            // on the result afterwards.
            _result = new CachedUserBusinessLink(_tmpCacheId,_tmpLinkId,_tmpClientId,_tmpSiteId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            // An empty result gives null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled query are freed even if reading fails, so each call uses its
          // query only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column maps to a String or a long, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

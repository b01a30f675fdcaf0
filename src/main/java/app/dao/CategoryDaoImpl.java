/*
 * Stores CachedCategory rows in the `categories` table through Room. Insert and update each write
 * one row inside their own transaction, and upsertAll wraps the inherited upsert logic in a single
 * transaction. The two read methods run queries built by the caller and map rows with a converter
 * that tolerates missing columns. Writes pass true to CoroutinesRoom.execute. Reads pass false and
 * a cancellation signal, so cancelling the calling coroutine can cancel a running query.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache2.CachedCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of {@link CategoryDao} (table `categories`). */
@SuppressWarnings("unchecked")
public final class CategoryDaoImpl extends CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedCategory> __insertionAdapterOfCachedCategory;

  private final EntityDeletionOrUpdateAdapter<CachedCategory> __updateAdapterOfCachedCategory;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedCategory = new EntityInsertionAdapter<CachedCategory>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE leaves an existing row with the same id untouched and writes nothing.
        return "INSERT OR IGNORE INTO `categories` (`id`,`name`,`description`,`diff_timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedCategory entity) {
        // Binding indices follow the statement's column order: id, name, description, then
        // lastUpdated into diff_timestamp.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getDescription());
        statement.bindLong(4, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfCachedCategory = new EntityDeletionOrUpdateAdapter<CachedCategory>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE matches by id, and a constraint failure skips the row instead of
        // aborting.
        return "UPDATE OR IGNORE `categories` SET `id` = ?,`name` = ?,`description` = ?,`diff_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedCategory entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getDescription());
        statement.bindLong(4, entity.getLastUpdated());
        // The fifth argument fills the WHERE clause with the same id, so the matching row is
        // rewritten in place and keeps its id.
        statement.bindString(5, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final CachedCategory value, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the new rowid, or -1 when the insert was ignored because the
          // id already exists.
          final Long _result = __insertionAdapterOfCachedCategory.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedCategory value, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, so an id that is not in the table gives 0.
          _total += __updateAdapterOfCachedCategory.handle(value);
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
  public Object upsertAll(final List<? extends CachedCategory> values, final Continuation<? super Unit> $completion) {
    // withTransaction runs the inherited upsertAll inside one transaction, so all of its writes
    // commit together or none do.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> __superUpsertAll(values, __cont), $completion);
  }

  @Override
  protected Object allCategoriesRaw(final SupportSQLiteQuery query,
      final Continuation<? super List<CachedCategory>> $completion) {
    // The signal lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedCategory>>() {
      @Override
      public List<CachedCategory> call() throws Exception {
        // The caller builds the query, so column positions vary; the converter therefore looks
        // columns up by name.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The initial capacity is the cursor's row count. An empty result returns an empty list,
          // never null.
          final List<CachedCategory> _result = new ArrayList<CachedCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedCategory _item;
            _item = __entityCursorConverter_appCache2CachedCategory(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected Object findCategoryRaw(final SupportSQLiteQuery query,
      final Continuation<? super CachedCategory> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedCategory>() {
      @Override
      public CachedCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final CachedCategory _result;
          // Only the first row is mapped, and no rows gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_appCache2CachedCategory(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when mapping throws.
          _cursor.close();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is a string or a long.
    return Collections.emptyList();
  }

  /**
   * Columns are looked up by name and may be absent from a raw query. For example, selecting only
   * id and name yields a null description and a timestamp of 0.
   */
  private CachedCategory __entityCursorConverter_appCache2CachedCategory(final Cursor cursor) {
    final CachedCategory _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "diff_timestamp");
    final String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final long _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    }
    _entity = new CachedCategory(_tmpId, _tmpName, _tmpDescription, _tmpTimestamp);
    return _entity;
  }
}

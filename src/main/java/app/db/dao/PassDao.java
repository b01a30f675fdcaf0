/*
 * Stores and reads cached pass records in the SQLite table passes through Room, as the concrete
 * subclass of PassDao2. The constructor builds four reusable statements against one RoomDatabase:
 * an insert that skips conflicting rows, an update keyed on id, a full delete and a delete
 * filtered by user and active flag. Each single write is a suspending call wrapped in its own
 * transaction. upsertAll and replacePasses run the parent class's bodies inside one transaction,
 * so their several steps commit or roll back together. Reads go through queryRaw, which returns a
 * Flow that re-runs its query whenever passes changes and maps each row with mapCursorToPass.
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

import app.cache.CachedPass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.model3.PassEntity;

public final class PassDao extends PassDao2 {
  /**
   * Database that every statement and transaction here runs against; the constructor binds both
   * adapters and both shared statements to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a CachedPass with INSERT OR IGNORE, so a row that clashes with an existing key is left
   * untouched instead of being replaced or raising an error.
   */
  private final EntityInsertionAdapter<CachedPass> __insertAdapterOfCachedPass;

  /**
   * Rewrites every column of the row whose id matches the entity; with OR IGNORE a constraint
   * conflict skips the row instead of failing.
   */
  private final EntityDeletionOrUpdateAdapter<CachedPass> __updateAdapterOfCachedPass;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so repeated
   * deletes reuse the same prepared SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndActive;

  public PassDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedPass = new EntityInsertionAdapter<CachedPass>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `passes` (`id`,`product_id`,`name`,`total_sessions`,`sessions_remaining`,`is_active`,`expiration_date`,`activated_date`,`payment_date`,`is_unlimited`,`program_id`,`program_type`,`site_name`,`site_id`,`client_id`,`user_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list in createQuery, 1 to 17. Nullable strings
      // bind SQL NULL, and the two booleans are stored as integers, for example isActive true
      // binds 1 at position 6 and false binds 0.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CachedPass entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getTotalSessions());
        statement.bindLong(5, entity.getSessionsRemaining());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExpirationDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpirationDate());
        }
        if (entity.getActivatedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActivatedDate());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPaymentDate());
        }
        final int _tmp_1 = entity.isUnlimited() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.getProgramId());
        if (entity.getProgramType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProgramType());
        }
        if (entity.getSiteName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSiteName());
        }
        statement.bindLong(14, entity.getSiteId());
        statement.bindLong(15, entity.getClientId());
        if (entity.getUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUserId());
        }
        statement.bindLong(17, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedPass = new EntityDeletionOrUpdateAdapter<CachedPass>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `passes` SET `id` = ?,`product_id` = ?,`name` = ?,`total_sessions` = ?,`sessions_remaining` = ?,`is_active` = ?,`expiration_date` = ?,`activated_date` = ?,`payment_date` = ?,`is_unlimited` = ?,`program_id` = ?,`program_type` = ?,`site_name` = ?,`site_id` = ?,`client_id` = ?,`user_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      // Positions 1 to 17 mirror the insert binding; position 18 is the WHERE key and comes from
      // the same getId, so the row is found by the pass's id and keeps that id.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CachedPass entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getTotalSessions());
        statement.bindLong(5, entity.getSessionsRemaining());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExpirationDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpirationDate());
        }
        if (entity.getActivatedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActivatedDate());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPaymentDate());
        }
        final int _tmp_1 = entity.isUnlimited() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.getProgramId());
        if (entity.getProgramType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProgramType());
        }
        if (entity.getSiteName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSiteName());
        }
        statement.bindLong(14, entity.getSiteId());
        statement.bindLong(15, entity.getClientId());
        if (entity.getUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUserId());
        }
        statement.bindLong(17, entity.getTimestamp());
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserAndActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passes WHERE user_id = ? AND is_active = ?";
        return _query;
      }
    };
  }

  /**
   * Kotlin suspend signature as seen from Java: the Long arrives through $completion. The value is
   * the row id from insertAndReturnId; because of OR IGNORE, a pass whose key already exists
   * writes nothing.
   */
  @Override
  public Object insert(final CachedPass pass, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction sits in finally; if the insert throws, setTransactionSuccessful is
        // skipped and the transaction is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertAdapterOfCachedPass.insertAndReturnId(pass);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the number of rows changed: 1 when a row with the pass's id exists and the update
   * applied, 0 when no row has that id or the update hit a conflict and was ignored.
   */
  @Override
  public Object update(final CachedPass pass, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfCachedPass.handle(pass);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Goes through the private doSavePasses helper instead of calling upsertAll on this object,
   * because that call would re-enter this override and recurse; the helper reaches the parent's
   * body through super.
   */
  @Override
  public Object upsertAll(final List<? extends CachedPass> passes,
      final Continuation<? super Unit> $completion) {
    final PassDao dao = this;
    // runs the inherited implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, continuation -> dao.doSavePasses(passes, continuation), $completion);
  }

  /**
   * Removes every row in passes for all users, inside its own transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released only after endTransaction,
        // in finally, so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the rows of one user whose is_active matches active, bound as 1 or 0. A null userId
   * binds SQL NULL, and since user_id = NULL is never true in SQL, such a call deletes no rows.
   */
  @Override
  public Object deleteByUserAndActive(final String userId, final boolean active,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndActive.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        // Booleans are stored as integers, matching how the insert and update adapters bind
        // is_active.
        final int _tmp = active ? 1 : 0;
        _stmt.bindLong(2, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByUserAndActive.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that observes the passes table: Room runs the callable on collection and again
   * after each write to passes, emitting a fresh list every time. The query runs as given, so any
   * columns it leaves out come back with default values from mapCursorToPass.
   */
  @Override
  protected Flow<List<CachedPass>> queryRaw(final SqlQuery query) {
    final SupportSQLiteQuery supportQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"passes"}, new Callable<List<CachedPass>>() {
      @Override
      public List<CachedPass> call() throws Exception {
        // The false argument leaves cursor wrapping off; rows are read one by one with moveToNext.
        final Cursor cursor = DBUtil.query(__db, supportQuery, false, null);
        try {
          // Sized from the cursor's row count; a query with no matching rows emits an empty list,
          // not null.
          List<CachedPass> _result = new ArrayList<CachedPass>(cursor.getCount());
          while(cursor.moveToNext()) {
            final CachedPass _item;
            _item = mapCursorToPass(cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          cursor.close();
        }
      }
    });
  }

  /**
   * Same pattern as upsertAll: the parent's replace logic runs inside one withTransaction block,
   * so an exception part way through rolls back and leaves passes as it was.
   */
  @Override
  public Object replacePasses(final String userId, final List<PassEntity> passes,
      final boolean active, final Continuation<? super Unit> $completion) {
    final PassDao dao = this;
    // runs the inherited implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, continuation -> dao.doReplacePasses(userId, passes, active, continuation), $completion);
  }

  /**
   * Bridges the lambda to the parent's replacePasses; the raw List and Continuation types pass the
   * arguments through unchanged.
   */
  private Object doReplacePasses(String userId, List passes, boolean active, Continuation continuation) {
    return super.replacePasses(userId, passes, active, continuation);
  }

  /**
   * Bridges the lambda to the parent's upsertAll, the body that upsertAll above wraps in a
   * transaction.
   */
  private Object doSavePasses(List passes, Continuation continuation) {
    return super.upsertAll(passes, continuation);
  }

  /**
   * Lists no type converters, since every column maps directly to a long, int, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds a CachedPass from the cursor's current row, looking up each column by name so that a
   * query selecting only some columns still maps. getColumnIndex returns -1 for a missing column;
   * numbers then default to 0, booleans to false and strings to null. For example, a row from
   * SELECT id, name FROM passes yields its id and name with every other field at its default.
   */
  private CachedPass mapCursorToPass(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfProductId = cursor.getColumnIndex("product_id");
    final int _cursorIndexOfPassName = cursor.getColumnIndex("name");
    final int _cursorIndexOfTotalSessions = cursor.getColumnIndex("total_sessions");
    final int _cursorIndexOfSessionsRemaining = cursor.getColumnIndex("sessions_remaining");
    final int _cursorIndexOfIsActive = cursor.getColumnIndex("is_active");
    final int _cursorIndexOfExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOfActivatedDate = cursor.getColumnIndex("activated_date");
    final int _cursorIndexOfPaymentDate = cursor.getColumnIndex("payment_date");
    final int _cursorIndexOfIsUnlimited = cursor.getColumnIndex("is_unlimited");
    final int _cursorIndexOfProgramId = cursor.getColumnIndex("program_id");
    final int _cursorIndexOfProgramType = cursor.getColumnIndex("program_type");
    final int _cursorIndexOfSiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfClientId = cursor.getColumnIndex("client_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final long _tmpProductId;
    if (_cursorIndexOfProductId == -1) {
      _tmpProductId = 0;
    } else {
      _tmpProductId = cursor.getLong(_cursorIndexOfProductId);
    }
    final String _tmpPassName;
    if (_cursorIndexOfPassName == -1) {
      _tmpPassName = null;
    } else {
      // A column that is present may still hold SQL NULL, so each string field checks isNull
      // before reading.
      if (cursor.isNull(_cursorIndexOfPassName)) {
        _tmpPassName = null;
      } else {
        _tmpPassName = cursor.getString(_cursorIndexOfPassName);
      }
    }
    final int _tmpTotalSessions;
    if (_cursorIndexOfTotalSessions == -1) {
      _tmpTotalSessions = 0;
    } else {
      _tmpTotalSessions = cursor.getInt(_cursorIndexOfTotalSessions);
    }
    final int _tmpSessionsRemaining;
    if (_cursorIndexOfSessionsRemaining == -1) {
      _tmpSessionsRemaining = 0;
    } else {
      _tmpSessionsRemaining = cursor.getInt(_cursorIndexOfSessionsRemaining);
    }
    final boolean _tmpIsActive;
    if (_cursorIndexOfIsActive == -1) {
      _tmpIsActive = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsActive);
      // Any nonzero stored value reads as true, not only 1; an absent column reads as false.
      _tmpIsActive = _tmp != 0;
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOfExpirationDate == -1) {
      _tmpExpirationDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOfExpirationDate);
      }
    }
    final String _tmpActivatedDate;
    if (_cursorIndexOfActivatedDate == -1) {
      _tmpActivatedDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfActivatedDate)) {
        _tmpActivatedDate = null;
      } else {
        _tmpActivatedDate = cursor.getString(_cursorIndexOfActivatedDate);
      }
    }
    final String _tmpPaymentDate;
    if (_cursorIndexOfPaymentDate == -1) {
      _tmpPaymentDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPaymentDate)) {
        _tmpPaymentDate = null;
      } else {
        _tmpPaymentDate = cursor.getString(_cursorIndexOfPaymentDate);
      }
    }
    final boolean _tmpIsUnlimited;
    if (_cursorIndexOfIsUnlimited == -1) {
      _tmpIsUnlimited = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsUnlimited);
      _tmpIsUnlimited = _tmp_1 != 0;
    }
    final int _tmpProgramId;
    if (_cursorIndexOfProgramId == -1) {
      _tmpProgramId = 0;
    } else {
      // program_id is read with getInt, while site_id, client_id, id and product_id are read with
      // getLong.
      _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
    }
    final String _tmpProgramType;
    if (_cursorIndexOfProgramType == -1) {
      _tmpProgramType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProgramType)) {
        _tmpProgramType = null;
      } else {
        _tmpProgramType = cursor.getString(_cursorIndexOfProgramType);
      }
    }
    final String _tmpSiteName;
    if (_cursorIndexOfSiteName == -1) {
      _tmpSiteName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
      }
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
    }
    final long _tmpClientId;
    if (_cursorIndexOfClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    }
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
    }
    // timestamp is not a constructor argument, so it is applied separately below.
    final CachedPass _result = new CachedPass(_tmpId,_tmpProductId,_tmpPassName,_tmpTotalSessions,_tmpSessionsRemaining,_tmpIsActive,_tmpExpirationDate,_tmpActivatedDate,_tmpPaymentDate,_tmpIsUnlimited,_tmpProgramId,_tmpProgramType,_tmpSiteName,_tmpSiteId,_tmpClientId,_tmpUserId);
    // Set only when the column is present; otherwise the object keeps whatever timestamp
    // CachedPass's constructor gave it.
    if (_cursorIndexOfTimestamp != -1) {
      _result.setTimestamp(cursor.getLong(_cursorIndexOfTimestamp));
    }
    return _result;
  }
}

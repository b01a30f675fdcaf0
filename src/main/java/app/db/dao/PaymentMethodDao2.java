/*
 * Stores and reads CachedPaymentMethod rows in the payment_method table through Room, implementing
 * the abstract PaymentMethodDao. The constructor builds every write object once: an insert
 * adapter, an update-by-id adapter and three reusable delete statements. Each write method then
 * runs in its own transaction on Room's transaction path. Reads take a caller-built SqlQuery and
 * run it either once through queryList or as a Flow that re-runs when payment_method changes;
 * every row passes through readPaymentMethod. replaceForSite runs the inherited implementation
 * inside one database transaction, so its work commits or rolls back as a whole.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import app.cache.CachedPaymentMethod;

public final class PaymentMethodDao2 extends PaymentMethodDao {
  /**
   * Shared by every operation below: it runs the transactions, executes the queries and drives the
   * change tracking that queryFlow relies on.
   */
  private final RoomDatabase database;

  /**
   * Writes one entity per call; its createQuery uses OR IGNORE, so a conflicting row is skipped
   * instead of raising an error.
   */
  private final EntityInsertionAdapter<CachedPaymentMethod> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedPaymentMethod> deleteOrUpdateAdapter;

  /**
   * Each SharedSQLiteStatement keeps one compiled statement that callers acquire and release.
   * Every method that uses one releases it in a finally block, so the compiled copy can be reused.
   */
  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteRowsForSiteStatement;

  public PaymentMethodDao2(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedPaymentMethod>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, CachedPaymentMethod entity) {
        // Parameter positions 1 to 11 must match the column order in createQuery. Nullable strings
        // bind NULL explicitly, while billing info id, site id and timestamp are primitives and
        // are bound directly.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getBillingInfoId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getCreditCardType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCreditCardType());
        }
        if (entity.getCreditCardLastFourDigits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreditCardLastFourDigits());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpirationDate());
        }
        if (entity.getGiftCardId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGiftCardId());
        }
        if (entity.getBalance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBalance());
        }
        statement.bindLong(9, entity.getSiteId());
        if (entity.getSiteName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSiteName());
        }
        statement.bindLong(11, entity.getTimestamp());
      }

      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a constraint, such as an existing unique key, is
        // dropped silently and the stored row stays unchanged.
        return "INSERT OR IGNORE INTO `payment_method` (`id`,`billing_info_id`,`type`,`credit_card_type`,`credit_card_last_four_digits`,`expiration_date`,`gift_card_id`,`balance`,`site_id`,`site_name`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<CachedPaymentMethod>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, CachedPaymentMethod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getBillingInfoId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getCreditCardType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCreditCardType());
        }
        if (entity.getCreditCardLastFourDigits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCreditCardLastFourDigits());
        }
        if (entity.getExpirationDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpirationDate());
        }
        if (entity.getGiftCardId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGiftCardId());
        }
        if (entity.getBalance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBalance());
        }
        statement.bindLong(9, entity.getSiteId());
        if (entity.getSiteName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSiteName());
        }
        statement.bindLong(11, entity.getTimestamp());
        // WHERE `id` = ?
        if (entity.getId() == null) {
          // Parameter 12 fills the WHERE clause. The id is also written back to itself as
          // parameter 1, so the matched row keeps its key.
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE skips an update that would break a constraint, so such a call changes nothing
        // and reports zero rows.
        return "UPDATE OR IGNORE `payment_method` SET `id` = ?,`billing_info_id` = ?,`type` = ?,`credit_card_type` = ?,`credit_card_last_four_digits` = ?,`expiration_date` = ?,`gift_card_id` = ?,`balance` = ?,`site_id` = ?,`site_name` = ?,`timestamp` = ? WHERE `id` = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method WHERE payment_method.id=?";
        return _query;
      }
    };
    this.deleteRowsForSiteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Also removes rows whose site_id is 0. For example, siteId 5 deletes every row with
        // site_id 5 and every row with site_id 0.
        final String _query = "DELETE FROM payment_method WHERE site_id = ? OR site_id = 0";
        return _query;
      }
    };
  }

  // Columns missing from a raw query's result keep their default values.
  private CachedPaymentMethod readPaymentMethod(final Cursor cursor) {
    // Columns are looked up by name, so a raw query may return them in any order. getColumnIndex
    // returns -1 for an absent column, and each -1 check below falls back to null or 0.
    final int _cursorIndexOfPaymentMethodId = cursor.getColumnIndex("id");
    final int _cursorIndexOfBillingInfoId = cursor.getColumnIndex("billing_info_id");
    final int _cursorIndexOfPaymentType = cursor.getColumnIndex("type");
    final int _cursorIndexOfCreditCardType = cursor.getColumnIndex("credit_card_type");
    final int _cursorIndexOfCreditCardLastFour = cursor.getColumnIndex("credit_card_last_four_digits");
    final int _cursorIndexOfExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOfGiftCardId = cursor.getColumnIndex("gift_card_id");
    final int _cursorIndexOfBalance = cursor.getColumnIndex("balance");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfSiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedPaymentMethod _result;
    final String _tmpPaymentMethodId;
    if (_cursorIndexOfPaymentMethodId != -1) {
      if (cursor.isNull(_cursorIndexOfPaymentMethodId)) {
        _tmpPaymentMethodId = null;
      } else {
        _tmpPaymentMethodId = cursor.getString(_cursorIndexOfPaymentMethodId);
      }
    } else {
      _tmpPaymentMethodId = null;
    }
    final long _tmpBillingInfoId;
    if (_cursorIndexOfBillingInfoId != -1) {
      // Android's SQLite cursor returns 0 from getLong or getInt for a NULL value, so a NULL
      // billing info id or site id reads as 0, the same as a missing column.
      _tmpBillingInfoId = cursor.getLong(_cursorIndexOfBillingInfoId);
    } else {
      _tmpBillingInfoId = 0;
    }
    final String _tmpPaymentType;
    if (_cursorIndexOfPaymentType != -1) {
      if (cursor.isNull(_cursorIndexOfPaymentType)) {
        _tmpPaymentType = null;
      } else {
        _tmpPaymentType = cursor.getString(_cursorIndexOfPaymentType);
      }
    } else {
      _tmpPaymentType = null;
    }
    final String _tmpCreditCardType;
    if (_cursorIndexOfCreditCardType != -1) {
      if (cursor.isNull(_cursorIndexOfCreditCardType)) {
        _tmpCreditCardType = null;
      } else {
        _tmpCreditCardType = cursor.getString(_cursorIndexOfCreditCardType);
      }
    } else {
      _tmpCreditCardType = null;
    }
    final String _tmpCreditCardLastFour;
    if (_cursorIndexOfCreditCardLastFour != -1) {
      if (cursor.isNull(_cursorIndexOfCreditCardLastFour)) {
        _tmpCreditCardLastFour = null;
      } else {
        _tmpCreditCardLastFour = cursor.getString(_cursorIndexOfCreditCardLastFour);
      }
    } else {
      _tmpCreditCardLastFour = null;
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOfExpirationDate != -1) {
      if (cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOfExpirationDate);
      }
    } else {
      _tmpExpirationDate = null;
    }
    final String _tmpGiftCardId;
    if (_cursorIndexOfGiftCardId != -1) {
      if (cursor.isNull(_cursorIndexOfGiftCardId)) {
        _tmpGiftCardId = null;
      } else {
        _tmpGiftCardId = cursor.getString(_cursorIndexOfGiftCardId);
      }
    } else {
      _tmpGiftCardId = null;
    }
    final String _tmpBalance;
    if (_cursorIndexOfBalance != -1) {
      if (cursor.isNull(_cursorIndexOfBalance)) {
        _tmpBalance = null;
      } else {
        _tmpBalance = cursor.getString(_cursorIndexOfBalance);
      }
    } else {
      _tmpBalance = null;
    }
    final int _tmpSiteId;
    if (_cursorIndexOfSiteId != -1) {
      _tmpSiteId = cursor.getInt(_cursorIndexOfSiteId);
    } else {
      _tmpSiteId = 0;
    }
    final String _tmpSiteName;
    if (_cursorIndexOfSiteName != -1) {
      if (cursor.isNull(_cursorIndexOfSiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
      }
    } else {
      _tmpSiteName = null;
    }
    _result = new CachedPaymentMethod(_tmpPaymentMethodId,_tmpBillingInfoId,_tmpPaymentType,_tmpCreditCardType,_tmpCreditCardLastFour,_tmpExpirationDate,_tmpGiftCardId,_tmpBalance,_tmpSiteId,_tmpSiteName);
    // The timestamp is not a constructor argument, so it is set afterwards, and only when the
    // column is present in the result.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  @Override
  protected Object queryList(final SqlQuery query,
      final Continuation<? super List<CachedPaymentMethod>> $completion) {
    final SupportSQLiteQuery _internalQuery = query;
    // The signal lets a cancelled coroutine abort the running query instead of waiting for the
    // cursor to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read needs no transaction; CoroutinesRoom.execute still moves the work off
    // the caller's thread and resumes $completion with the list.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CachedPaymentMethod>>() {
      @Override
      public List<CachedPaymentMethod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          // Presizing with getCount avoids regrowing the list while rows are appended; an empty
          // result yields an empty list, not null.
          final List<CachedPaymentMethod> _result = new ArrayList<CachedPaymentMethod>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedPaymentMethod _item;
            _item = readPaymentMethod(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when reading a row throws.
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected Object executeUpdate(final SqlQuery query,
      final Continuation<? super Integer> $completion) {
    final SupportSQLiteQuery _internalQuery = query;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row is read. A result whose first row holds 3
          // yields 3, while no rows or a NULL value yields null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  /**
   * Reports that no type converters are needed, since every column maps to a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object replaceMethodsInTransaction(int siteId,
      List<CachedPaymentMethod> methods, Continuation<? super Unit> $completion) {
    // Inside the anonymous Function1 in replaceForSite, super would refer to that anonymous class,
    // so this helper is how it reaches the inherited replaceForSite instead of recursing into the
    // override below.
    return super.replaceForSite(siteId, methods, $completion);
  }

  @Override
  public Object insert(final CachedPaymentMethod method, Continuation<? super Long> p1) {
    // true sends the call through Room's transaction path; the explicit begin,
    // setTransactionSuccessful and end below commit only when the insert returns normally.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Android's executeInsert returns -1 when no row was inserted, so a call that is ignored
          // by OR IGNORE returns -1 rather than a row id.
          long _result = insertAdapter.insertAndReturnId(method);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final CachedPaymentMethod method, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle returns the number of rows changed: 0 when no row has the entity's id or the
          // update was ignored, and otherwise the count of rows with that id.
          _total +=deleteOrUpdateAdapter.handle(method);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  protected Object deleteRowsForSite(final int siteId, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The parameter is bound before the transaction starts. The statement is released after
        // endTransaction in the finally block, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteRowsForSiteStatement.acquire();
        _stmt.bindLong(1, siteId);
        database.beginTransaction();
        try {
          // The count includes the site_id 0 rows removed by the same statement.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteRowsForSiteStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteById(final String paymentMethodId, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // Under SQL rules, id = NULL matches no row, so a null id deletes nothing and returns 0.
        if (paymentMethodId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, paymentMethodId);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  protected Flow<List<CachedPaymentMethod>> queryFlow(final SqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final Callable<List<CachedPaymentMethod>> _callable = new Callable<List<CachedPaymentMethod>>() {
      @Override
      public List<CachedPaymentMethod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final List<CachedPaymentMethod> _result = new ArrayList<CachedPaymentMethod>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedPaymentMethod _item;
            _item = readPaymentMethod(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // The table list tells Room which invalidations re-run the callable; a query that also read
    // other tables would not re-emit when only those tables change.
    return CoroutinesRoom.createFlow(database, false, new String[] {"payment_method"}, _callable);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          // The affected-row count is discarded; callers only learn that the table was emptied.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, p1);
  }

  // Runs the inherited implementation inside a single database transaction.
  @Override
  public Object replaceForSite(final int siteId, final List<CachedPaymentMethod> methods,
      Continuation<? super Unit> p2) {
    // withTransaction commits when the block returns normally and rolls back if it throws, so the
    // inherited steps never leave the site's rows partly replaced.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __continuation) {
        return replaceMethodsInTransaction(siteId, methods, __continuation);
      }
    }, p2);
  }
}

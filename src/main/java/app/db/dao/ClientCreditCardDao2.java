/*
 * Stores and reads cached credit card rows in the client_credit_card table through Room. Each row
 * is addressed by its client_id and site_id pair. The constructor builds the insert and update
 * adapters and the shared delete statements once, all bound to the given database. Each public
 * method then passes a Callable to CoroutinesRoom.execute, which suspends the caller and resumes
 * the given continuation with the result. Writes open and close their own transaction, while
 * getCard is a cancellable read that runs outside one.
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

import app.cache.CachedClientCreditCard;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClientCreditCardDao2 extends ClientCreditCardDao {
  /**
   * Shared by every adapter and statement, and used directly for the begin and end transaction
   * calls in each write.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedClientCreditCard> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedClientCreditCard> updateAdapter;

  private final SharedSQLiteStatement deleteBySiteStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ClientCreditCardDao2(RoomDatabase __db) {
    this.database = __db;
    // Built once per DAO, so the prepared INSERT is reused across calls instead of being compiled
    // each time.
    this.insertionAdapter = new EntityInsertionAdapter<CachedClientCreditCard>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that would break a uniqueness constraint instead of
        // replacing it or throwing. Inserting a changed card for an existing key therefore leaves
        // the old values in place, and such changes must go through update.
        return "INSERT OR IGNORE INTO `client_credit_card` (`site_id`,`client_id`,`card_type`,`last_four`,`card_holder`,`exp_month`,`exp_year`,`billing_address`,`billing_city`,`billing_state`,`billing_postal_code`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedClientCreditCard entity) {
        // Placeholders 1 to 11 take the nullable string columns in the same order as the column
        // list above. A null field is bound as SQL NULL because bindString does not accept null.
        if (entity.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSiteId());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClientId());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardType());
        }
        if (entity.getLastFour() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastFour());
        }
        if (entity.getCardHolder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCardHolder());
        }
        if (entity.getExpMonth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpMonth());
        }
        if (entity.getExpYear() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpYear());
        }
        if (entity.getBillingAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBillingAddress());
        }
        if (entity.getBillingCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBillingCity());
        }
        if (entity.getBillingState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBillingState());
        }
        if (entity.getBillingPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBillingPostalCode());
        }
        // The timestamp is a primitive long, so it is bound directly with no null check.
        statement.bindLong(12, entity.getTimestamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedClientCreditCard>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE skips a change that would break a constraint rather than failing the
        // call, and handle then reports no row changed.
        return "UPDATE OR IGNORE `client_credit_card` SET `site_id` = ?,`client_id` = ?,`card_type` = ?,`last_four` = ?,`card_holder` = ?,`exp_month` = ?,`exp_year` = ?,`billing_address` = ?,`billing_city` = ?,`billing_state` = ?,`billing_postal_code` = ?,`timestamp` = ? WHERE `client_id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedClientCreditCard entity) {
        if (entity.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSiteId());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClientId());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardType());
        }
        if (entity.getLastFour() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastFour());
        }
        if (entity.getCardHolder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCardHolder());
        }
        if (entity.getExpMonth() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpMonth());
        }
        if (entity.getExpYear() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpYear());
        }
        if (entity.getBillingAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBillingAddress());
        }
        if (entity.getBillingCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBillingCity());
        }
        if (entity.getBillingState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBillingState());
        }
        if (entity.getBillingPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBillingPostalCode());
        }
        statement.bindLong(12, entity.getTimestamp());
        // Placeholders 13 and 14 fill the WHERE clause with the same client_id and site_id already
        // bound to placeholders 2 and 1. The key columns are therefore written back with their own
        // values, and only the other columns change. A card with a null key matches no row, since
        // NULL = NULL is not true in SQL.
        if (entity.getClientId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClientId());
        }
        if (entity.getSiteId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSiteId());
        }
      }
    };
    this.deleteBySiteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM client_credit_card WHERE site_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM client_credit_card";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedClientCreditCard card,
      Continuation<? super Long> $completion) {
    // The true flag marks this as a write. The explicit begin and end calls commit only if
    // insertAndReturnId returns normally.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Yields the new row id, or -1 when the insert was ignored.
          long _result = insertionAdapter.insertAndReturnId(card);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending without setTransactionSuccessful rolls back, which is what happens when the
          // insert throws.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedClientCreditCard card,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed, which is 0 when no row has this card's
          // client_id and site_id or when the update was ignored.
          _total += updateAdapter.handle(card);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCard(final String siteId, final String clientId,
      Continuation<? super CachedClientCreditCard> $completion) {
    // LIMIT 1 keeps at most one row, which is read below as the single result.
    final String _sql = "SELECT * FROM client_credit_card WHERE site_id = ? AND client_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null siteId or clientId binds NULL. Since site_id = NULL is never true, the query then
    // finds no row and the method yields null.
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CachedClientCreditCard>() {
      @Override
      public CachedClientCreditCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row is read. A missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "last_four");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "card_holder");
          final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_month");
          final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_year");
          final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_address");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_city");
          final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_state");
          final int _cursorIndexOfBillingPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_postal_code");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedClientCreditCard _result;
          // moveToFirst is false on an empty result, and that case yields null instead of a card.
          if (_cursor.moveToFirst()) {
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final String _tmpLastFour;
            if (_cursor.isNull(_cursorIndexOfLastFour)) {
              _tmpLastFour = null;
            } else {
              _tmpLastFour = _cursor.getString(_cursorIndexOfLastFour);
            }
            final String _tmpCardHolder;
            if (_cursor.isNull(_cursorIndexOfCardHolder)) {
              _tmpCardHolder = null;
            } else {
              _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            }
            final String _tmpExpMonth;
            if (_cursor.isNull(_cursorIndexOfExpMonth)) {
              _tmpExpMonth = null;
            } else {
              _tmpExpMonth = _cursor.getString(_cursorIndexOfExpMonth);
            }
            final String _tmpExpYear;
            if (_cursor.isNull(_cursorIndexOfExpYear)) {
              _tmpExpYear = null;
            } else {
              _tmpExpYear = _cursor.getString(_cursorIndexOfExpYear);
            }
            final String _tmpBillingAddress;
            if (_cursor.isNull(_cursorIndexOfBillingAddress)) {
              _tmpBillingAddress = null;
            } else {
              _tmpBillingAddress = _cursor.getString(_cursorIndexOfBillingAddress);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingState;
            if (_cursor.isNull(_cursorIndexOfBillingState)) {
              _tmpBillingState = null;
            } else {
              _tmpBillingState = _cursor.getString(_cursorIndexOfBillingState);
            }
            final String _tmpBillingPostalCode;
            if (_cursor.isNull(_cursorIndexOfBillingPostalCode)) {
              _tmpBillingPostalCode = null;
            } else {
              _tmpBillingPostalCode = _cursor.getString(_cursorIndexOfBillingPostalCode);
            }
            // The constructor takes the eleven string columns. The timestamp is not among its
            // parameters, so it is set on the built object afterwards.
            _result = new CachedClientCreditCard(_tmpSiteId,_tmpClientId,_tmpCardType,_tmpLastFour,_tmpCardHolder,_tmpExpMonth,_tmpExpYear,_tmpBillingAddress,_tmpBillingCity,_tmpBillingState,_tmpBillingPostalCode);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when reading throws. After
          // release the query must not be reused, which is why each getCard call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released after it ends, so
        // later calls can reuse the same prepared DELETE.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // Removes every row in client_credit_card. The deleted-row count is discarded, and the
          // continuation receives Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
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

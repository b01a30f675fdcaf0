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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import app.cache.CachedSubscriberTab;
import converters.IntegerListConverter;

/**
 * Room DAO implementation for the `subscriber_tab` table, where rows are matched by the pair
 * (`site_id`, `tab_id`); every suspend method hands its work to Room's coroutine helpers and
 * returns their result.
 */
public final class SubscriberTabDao2 extends SubscriberTabDao {
  private final RoomDatabase database;

  /**
   * Writes rows with INSERT OR IGNORE, so an insert that hits a constraint conflict leaves the
   * existing row as it is instead of failing.
   */
  private final EntityInsertionAdapter<CachedSubscriberTab> insertAdapter;

  /**
   * Turns `typeGroupIds` into one string column on write and parses it back on read; both adapters
   * and the row reader use this one instance.
   */
  private final IntegerListConverter converter = new IntegerListConverter();

  /**
   * Rewrites all ten columns of the row whose `site_id` and `tab_id` match the entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter<CachedSubscriberTab> updateAdapter;

  /**
   * Compiled once and reused: each delete acquires it, binds the site id and releases it
   * afterward.
   */
  private final SharedSQLiteStatement deleteBySiteStatement;

  public SubscriberTabDao2(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedSubscriberTab>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, CachedSubscriberTab entity) {
        // Parameter positions 1 to 10 follow the column order in `createQuery`, so a column added
        // there needs a matching bind here at the same position.
        statement.bindLong(1, entity.getTabId());
        if (entity.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConsumerModeName());
        }
        statement.bindLong(3, entity.getSortOrder());
        final int _tmp;
        // Booleans are stored as 1 or 0, which the row reader turns back into booleans with `!=
        // 0`.
        _tmp = entity.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3;
        // When the converter returns null, NULL is bound rather than a string.
        _tmp_3 = converter.fromIntegerList(entity.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTabData());
        }
        statement.bindLong(9, entity.getSiteId());
        statement.bindLong(10, entity.getTimestamp());
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `subscriber_tab` (`tab_id`,`consumer_mode_name`,`sort_order`,`is_reservation`,`is_enrollment`,`is_appointment`,`type_group_ids`,`tab_data`,`site_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedSubscriberTab>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, CachedSubscriberTab entity) {
        // Same bindings as the insert adapter for positions 1 to 10, then the key at 11 and 12.
        statement.bindLong(1, entity.getTabId());
        if (entity.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConsumerModeName());
        }
        statement.bindLong(3, entity.getSortOrder());
        final int _tmp;
        _tmp = entity.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3;
        _tmp_3 = converter.fromIntegerList(entity.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTabData());
        }
        statement.bindLong(9, entity.getSiteId());
        statement.bindLong(10, entity.getTimestamp());
        // WHERE `site_id` = ? AND `tab_id` = ?
        statement.bindLong(11, entity.getSiteId());
        statement.bindLong(12, entity.getTabId());
      }

      @Override
      public String createQuery() {
        // OR IGNORE means an update that would break a constraint changes nothing, and the
        // reported count is 0.
        return "UPDATE OR IGNORE `subscriber_tab` SET `tab_id` = ?,`consumer_mode_name` = ?,`sort_order` = ?,`is_reservation` = ?,`is_enrollment` = ?,`is_appointment` = ?,`type_group_ids` = ?,`tab_data` = ?,`site_id` = ?,`timestamp` = ? WHERE `site_id` = ? AND `tab_id` = ?";
      }
    };
    this.deleteBySiteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriber_tab WHERE site_id = ?";
        return _query;
      }
    };
  }

  // Columns missing from a raw query's result keep their default values.
  private CachedSubscriberTab readSubscriberTab(final Cursor cursor) {
    // `getColumnIndex` gives -1 for a column that the query did not select. Each field below then
    // falls back to 0, false or null instead of throwing, so `queryFlow` works with queries that
    // select only some columns.
    final int _cursorIndexOfTabId = cursor.getColumnIndex("tab_id");
    final int _cursorIndexOfConsumerModeName = cursor.getColumnIndex("consumer_mode_name");
    final int _cursorIndexOfSortOrder = cursor.getColumnIndex("sort_order");
    final int _cursorIndexOfIsReservation = cursor.getColumnIndex("is_reservation");
    final int _cursorIndexOfIsEnrollment = cursor.getColumnIndex("is_enrollment");
    final int _cursorIndexOfIsAppointment = cursor.getColumnIndex("is_appointment");
    final int _cursorIndexOfTypeGroupIds = cursor.getColumnIndex("type_group_ids");
    final int _cursorIndexOfTabData = cursor.getColumnIndex("tab_data");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedSubscriberTab _result;
    final int _tmpTabId;
    if (_cursorIndexOfTabId != -1) {
      _tmpTabId = cursor.getInt(_cursorIndexOfTabId);
    } else {
      _tmpTabId = 0;
    }
    final String _tmpConsumerModeName;
    if (_cursorIndexOfConsumerModeName != -1) {
      if (cursor.isNull(_cursorIndexOfConsumerModeName)) {
        _tmpConsumerModeName = null;
      } else {
        _tmpConsumerModeName = cursor.getString(_cursorIndexOfConsumerModeName);
      }
    } else {
      _tmpConsumerModeName = null;
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder != -1) {
      _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
    } else {
      _tmpSortOrder = 0;
    }
    final boolean _tmpIsReservation;
    if (_cursorIndexOfIsReservation != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsReservation);
      _tmpIsReservation = _tmp != 0;
    } else {
      _tmpIsReservation = false;
    }
    final boolean _tmpIsEnrollment;
    if (_cursorIndexOfIsEnrollment != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsEnrollment);
      _tmpIsEnrollment = _tmp_1 != 0;
    } else {
      _tmpIsEnrollment = false;
    }
    final boolean _tmpIsAppointment;
    if (_cursorIndexOfIsAppointment != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsAppointment);
      _tmpIsAppointment = _tmp_2 != 0;
    } else {
      _tmpIsAppointment = false;
    }
    final List<Integer> _tmpTypeGroupIds;
    // Unlike the other nullable columns, a stored NULL still goes through `toIntegerList(null)`.
    // Only a column that is missing from the result skips the converter and gives a null list.
    if (_cursorIndexOfTypeGroupIds == -1) {
      _tmpTypeGroupIds = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfTypeGroupIds)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfTypeGroupIds);
      }
      _tmpTypeGroupIds = converter.toIntegerList(_tmp_3);
    }
    final String _tmpTabData;
    if (_cursorIndexOfTabData != -1) {
      if (cursor.isNull(_cursorIndexOfTabData)) {
        _tmpTabData = null;
      } else {
        _tmpTabData = cursor.getString(_cursorIndexOfTabData);
      }
    } else {
      _tmpTabData = null;
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId != -1) {
      _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
    } else {
      _tmpSiteId = 0;
    }
    // The timestamp is not a constructor argument, so it is set afterward, and only when the
    // column is present. Otherwise the object keeps whatever timestamp its constructor gave it.
    _result = new CachedSubscriberTab(_tmpTabId,_tmpConsumerModeName,_tmpSortOrder,_tmpIsReservation,_tmpIsEnrollment,_tmpIsAppointment,_tmpTypeGroupIds,_tmpTabData,_tmpSiteId);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  /**
   * Returns an empty list: this DAO asks for no type converters to be supplied from outside and
   * creates its own converter instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Gives the anonymous transaction block a way to run the inherited `upsertAll` logic. The
   * override below cannot pass itself in without calling itself again.
   */
  private Object replaceTabsInTransaction(final List<? extends CachedSubscriberTab> tabs,
      Continuation<? super Unit> $completion) {
    return super.upsertAll(tabs, $completion);
  }

  // Runs the inherited implementation inside a single database transaction.
  @Override
  public Object upsertAll(final List<? extends CachedSubscriberTab> tabs,
      final Continuation<? super Unit> p1) {
    // `withTransaction` suspends until the inherited logic finishes. Every write it makes commits
    // together, or all of them roll back if it throws.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __continuation) {
        return replaceTabsInTransaction(tabs, __continuation);
      }
    }, p1);
  }

  @Override
  public Object deleteForSite(final long siteId, Continuation<? super Unit> p1) {
    // The `true` flag makes Room run this in its transaction executor, off the caller's thread.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in `finally`, so it
        // goes back to the shared statement even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteBySiteStatement.acquire();
        _stmt.bindLong(1, siteId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marked successful only after the delete returns. If `executeUpdateDelete` throws,
          // `endTransaction` rolls the transaction back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBySiteStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  protected Flow<List<CachedSubscriberTab>> queryFlow(final SqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final Callable<List<CachedSubscriberTab>> _callable = new Callable<List<CachedSubscriberTab>>() {
      @Override
      public List<CachedSubscriberTab> call() throws Exception {
        // A null cancellation signal means the query cannot be cancelled once it starts. The
        // cursor is closed in `finally` even if reading a row throws.
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          // Sized from the cursor's row count, so the list does not grow while rows are added.
          final List<CachedSubscriberTab> _result = new ArrayList<CachedSubscriberTab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedSubscriberTab _item;
            _item = readSubscriberTab(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // The Flow runs the callable again whenever Room reports that `subscriber_tab` has changed,
    // and emits a fresh list each time. A query that reads other tables does not react to their
    // changes, because only this table is observed.
    return CoroutinesRoom.createFlow(database, false, new String[] {"subscriber_tab"}, _callable);
  }

  @Override
  public Object insert(final CachedSubscriberTab tab, Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Gives the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
          // Callers can check for -1 to tell that nothing was inserted.
          long _result = insertAdapter.insertAndReturnId(tab);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final CachedSubscriberTab tab, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // `handle` returns the number of rows changed. That number is 0 when no row has the
          // entity's (`site_id`, `tab_id`) or when OR IGNORE suppressed the change.
          _total +=updateAdapter.handle(tab);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }
}

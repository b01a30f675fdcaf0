/*
 * Caches settings for each site in site_settings. Each row holds site_id, name, a type string, a
 * string value and a timestamp, and updates find a row by site_id and name. One Converter turns
 * ValueType to and from its stored string, for both writes and reads. observeSettingsBySite
 * returns a Flow that runs the query again each time site_settings changes, while
 * getSettingsBySite reads once. Both turn rows into entities the same way. The writes are
 * insertEntity, updateEntity and deleteBySite, each in its own transaction, and replaceSettings,
 * which runs the inherited replacement logic inside one suspending transaction.
 */
package app.db.dao;

import android.database.Cursor;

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

import app.cache.GenericCachedSiteSetting;
import app.cache.GenericCachedSiteSetting.ValueType;
import app.cache.GenericCachedSiteSetting.ValueType.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SiteSettingDao extends SiteSettingsDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<GenericCachedSiteSetting> __insertAdapterOfGenericCachedSiteSetting;
   /**
    * One converter instance serves both adapters and both readers, so a type is written and read
    * back through the same mapping.
    */
   private final Converter __valueTypeConverter = new Converter();
   private final EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting> __updateAdapterOfGenericCachedSiteSetting;
   /**
    * Compiled once; it deletes every row in the table.
    */
   private final SharedSQLiteStatement __preparedStmtOfClear;
   /**
    * A reusable delete with one site_id parameter. Each use must pair acquire with release so that
    * later calls can borrow it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteId;

   public SiteSettingDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfGenericCachedSiteSetting = new EntityInsertionAdapter<GenericCachedSiteSetting>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE skips a conflicting row, and insertEntity then reports -1.
            return "INSERT OR IGNORE INTO `site_settings` (`site_id`,`name`,`type`,`value`,`timestamp`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting value) {
            if (value.getSiteId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getSiteId());
            }

            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            // The ValueType is turned into its stored string first. A null result from the
            // converter is stored as SQL NULL.
            String _tmp = SiteSettingDao.this.__valueTypeConverter.toDatabaseValue(value.getValueType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp);
            }

            if (value.getValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getValue());
            }

            statement.bindLong(5, value.getTimestamp());
         }
      };
      this.__updateAdapterOfGenericCachedSiteSetting = new EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting>(__db) {
         @Override
         public String createQuery() {
            // The row is found by site_id and name. An entity with siteId "s1" and name "n1"
            // rewrites only the row that matches both, and with no match the count is 0.
            return "UPDATE OR IGNORE `site_settings` SET `site_id` = ?,`name` = ?,`type` = ?,`value` = ?,`timestamp` = ? WHERE `site_id` = ? AND `name` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting value) {
            if (value.getSiteId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getSiteId());
            }

            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            String _tmp = SiteSettingDao.this.__valueTypeConverter.toDatabaseValue(value.getValueType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmp);
            }

            if (value.getValue() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getValue());
            }

            statement.bindLong(5, value.getTimestamp());
            // Positions 6 and 7 fill the WHERE clause with the entity's own siteId and name, after
            // the five SET values.
            if (value.getSiteId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getSiteId());
            }

            if (value.getName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getName());
            }
         }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM site_settings";
            return query;
         }
      };
      this.__preparedStmtOfDeleteBySiteId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM site_settings WHERE site_id=?";
            return query;
         }
      };
   }

   @Override
   protected Flow<List<GenericCachedSiteSetting>> observeSettingsBySite(String siteId) {
      // The parameter is bound once, when the Flow is built, and that same statement serves every
      // run. So it is released only in finalize, once the callable is no longer referenced, and
      // not after each run.
      final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (siteId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, siteId);
      }

      // The Flow watches the site_settings table and calls call again each time the table changes.
      // Each run yields a fresh list, which is empty when the site has no rows.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"site_settings"}, new Callable<List<GenericCachedSiteSetting>>() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<GenericCachedSiteSetting> call() throws Exception {
            String _tmpType_1;
            Cursor _cursor = DBUtil.query(SiteSettingDao.this.__db, _statement, false, null);

            ArrayList<GenericCachedSiteSetting> list;
            try {
               // getColumnIndexOrThrow throws for a missing column. The gender-option converter
               // uses defaults instead, but SELECT * here returns every column.
               int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               ArrayList<GenericCachedSiteSetting> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpSiteId_1;
                  if (_cursor.isNull(_cursorIndexOfSiteId)) {
                     _tmpSiteId_1 = null;
                  } else {
                     _tmpSiteId_1 = _cursor.getString(_cursorIndexOfSiteId);
                  }

                  String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName_1 = null;
                  } else {
                     _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                  }

                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType_1 = null;
                  } else {
                     _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                  }

                  ValueType _tmpType;
                  // The converter also gets null when the type column is NULL, so how a missing
                  // type maps depends on Converter.toValueType.
                  _tmpType = SiteSettingDao.this.__valueTypeConverter.toValueType(_tmpType_1);
                  String _tmpValue_1;
                  if (_cursor.isNull(_cursorIndexOfValue)) {
                     _tmpValue_1 = null;
                  } else {
                     _tmpValue_1 = _cursor.getString(_cursorIndexOfValue);
                  }

                  GenericCachedSiteSetting _item = new GenericCachedSiteSetting(_tmpSiteId_1, _tmpName_1, _tmpType, _tmpValue_1);
                  // The timestamp is not a constructor argument, so it is set after the entity is
                  // built.
                  _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                  _result.add(_item);
               }

               list = _result;
            } finally {
               _cursor.close();
            }

            return list;
         }
      });
   }

   @Override
   protected Object getSettingsBySite(final String siteId, Continuation<? super List<GenericCachedSiteSetting>> $completion) {
      final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      if (siteId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, siteId);
      }

      // This read runs once, outside a transaction. The cancellation signal lets a cancelled
      // coroutine stop the query.
      return CoroutinesRoom.execute(
         this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<GenericCachedSiteSetting>>() {
            @Override
            public List<GenericCachedSiteSetting> call() throws Exception {
               String _tmpType_1;
               Cursor _cursor = DBUtil.query(SiteSettingDao.this.__db, _statement, false, null);

               List<GenericCachedSiteSetting> list;
               try {
                  int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                  int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                  ArrayList<GenericCachedSiteSetting> _result = new ArrayList<>(_cursor.getCount());

                  while(_cursor.moveToNext()) {
                     String _tmpSiteId_1;
                     if (_cursor.isNull(_cursorIndexOfSiteId)) {
                        _tmpSiteId_1 = null;
                     } else {
                        _tmpSiteId_1 = _cursor.getString(_cursorIndexOfSiteId);
                     }

                     String _tmpName_1;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName_1 = null;
                     } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                     }

                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType_1 = null;
                     } else {
                        _tmpType_1 = _cursor.getString(_cursorIndexOfType);
                     }

                     ValueType _tmpType;
                     _tmpType = SiteSettingDao.this.__valueTypeConverter.toValueType(_tmpType_1);
                     String _tmpValue_1;
                     if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue_1 = null;
                     } else {
                        _tmpValue_1 = _cursor.getString(_cursorIndexOfValue);
                     }

                     GenericCachedSiteSetting _item = new GenericCachedSiteSetting(_tmpSiteId_1, _tmpName_1, _tmpType, _tmpValue_1);
                     _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                     _result.add(_item);
                  }

                  list = _result;
               } finally {
                  _cursor.close();
                  // This query runs only once, so the statement goes back to the pool here, right
                  // after the cursor is closed. The Flow version keeps its statement until
                  // finalize.
                  _statement.release();
               }

               return list;
            }
         }, $completion);
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Calls the inherited replaceSettings, so the override below can run the base logic inside its
    * transaction without calling itself again.
    */
   private Object replaceSettingsInternal(String siteId, List<? extends SiteSetting2> settings, Continuation<? super Unit> $completion) {
      return super.replaceSettings(siteId, settings, $completion);
   }

   @Override
   protected Object insertEntity(final GenericCachedSiteSetting entity, Continuation<? super Long> $completion) {
      // true runs the work on the transaction executor. The result is the new row id, or -1 when
      // OR IGNORE skipped the row.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            SiteSettingDao.this.__db.beginTransaction();

            long id;
            try {
               id = SiteSettingDao.this.__insertAdapterOfGenericCachedSiteSetting.insertAndReturnId(entity);
               SiteSettingDao.this.__db.setTransactionSuccessful();
            } finally {
               SiteSettingDao.this.__db.endTransaction();
            }

            return id;
         }
      }, $completion);
   }

   @Override
   public Object deleteBySite(final String siteId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is borrowed and bound before the transaction starts. It is
            // released in finally, after endTransaction, so an exception cannot leave it checked
            // out.
            SupportSQLiteStatement _stmt = SiteSettingDao.this.__preparedStmtOfDeleteBySiteId.acquire();
            if (siteId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, siteId);
            }

            SiteSettingDao.this.__db.beginTransaction();

            try {
               // The number of deleted rows is dropped, and the method returns Unit even when the
               // site had no rows.
               _stmt.executeUpdateDelete();
               SiteSettingDao.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               SiteSettingDao.this.__db.endTransaction();
               SiteSettingDao.this.__preparedStmtOfDeleteBySiteId.release(_stmt);
            }
         }
      }, $completion);
   }

   // Runs the base implementation inside a database transaction.
   @Override
   public Object replaceSettings(final String siteId, final List<? extends SiteSetting2> settings, Continuation<? super Unit> $completion) {
      // The base logic runs inside withTransaction, so all of its writes for siteId commit
      // together. If it throws, they are rolled back together, and readers of the Flow never see a
      // half-replaced set.
      return RoomDatabaseKt.withTransaction(
         this.__db, continuation -> SiteSettingDao.this.replaceSettingsInternal(siteId, settings, continuation), $completion
      );
   }

   @Override
   protected Object updateEntity(final GenericCachedSiteSetting value, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            SiteSettingDao.this.__db.beginTransaction();

            int count;
            try {
               // handle returns the number of rows changed, which is 0 when no row matches this
               // site_id and name.
               count = SiteSettingDao.this.__updateAdapterOfGenericCachedSiteSetting.handle(value);
               SiteSettingDao.this.__db.setTransactionSuccessful();
            } finally {
               SiteSettingDao.this.__db.endTransaction();
            }

            return count;
         }
      }, $completion);
   }
}

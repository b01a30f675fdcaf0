/*
 * Keeps cached gender options in the genderOptions table and reads them back, on a Room database
 * through coroutines. The constructor builds an insert adapter and an update adapter that bind a
 * CachedGenderOption's six fields to positional parameters. insert and update each run one adapter
 * call inside its own transaction. upsertAll wraps the inherited batch logic in a single
 * suspending transaction. queryGenderOptionsRaw runs a query supplied by the caller and turns each
 * row back into an entity, looking columns up by name, so result sets that leave columns out still
 * map. Each data method takes a Continuation, so callers use it as a suspend function.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedGenderOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GenderOptionDao2 extends GenderOptionDao {
   /**
    * The single database handle behind every adapter, statement and coroutine execution in this
    * class.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<CachedGenderOption> __insertAdapterOfCachedGenderOption;
   private final EntityDeletionOrUpdateAdapter<CachedGenderOption> __updateAdapterOfCachedGenderOption;
   private final SharedSQLiteStatement __preparedStmtOfClear;

   public GenderOptionDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfCachedGenderOption = new EntityInsertionAdapter<CachedGenderOption>(__db) {
         @Override
         public String createQuery() {
            // With OR IGNORE, a row that breaks a constraint such as an existing key is skipped,
            // not replaced, and insertAndReturnId then reports -1.
            return "INSERT OR IGNORE INTO `genderOptions` (`id`,`site_id`,`gender_option_name`,`is_active`,`is_system`,`timestamp`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CachedGenderOption value) {
            // Parameter positions must follow the column order in createQuery: 1 id, 2 site_id, 3
            // name, 4 is_active, 5 is_system, 6 timestamp.
            statement.bindLong(1, (long)value.getId());
            statement.bindLong(2, (long)value.getSiteId());
            // A null name is bound as SQL NULL because bindString does not accept null.
            if (value.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getName());
            }

            // SQLite has no boolean type, so the flags are stored as 1 or 0, and the row converter
            // reads them back as nonzero or zero.
            int flag = value.isActive() ? 1 : 0;
            statement.bindLong(4, (long)flag);
            flag = value.isSystem() ? 1 : 0;
            statement.bindLong(5, (long)flag);
            statement.bindLong(6, value.getTimestamp());
         }
      };
      this.__updateAdapterOfCachedGenderOption = new EntityDeletionOrUpdateAdapter<CachedGenderOption>(__db) {
         @Override
         public String createQuery() {
            // SET writes id and site_id from the same object that the WHERE clause uses to find
            // the row, so the key columns keep their values and only the name, flags and timestamp
            // really change.
            return "UPDATE OR IGNORE `genderOptions` SET `id` = ?,`site_id` = ?,`gender_option_name` = ?,`is_active` = ?,`is_system` = ?,`timestamp` = ? WHERE `site_id` = ? AND `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CachedGenderOption value) {
            statement.bindLong(1, (long)value.getId());
            statement.bindLong(2, (long)value.getSiteId());
            if (value.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getName());
            }

            int flag = value.isActive() ? 1 : 0;
            statement.bindLong(4, (long)flag);
            flag = value.isSystem() ? 1 : 0;
            statement.bindLong(5, (long)flag);
            statement.bindLong(6, value.getTimestamp());
            // Positions 7 and 8 fill the WHERE clause. An entity with siteId 3 and id 12 changes
            // only the row where site_id=3 and id=12; if there is no such row, handle returns 0.
            statement.bindLong(7, (long)value.getSiteId());
            statement.bindLong(8, (long)value.getId());
         }
      };
      // Compiled once and reused through acquire and release; it deletes every row of
      // genderOptions.
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM genderOptions";
            return query;
         }
      };
   }

   /**
    * Reads the row under the cursor, which the caller has already positioned. getColumnIndex
    * returns -1 for an absent column, and then the field takes a default: 0 for the ints, null for
    * the name, false for the flags. The timestamp is left as the constructor sets it.
    */
   private CachedGenderOption __entityCursorConverter_appCacheCachedGenderOption(Cursor cursor) {
      int _cursorIndexOfId1 = cursor.getColumnIndex("id");
      int _cursorIndexOfId2 = cursor.getColumnIndex("site_id");
      int _cursorIndexOfId3 = cursor.getColumnIndex("gender_option_name");
      int _cursorIndexOfId4 = cursor.getColumnIndex("is_active");
      int _cursorIndexOfId5 = cursor.getColumnIndex("is_system");
      int _cursorIndexOfId6 = cursor.getColumnIndex("timestamp");
      int _id1;
      if (_cursorIndexOfId1 == -1) {
         _id1 = 0;
      } else {
         _id1 = cursor.getInt(_cursorIndexOfId1);
      }

      int _tmpsiteId;
      if (_cursorIndexOfId2 == -1) {
         _tmpsiteId = 0;
      } else {
         _tmpsiteId = cursor.getInt(_cursorIndexOfId2);
      }

      String _tmpgenderOptionName;
      // The name is null both when the column is missing and when it holds SQL NULL.
      if (_cursorIndexOfId3 != -1 && !cursor.isNull(_cursorIndexOfId3)) {
         _tmpgenderOptionName = cursor.getString(_cursorIndexOfId3);
      } else {
         _tmpgenderOptionName = null;
      }

      boolean _tmpactive;
      if (_cursorIndexOfId4 == -1) {
         _tmpactive = false;
      } else {
         // Any nonzero value counts as true, so a stored 2 reads as active.
         int activeValue = cursor.getInt(_cursorIndexOfId4);
         _tmpactive = activeValue != 0;
      }

      boolean _tmpsystem;
      if (_cursorIndexOfId5 == -1) {
         _tmpsystem = false;
      } else {
         int systemValue = cursor.getInt(_cursorIndexOfId5);
         _tmpsystem = systemValue != 0;
      }

      // The timestamp is not a constructor argument, so it is set afterwards, and only when the
      // column is present.
      CachedGenderOption _entity = new CachedGenderOption(_id1, _tmpsiteId, _tmpgenderOptionName, _tmpactive, _tmpsystem);
      if (_cursorIndexOfId6 != -1) {
         _entity.setTimestamp(cursor.getLong(_cursorIndexOfId6));
      }

      return _entity;
   }

   @Override
   protected Object queryGenderOptionsRaw(final SqlQuery query, Continuation<? super List<CachedGenderOption>> $completion) {
      // false means a plain read with no transaction. The cancellation signal lets a cancelled
      // coroutine stop the running query. The whole cursor is copied into a list sized to the row
      // count, and zero rows give an empty list.
      return CoroutinesRoom.execute(
         this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<CachedGenderOption>>() {
            @Override
            public List<CachedGenderOption> call() throws Exception {
               Cursor _cursor = DBUtil.query(GenderOptionDao2.this.__db, query, false, null);

               ArrayList<CachedGenderOption> list;
               try {
                  ArrayList<CachedGenderOption> _result = new ArrayList<>(_cursor.getCount());

                  while(_cursor.moveToNext()) {
                     _result.add(GenderOptionDao2.this.__entityCursorConverter_appCacheCachedGenderOption(_cursor));
                  }

                  list = _result;
               } finally {
                  // Closing in finally frees the cursor even when converting a row throws.
                  _cursor.close();
               }

               return list;
            }
         }, $completion);
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Calls the inherited upsertAll, so the override below can reach the base logic from inside its
    * transaction lambda without calling itself again.
    */
   private Object insertAllInternal(List<? extends CachedGenderOption> genderOptions, Continuation<? super Unit> $completion) {
      return super.upsertAll(genderOptions, $completion);
   }

   // Runs the base implementation inside a database transaction.
   @Override
   public Object upsertAll(final List<? extends CachedGenderOption> genderOptions, Continuation<? super Unit> $completion) {
      // withTransaction suspends until the whole batch finishes. If the base logic throws, every
      // write it made is rolled back together.
      return RoomDatabaseKt.withTransaction(
         this.__db, continuation -> GenderOptionDao2.this.insertAllInternal(genderOptions, continuation), $completion
      );
   }

   @Override
   public Object insert(final CachedGenderOption genderOption, Continuation<? super Long> $completion) {
      // true sends the work to Room's transaction executor. If the insert throws,
      // setTransactionSuccessful is never reached and endTransaction rolls back.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            GenderOptionDao2.this.__db.beginTransaction();

            long id;
            try {
               // This is the new row id, or -1 when OR IGNORE skipped the row.
               id = GenderOptionDao2.this.__insertAdapterOfCachedGenderOption.insertAndReturnId(genderOption);
               GenderOptionDao2.this.__db.setTransactionSuccessful();
            } finally {
               GenderOptionDao2.this.__db.endTransaction();
            }

            return id;
         }
      }, $completion);
   }

   @Override
   public Object update(final CachedGenderOption genderOption, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            GenderOptionDao2.this.__db.beginTransaction();

            int count;
            try {
               // handle returns how many rows changed: 0 when no row matches the key, or when OR
               // IGNORE drops the update.
               count = GenderOptionDao2.this.__updateAdapterOfCachedGenderOption.handle(genderOption);
               GenderOptionDao2.this.__db.setTransactionSuccessful();
            } finally {
               GenderOptionDao2.this.__db.endTransaction();
            }

            return count;
         }
      }, $completion);
   }
}

/*
 * Writes the liability_waiver_agreement_state table, whose rows hold a string id, a string site_id
 * and a timestamp. The constructor builds an insert adapter and an update adapter. insert and
 * update each run a single adapter call inside its own transaction on Room's coroutine executor
 * and return the row id or the number of rows changed. The class has no reads or deletes.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CachedLiabilityWaiverAgreementState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class LiabilityWaiverAgreementStateDao extends LiabilityWaiverDao {
   /**
    * The database that both adapters and both coroutine executions use.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<CachedLiabilityWaiverAgreementState> __insertAdapterOfCachedLiabilityWaiverAgreementState;
   private final EntityDeletionOrUpdateAdapter<CachedLiabilityWaiverAgreementState> __updateAdapterOfCachedLiabilityWaiverAgreementState;

   public LiabilityWaiverAgreementStateDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfCachedLiabilityWaiverAgreementState = new EntityInsertionAdapter<CachedLiabilityWaiverAgreementState>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE leaves any conflicting row as it is, and the insert then reports -1 in
            // place of a row id.
            return "INSERT OR IGNORE INTO `liability_waiver_agreement_state` (`id`,`site_id`,`timestamp`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CachedLiabilityWaiverAgreementState value) {
            // Both keys are strings that may be null. A null is bound as SQL NULL because
            // bindString does not accept null.
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getId());
            }

            if (value.getSiteId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getSiteId());
            }

            statement.bindLong(3, value.getTimestamp());
         }
      };
      this.__updateAdapterOfCachedLiabilityWaiverAgreementState = new EntityDeletionOrUpdateAdapter<CachedLiabilityWaiverAgreementState>(__db) {
         @Override
         public String createQuery() {
            // The row is found by id and site_id together. An entity with a null id or siteId
            // binds NULL there, and `= NULL` is never true in SQL, so such an update changes no
            // rows and returns 0.
            return "UPDATE OR IGNORE `liability_waiver_agreement_state` SET `id` = ?,`site_id` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, CachedLiabilityWaiverAgreementState value) {
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getId());
            }

            if (value.getSiteId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getSiteId());
            }

            statement.bindLong(3, value.getTimestamp());
            // Positions 4 and 5 repeat id and siteId for the WHERE clause, after the three SET
            // values.
            if (value.getId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getId());
            }

            if (value.getSiteId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getSiteId());
            }
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insert(final CachedLiabilityWaiverAgreementState agreement, Continuation<? super Long> $completion) {
      // true runs the work on the transaction executor. An exception skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            LiabilityWaiverAgreementStateDao.this.__db.beginTransaction();

            long id;
            try {
               // -1 here means OR IGNORE skipped the row.
               id = LiabilityWaiverAgreementStateDao.this.__insertAdapterOfCachedLiabilityWaiverAgreementState.insertAndReturnId(agreement);
               LiabilityWaiverAgreementStateDao.this.__db.setTransactionSuccessful();
            } finally {
               LiabilityWaiverAgreementStateDao.this.__db.endTransaction();
            }

            return id;
         }
      }, $completion);
   }

   @Override
   public Object update(final CachedLiabilityWaiverAgreementState agreement, Continuation<? super Integer> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            LiabilityWaiverAgreementStateDao.this.__db.beginTransaction();

            int count;
            try {
               // The count is the number of rows changed: 1 when a row with this id and site_id
               // exists, 0 otherwise.
               count = LiabilityWaiverAgreementStateDao.this.__updateAdapterOfCachedLiabilityWaiverAgreementState.handle(agreement);
               LiabilityWaiverAgreementStateDao.this.__db.setTransactionSuccessful();
            } finally {
               LiabilityWaiverAgreementStateDao.this.__db.endTransaction();
            }

            return count;
         }
      }, $completion);
   }
}

/*
 * Reads and writes the studio_categories table of CachedAggregatedCategory rows through Room.
 * Every write (insert, update, upsertAll and both deletes) suspends and commits inside its own
 * transaction. The reads run queries handed in by StudioCategoryDao. observeRaw emits each row
 * joined to its categories entry and re-queries whenever either table changes. pagedRaw pages the
 * same rows and attaches the videos whose category_id matches. Both reads go through
 * __readStudioCategories, which maps the cursor and then loads every needed category in one
 * batched IN query.
 */
package app.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache2.CachedAggregatedCategory;
import app.cache2.CachedCategory;
import app.cache2.CachedDifficulty;
import app.cache2.CachedStudioCategory;
import app.cache2.CachedVideo;
import app.cache2.CachedVideoCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of {@link StudioCategoryDao} (table `studio_categories`, relations to `categories` and `videos`). */
@SuppressWarnings("unchecked")
public final class StudioCategoryDaoImpl extends StudioCategoryDao {
  /**
   * The database on which every statement, transaction and flow of this class runs.
   */
  private final RoomDatabase __db;

  /**
   * Its SQL is INSERT OR IGNORE, so a row that conflicts with an existing one is skipped and
   * Android reports -1 instead of a new row id.
   */
  private final EntityInsertionAdapter<CachedAggregatedCategory> __insertionAdapterOfCachedAggregatedCategory;

  /**
   * Matches the row to update by studio_id and category_id.
   */
  private final EntityDeletionOrUpdateAdapter<CachedAggregatedCategory> __updateAdapterOfCachedAggregatedCategory;

  /**
   * Compiled statements are shared across calls; each call acquires one and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStudio;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the long values stored in the videos' created and last_modified columns into Date
   * objects.
   */
  private final DateConverters __dateConverters = new DateConverters();

  public StudioCategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAggregatedCategory = new EntityInsertionAdapter<CachedAggregatedCategory>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 4 in bind below.
        return "INSERT OR IGNORE INTO `studio_categories` (`studio_id`,`category_id`,`count`,`aggregated_timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedAggregatedCategory entity) {
        statement.bindLong(1, entity.getStudioId());
        statement.bindString(2, entity.getCategoryId());
        statement.bindLong(3, entity.getCount());
        // aggregated_timestamp is written from getLastUpdated, so the row's freshness is stored
        // with it.
        statement.bindLong(4, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfCachedAggregatedCategory = new EntityDeletionOrUpdateAdapter<CachedAggregatedCategory>(__db) {
      @Override
      public String createQuery() {
        // The last two placeholders are the lookup key.
        return "UPDATE OR IGNORE `studio_categories` SET `studio_id` = ?,`category_id` = ?,`count` = ?,`aggregated_timestamp` = ? WHERE `studio_id` = ? AND `category_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CachedAggregatedCategory entity) {
        statement.bindLong(1, entity.getStudioId());
        statement.bindString(2, entity.getCategoryId());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getLastUpdated());
        // Indexes 5 and 6 repeat the values bound at 1 and 2, so the key never changes: an update
        // only rewrites count and timestamp of the row with that key.
        statement.bindLong(5, entity.getStudioId());
        statement.bindString(6, entity.getCategoryId());
      }
    };
    this.__preparedStmtOfDeleteByStudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_categories WHERE studio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_categories";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedAggregatedCategory value, final Continuation<? super Long> $completion) {
    // The true flag runs the callable as a transaction off the calling thread, suspending the
    // caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // transaction back.
          final Long _result = __insertionAdapterOfCachedAggregatedCategory.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedAggregatedCategory value, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 0 when no row has this key or the update is
          // ignored, 1 otherwise.
          _total += __updateAdapterOfCachedAggregatedCategory.handle(value);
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
  public Object upsertAll(final List<? extends CachedAggregatedCategory> values,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps the inherited body, so all of its inserts and updates commit together
    // or none do.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> __superUpsertAll(values, __cont), $completion);
  }

  @Override
  public Object deleteByStudio(final long studioId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The id is bound before the transaction starts, and the outer finally releases the
        // statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStudio.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, studioId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows; 0 when the studio has none.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByStudio.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no WHERE clause this returns the count of all rows removed.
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
  protected Flow<List<CachedStudioCategory>> observeRaw(final SupportSQLiteQuery query) {
    // The flow re-runs the callable and emits a new list whenever studio_categories or categories
    // change. Changes to videos do not trigger it, since this result holds no videos.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"studio_categories", "categories"}, new Callable<List<CachedStudioCategory>>() {
      @Override
      public List<CachedStudioCategory> call() throws Exception {
        // The transaction lets the row read and the category lookup see the same snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, query, true, null);
          try {
            final List<CachedStudioCategory> _result = __readStudioCategories(_cursor);
            // Nothing is written, but marking success lets endTransaction commit rather than roll
            // back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  protected DataSource.Factory<Integer, CachedVideoCollection> pagedRaw(final SupportSQLiteQuery query) {
    // Every call to create builds a fresh source. Room invalidates that source when any of the
    // three listed tables changes, and paging then asks the factory for a new one.
    return new DataSource.Factory<Integer, CachedVideoCollection>() {
      @Override
      public LimitOffsetDataSource<CachedVideoCollection> create() {
        return new LimitOffsetDataSource<CachedVideoCollection>(__db, query, true, true, "studio_categories", "categories", "videos") {
          @Override
          protected List<CachedVideoCollection> convertRows(final Cursor cursor) {
            // The rows of one page become categories first, each with its category entry attached.
            final List<CachedStudioCategory> _categories = __readStudioCategories(cursor);
            // One empty list is added per distinct category id. A category without videos
            // therefore gets an empty list rather than null.
            final HashMap<String, ArrayList<CachedVideo>> _collectionVideos = new HashMap<String, ArrayList<CachedVideo>>();
            for (CachedStudioCategory _category : _categories) {
              final String _tmpKey = _category.getStudioCategory().getCategoryId();
              if (!_collectionVideos.containsKey(_tmpKey)) {
                _collectionVideos.put(_tmpKey, new ArrayList<CachedVideo>());
              }
            }
            // A single batched query fills every list at once.
            __fetchRelationshipvideosAsappCache2CachedVideo(_collectionVideos);
            final List<CachedVideoCollection> _result = new ArrayList<CachedVideoCollection>(_categories.size());
            for (CachedStudioCategory _category : _categories) {
              // Two rows with the same category id get the same list object.
              final ArrayList<CachedVideo> _tmpVideos = _collectionVideos.get(_category.getStudioCategory().getCategoryId());
              _result.add(new CachedVideoCollection(_category, _tmpVideos));
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * An empty list means this DAO names no converter the database must supply; DateConverters is
   * created in a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads the embedded studio category of each row and attaches its category by `category_id`.
  private List<CachedStudioCategory> __readStudioCategories(final Cursor _cursor) {
    // getColumnIndex gives -1 for a column the raw query did not select, and that field then falls
    // back to 0 or null. For example, a query selecting only studio_id and category_id yields rows
    // with count 0 and timestamp 0.
    final int _cursorIndexOfStudioId = CursorUtil.getColumnIndex(_cursor, "studio_id");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndex(_cursor, "count");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "aggregated_timestamp");
    // Its keys are the distinct category ids, with values filled in later. Three rows across two
    // categories give two keys and one lookup.
    final HashMap<String, CachedCategory> _collectionCategory = new HashMap<String, CachedCategory>();
    final List<CachedAggregatedCategory> _rows = new ArrayList<CachedAggregatedCategory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmpStudioId = _cursorIndexOfStudioId == -1 ? 0 : _cursor.getLong(_cursorIndexOfStudioId);
      final String _tmpCategoryId = _cursorIndexOfCategoryId == -1 ? null : _cursor.getString(_cursorIndexOfCategoryId);
      final int _tmpCount = _cursorIndexOfCount == -1 ? 0 : _cursor.getInt(_cursorIndexOfCount);
      final long _tmpTimestamp = _cursorIndexOfTimestamp == -1 ? 0 : _cursor.getLong(_cursorIndexOfTimestamp);
      _rows.add(new CachedAggregatedCategory(_tmpStudioId, _tmpCategoryId, _tmpCount, _tmpTimestamp));
      // The null is a placeholder. An id with no row in categories keeps null, so that row's
      // category stays null.
      _collectionCategory.put(_tmpCategoryId, null);
    }
    __fetchRelationshipcategoriesAsappCache2CachedCategory(_collectionCategory);
    final List<CachedStudioCategory> _result = new ArrayList<CachedStudioCategory>(_rows.size());
    for (CachedAggregatedCategory _row : _rows) {
      // get returns null when the category was not found.
      _result.add(new CachedStudioCategory(_row, _collectionCategory.get(_row.getCategoryId())));
    }
    return _result;
  }

  private void __fetchRelationshipcategoriesAsappCache2CachedCategory(
      final HashMap<String, CachedCategory> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty cursor gives no keys, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the SQLite bind limit, recursiveFetchHashMap splits the map into smaller ones and
    // calls this method on each. false marks that each key maps to one category, not to a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, false, (map) -> {
        __fetchRelationshipcategoriesAsappCache2CachedCategory(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders are appended one per key: two keys give IN (?,?).
    _stringBuilder.append("SELECT `id`,`name`,`description`,`diff_timestamp` FROM `categories` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query comes from Room's pool with one bind slot per key and is released in the finally
    // below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. In SQL, id IN (NULL) matches nothing, so such rows get no
      // category.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This opens no transaction of its own. It relies on the caller's transaction in observeRaw
    // and in the paging source.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column the method returns with every value still null; the finally still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Ids that were not requested are ignored.
        if (_map.containsKey(_tmpKey)) {
          // Values are read by position 0 to 3, which must follow the SELECT column order above.
          final CachedCategory _item_1 = new CachedCategory(_cursor.getString(0), _cursor.getString(1),
              _cursor.getString(2), _cursor.getLong(3));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private void __fetchRelationshipvideosAsappCache2CachedVideo(
      final HashMap<String, ArrayList<CachedVideo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true because each key collects a list of videos rather than a single object.
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipvideosAsappCache2CachedVideo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This explicit column list fixes the cursor positions 0 to 22 read below.
    _stringBuilder.append("SELECT `id`,`studio_id`,`title`,`description`,`created`,`last_modified`,`popularity`,`duration_seconds`,`playback_url`,`thumbnail_url`,`rotation`,`width`,`height`,`aspect_ratio`,`instructor`,`timestamp`,`category_id`,`category_name`,`category_description`,`category_diff_timestamp`,`difficulty_id`,`difficulty_name`,`difficulty_diff_timestamp` FROM `videos` WHERE `category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The relation key is category_id, not the video's id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CachedVideo> _tmpRelation = _map.get(_tmpKey);
        // Rows whose category id is not a key of the map are skipped.
        if (_tmpRelation != null) {
          final String _tmpId = _cursor.getString(0);
          final long _tmpStudioId = _cursor.getLong(1);
          final String _tmpTitle = _cursor.getString(2);
          final String _tmpDescription = _cursor.getString(3);
          final Date _tmpCreated = __dateConverters.toDate(_cursor.getLong(4));
          final Date _tmpLastModified = __dateConverters.toDate(_cursor.getLong(5));
          final int _tmpPopularity = _cursor.getInt(6);
          final long _tmpDurationSeconds = _cursor.getLong(7);
          final String _tmpPlaybackUrl = _cursor.getString(8);
          // thumbnail_url is the one column read as nullable.
          final String _tmpThumbnailUrl = _cursor.isNull(9) ? null : _cursor.getString(9);
          final String _tmpRotation = _cursor.getString(10);
          final int _tmpWidth = _cursor.getInt(11);
          final int _tmpHeight = _cursor.getInt(12);
          final float _tmpAspectRatio = _cursor.getFloat(13);
          final String _tmpInstructor = _cursor.getString(14);
          final long _tmpTimestamp = _cursor.getLong(15);
          // The video's category and difficulty are built from columns of the videos row itself,
          // not from the categories table.
          final CachedCategory _tmpCategory = new CachedCategory(_cursor.getString(16), _cursor.getString(17),
              _cursor.getString(18), _cursor.getLong(19));
          final CachedDifficulty _tmpDifficulty = new CachedDifficulty(_cursor.getString(20), _cursor.getString(21),
              _cursor.getLong(22));
          // Videos are appended in cursor order. The constructor takes the timestamp last, though
          // it is read at position 15.
          _tmpRelation.add(new CachedVideo(_tmpId, _tmpStudioId, _tmpTitle, _tmpDescription, _tmpCreated,
              _tmpLastModified, _tmpPopularity, _tmpDurationSeconds, _tmpPlaybackUrl, _tmpThumbnailUrl, _tmpRotation,
              _tmpWidth, _tmpHeight, _tmpAspectRatio, _tmpInstructor, _tmpCategory, _tmpDifficulty, _tmpTimestamp));
        }
      }
    } finally {
      // Closing the cursor and releasing the query happen even when a read throws.
      _cursor.close();
      _stmt.release();
    }
  }
}

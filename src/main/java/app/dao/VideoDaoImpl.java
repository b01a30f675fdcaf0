/*
 * Maps `CachedVideo` objects to and from rows of the SQLite `videos` table through Room. Each
 * video's nested category and difficulty are flattened into prefixed columns, and `Date` fields
 * are stored as longs via `DateConverters`. The constructor binds all insert, update and delete
 * adapters and shared delete statements to one `RoomDatabase`. Each write runs as a
 * coroutine-friendly call through `CoroutinesRoom.execute` or `withTransaction`, inside a database
 * transaction. Reads either return a `Flow` that re-runs its query whenever the `videos` table
 * changes, or a paging `DataSource` factory; both raw-query paths turn rows back into objects
 * through `readVideo`.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache2.CachedCategory;
import app.cache2.CachedDifficulty;
import app.cache2.CachedVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class VideoDaoImpl extends VideoDao {
  /**
   * Single database handle shared by every adapter, shared statement, query and transaction in
   * this class; all of them must point at the same database for the transactions to cover their
   * writes.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so inserting a video whose row conflicts with an existing one leaves
   * the stored row untouched instead of failing or overwriting it.
   */
  private final EntityInsertionAdapter<CachedVideo> insertAdapter;

  /**
   * Same 23-column binding as `insertAdapter`, but with INSERT OR REPLACE: a conflicting existing
   * row is removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter<CachedVideo> insertOrReplaceAdapter;

  /**
   * Converts between `Date` and the long stored in the `created` and `last_modified` columns;
   * every bind uses `fromDate` and every read uses `toDate`, so both directions must stay
   * symmetric.
   */
  private final DateConverters converters = new DateConverters();

  /**
   * Deletes by the entity's id alone; no other field of the passed video affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<CachedVideo> deleteAdapter;

  /**
   * UPDATE OR IGNORE with 24 placeholders: positions 1–23 carry the new column values and position
   * 24 carries the id used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CachedVideo> updateAdapter;

  /**
   * Reusable compiled statement; callers must `acquire` it, bind, execute and then `release` it so
   * the next call can reuse it.
   */
  private final SharedSQLiteStatement deleteByStudioStatement;

  /**
   * Two-parameter delete statement: position 1 is the studio id, position 2 the category id.
   */
  private final SharedSQLiteStatement deleteByStudioAndCategoryStatement;

  /**
   * Parameterless statement that clears the whole `videos` table.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds every adapter and statement against the given database; each one supplies its SQL
   * through `createQuery` and, for the entity adapters, maps a `CachedVideo` onto the placeholders
   * in `bind`.
   */
  public VideoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<CachedVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `videos` (`id`,`studio_id`,`title`,`description`,`created`,`last_modified`,`popularity`,`duration_seconds`,`playback_url`,`thumbnail_url`,`rotation`,`width`,`height`,`aspect_ratio`,`instructor`,`timestamp`,`category_id`,`category_name`,`category_description`,`category_diff_timestamp`,`difficulty_id`,`difficulty_name`,`difficulty_diff_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions here must match the column order in `createQuery`: 1 id, 2 studio_id
      // … 16 timestamp, 17–20 category, 21–23 difficulty. Reordering either side silently stores
      // values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideo entity) {
        // Nullable reference fields bind SQL NULL when absent; primitive getters such as
        // `studioId`, `width` and `height` are bound directly and so always carry a number.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        stmt.bindLong(2, entity.getStudioId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        // Dates are stored as longs produced by the shared converter, so `readVideo` and
        // `findVideoById` must decode them with the matching `toDate`.
        final long _tmp = converters.fromDate(entity.getCreated());
        stmt.bindLong(5, _tmp);
        final long _tmp_1 = converters.fromDate(entity.getLastModified());
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, entity.getPopularity());
        stmt.bindLong(8, entity.getDurationSeconds());
        if (entity.getPlaybackUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPlaybackUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getThumbnailUrl());
        }
        if (entity.getRotation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRotation());
        }
        stmt.bindLong(12, entity.getWidth());
        stmt.bindLong(13, entity.getHeight());
        // Aspect ratio is bound as a double; it is read back with `getFloat`, so values round-trip
        // at float precision.
        stmt.bindDouble(14, entity.getAspectRatio());
        if (entity.getInstructor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getInstructor());
        }
        // Column 16, `timestamp`, receives the video's `lastUpdated` value, not a creation time.
        stmt.bindLong(16, entity.getLastUpdated());
        // The embedded category occupies columns 17–20. A missing category writes NULL into all
        // four, which the read paths treat as "no category" and turn back into null.
        final CachedCategory _tmp_2 = entity.getCategory();
        if (_tmp_2 != null) {
          if (_tmp_2.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2.getId());
          }
          if (_tmp_2.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_2.getName());
          }
          if (_tmp_2.getDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2.getDescription());
          }
          // A present category always writes its `lastUpdated` number, so a category with a null
          // id, name and description still reads back as a non-null object because this column is
          // non-NULL.
          stmt.bindLong(20, _tmp_2.getLastUpdated());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The embedded difficulty occupies columns 21–23, with the same all-NULL convention for a
        // missing difficulty as the category block above.
        final CachedDifficulty _tmp_3 = entity.getDifficulty();
        if (_tmp_3 != null) {
          if (_tmp_3.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_3.getId());
          }
          if (_tmp_3.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_3.getName());
          }
          stmt.bindLong(23, _tmp_3.getLastUpdated());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Binding is identical to `insertAdapter`'s; keep the two in step whenever a column is added
    // or moved.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<CachedVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `videos` (`id`,`studio_id`,`title`,`description`,`created`,`last_modified`,`popularity`,`duration_seconds`,`playback_url`,`thumbnail_url`,`rotation`,`width`,`height`,`aspect_ratio`,`instructor`,`timestamp`,`category_id`,`category_name`,`category_description`,`category_diff_timestamp`,`difficulty_id`,`difficulty_name`,`difficulty_diff_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideo entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        stmt.bindLong(2, entity.getStudioId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        final long _tmp = converters.fromDate(entity.getCreated());
        stmt.bindLong(5, _tmp);
        final long _tmp_1 = converters.fromDate(entity.getLastModified());
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, entity.getPopularity());
        stmt.bindLong(8, entity.getDurationSeconds());
        if (entity.getPlaybackUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPlaybackUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getThumbnailUrl());
        }
        if (entity.getRotation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRotation());
        }
        stmt.bindLong(12, entity.getWidth());
        stmt.bindLong(13, entity.getHeight());
        stmt.bindDouble(14, entity.getAspectRatio());
        if (entity.getInstructor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getInstructor());
        }
        stmt.bindLong(16, entity.getLastUpdated());
        final CachedCategory _tmp_2 = entity.getCategory();
        if (_tmp_2 != null) {
          if (_tmp_2.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2.getId());
          }
          if (_tmp_2.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_2.getName());
          }
          if (_tmp_2.getDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2.getDescription());
          }
          stmt.bindLong(20, _tmp_2.getLastUpdated());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final CachedDifficulty _tmp_3 = entity.getDifficulty();
        if (_tmp_3 != null) {
          if (_tmp_3.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_3.getId());
          }
          if (_tmp_3.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_3.getName());
          }
          stmt.bindLong(23, _tmp_3.getLastUpdated());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Only the id is needed, because the WHERE clause matches on `id` alone.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CachedVideo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `videos` WHERE `id` = ?";
      }

      // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a video without an
      // id removes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideo entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    // Sets every column, including `id` itself, from the entity; OR IGNORE makes a constraint
    // conflict skip the row instead of aborting the statement.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedVideo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `videos` SET `id` = ?,`studio_id` = ?,`title` = ?,`description` = ?,`created` = ?,`last_modified` = ?,`popularity` = ?,`duration_seconds` = ?,`playback_url` = ?,`thumbnail_url` = ?,`rotation` = ?,`width` = ?,`height` = ?,`aspect_ratio` = ?,`instructor` = ?,`timestamp` = ?,`category_id` = ?,`category_name` = ?,`category_description` = ?,`category_diff_timestamp` = ?,`difficulty_id` = ?,`difficulty_name` = ?,`difficulty_diff_timestamp` = ? WHERE `id` = ?";
      }

      // Positions 1–23 follow the same layout as the insert adapters; only position 24, the WHERE
      // id, is extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideo entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        stmt.bindLong(2, entity.getStudioId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        final long _tmp = converters.fromDate(entity.getCreated());
        stmt.bindLong(5, _tmp);
        final long _tmp_1 = converters.fromDate(entity.getLastModified());
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, entity.getPopularity());
        stmt.bindLong(8, entity.getDurationSeconds());
        if (entity.getPlaybackUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPlaybackUrl());
        }
        if (entity.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getThumbnailUrl());
        }
        if (entity.getRotation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getRotation());
        }
        stmt.bindLong(12, entity.getWidth());
        stmt.bindLong(13, entity.getHeight());
        stmt.bindDouble(14, entity.getAspectRatio());
        if (entity.getInstructor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getInstructor());
        }
        stmt.bindLong(16, entity.getLastUpdated());
        final CachedCategory _tmp_2 = entity.getCategory();
        if (_tmp_2 != null) {
          if (_tmp_2.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2.getId());
          }
          if (_tmp_2.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_2.getName());
          }
          if (_tmp_2.getDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2.getDescription());
          }
          stmt.bindLong(20, _tmp_2.getLastUpdated());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final CachedDifficulty _tmp_3 = entity.getDifficulty();
        if (_tmp_3 != null) {
          if (_tmp_3.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_3.getId());
          }
          if (_tmp_3.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_3.getName());
          }
          stmt.bindLong(23, _tmp_3.getLastUpdated());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The WHERE id is taken from the same entity as the SET id, so this update can never
        // change a row's key. A video whose id matches no row changes nothing, and `handle`
        // reports 0.
        if (entity.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getId());
        }
      }
    };
    // Removes all videos of one studio; bound and executed by `deleteByStudio`.
    this.deleteByStudioStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videos WHERE studio_id = ?";
        return _query;
      }
    };
    // Removes one studio's videos in one category; bound by `deleteByStudioCategory`.
    this.deleteByStudioAndCategoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videos WHERE studio_id = ? AND category_id = ?";
        return _query;
      }
    };
    // Used by `deleteAll`; it has no parameters to bind.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videos";
        return _query;
      }
    };
  }

  /**
   * Maps the current cursor row to a `CachedVideo` for raw queries whose column set is not known
   * in advance. It uses `getColumnIndex`, which returns -1 for an absent column, instead of
   * failing. Absent object columns become null and absent numeric columns become 0. For example, a
   * query selecting only `id` and `title` yields a video with `studioId` 0, `width` 0, null dates
   * and null category and difficulty. The caller owns the cursor and its position; this method
   * never moves or closes it.
   */
  private CachedVideo readVideo(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfStudioId = cursor.getColumnIndex("studio_id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfCreated = cursor.getColumnIndex("created");
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("last_modified");
    final int _cursorIndexOfPopularity = cursor.getColumnIndex("popularity");
    final int _cursorIndexOfDurationSeconds = cursor.getColumnIndex("duration_seconds");
    final int _cursorIndexOfPlaybackUrl = cursor.getColumnIndex("playback_url");
    final int _cursorIndexOfThumbnailUrl = cursor.getColumnIndex("thumbnail_url");
    final int _cursorIndexOfRotation = cursor.getColumnIndex("rotation");
    final int _cursorIndexOfWidth = cursor.getColumnIndex("width");
    final int _cursorIndexOfHeight = cursor.getColumnIndex("height");
    final int _cursorIndexOfAspectRatio = cursor.getColumnIndex("aspect_ratio");
    final int _cursorIndexOfInstructor = cursor.getColumnIndex("instructor");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfCategoryName = cursor.getColumnIndex("category_name");
    final int _cursorIndexOfCategoryDescription = cursor.getColumnIndex("category_description");
    final int _cursorIndexOfCategoryTimestamp = cursor.getColumnIndex("category_diff_timestamp");
    final int _cursorIndexOfDifficultyId = cursor.getColumnIndex("difficulty_id");
    final int _cursorIndexOfDifficultyName = cursor.getColumnIndex("difficulty_name");
    final int _cursorIndexOfDifficultyTimestamp = cursor.getColumnIndex("difficulty_diff_timestamp");
    final String _tmpId;
    // Each field follows the same pattern: -1 means the column was not selected; otherwise
    // `isNull` separates SQL NULL from a real string.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
    }
    // Numeric columns skip the `isNull` check and read the cursor value directly, so only an
    // absent column is guaranteed to give 0.
    final long _tmpStudioId;
    if (_cursorIndexOfStudioId == -1) {
      _tmpStudioId = 0;
    } else {
      _tmpStudioId = cursor.getLong(_cursorIndexOfStudioId);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    // An absent date column yields a null `Date`; a present one is always passed through
    // `converters.toDate`.
    final Date _tmpCreated;
    if (_cursorIndexOfCreated == -1) {
      _tmpCreated = null;
    } else {
      final long _tmp;
      _tmp = cursor.getLong(_cursorIndexOfCreated);
      _tmpCreated = converters.toDate(_tmp);
    }
    final Date _tmpLastModified;
    if (_cursorIndexOfLastModified == -1) {
      _tmpLastModified = null;
    } else {
      final long _tmp_1;
      _tmp_1 = cursor.getLong(_cursorIndexOfLastModified);
      _tmpLastModified = converters.toDate(_tmp_1);
    }
    final int _tmpPopularity;
    if (_cursorIndexOfPopularity == -1) {
      _tmpPopularity = 0;
    } else {
      _tmpPopularity = cursor.getInt(_cursorIndexOfPopularity);
    }
    final long _tmpDurationSeconds;
    if (_cursorIndexOfDurationSeconds == -1) {
      _tmpDurationSeconds = 0;
    } else {
      _tmpDurationSeconds = cursor.getLong(_cursorIndexOfDurationSeconds);
    }
    final String _tmpPlaybackUrl;
    if (_cursorIndexOfPlaybackUrl == -1) {
      _tmpPlaybackUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPlaybackUrl)) {
        _tmpPlaybackUrl = null;
      } else {
        _tmpPlaybackUrl = cursor.getString(_cursorIndexOfPlaybackUrl);
      }
    }
    final String _tmpThumbnailUrl;
    if (_cursorIndexOfThumbnailUrl == -1) {
      _tmpThumbnailUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
        _tmpThumbnailUrl = null;
      } else {
        _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
      }
    }
    final String _tmpRotation;
    if (_cursorIndexOfRotation == -1) {
      _tmpRotation = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRotation)) {
        _tmpRotation = null;
      } else {
        _tmpRotation = cursor.getString(_cursorIndexOfRotation);
      }
    }
    final int _tmpWidth;
    if (_cursorIndexOfWidth == -1) {
      _tmpWidth = 0;
    } else {
      _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
    }
    final int _tmpHeight;
    if (_cursorIndexOfHeight == -1) {
      _tmpHeight = 0;
    } else {
      _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
    }
    final float _tmpAspectRatio;
    if (_cursorIndexOfAspectRatio == -1) {
      _tmpAspectRatio = 0;
    } else {
      _tmpAspectRatio = cursor.getFloat(_cursorIndexOfAspectRatio);
    }
    final String _tmpInstructor;
    if (_cursorIndexOfInstructor == -1) {
      _tmpInstructor = null;
    } else {
      if (cursor.isNull(_cursorIndexOfInstructor)) {
        _tmpInstructor = null;
      } else {
        _tmpInstructor = cursor.getString(_cursorIndexOfInstructor);
      }
    }
    final long _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
    }
    // A category is built when at least one of its four columns is both selected and non-NULL; if
    // every one is absent or NULL, the video gets a null category, mirroring the all-NULL binding.
    // For example, a query selecting only `category_name` = "Yoga" yields `CachedCategory(null,
    // "Yoga", null, 0)`.
    final CachedCategory _tmpCategory;
    if (!((_cursorIndexOfCategoryId == -1 || cursor.isNull(_cursorIndexOfCategoryId))
        && (_cursorIndexOfCategoryName == -1 || cursor.isNull(_cursorIndexOfCategoryName))
        && (_cursorIndexOfCategoryDescription == -1 || cursor.isNull(_cursorIndexOfCategoryDescription))
        && (_cursorIndexOfCategoryTimestamp == -1 || cursor.isNull(_cursorIndexOfCategoryTimestamp)))) {
      final String _tmpId_1;
      if (_cursorIndexOfCategoryId == -1) {
        _tmpId_1 = null;
      } else {
        if (cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = cursor.getString(_cursorIndexOfCategoryId);
        }
      }
      final String _tmpName;
      if (_cursorIndexOfCategoryName == -1) {
        _tmpName = null;
      } else {
        if (cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfCategoryName);
        }
      }
      final String _tmpDescription_1;
      if (_cursorIndexOfCategoryDescription == -1) {
        _tmpDescription_1 = null;
      } else {
        if (cursor.isNull(_cursorIndexOfCategoryDescription)) {
          _tmpDescription_1 = null;
        } else {
          _tmpDescription_1 = cursor.getString(_cursorIndexOfCategoryDescription);
        }
      }
      // An absent category timestamp column falls back to 0, as the top-level numeric fields do.
      final long _tmpTimestamp_1;
      if (_cursorIndexOfCategoryTimestamp == -1) {
        _tmpTimestamp_1 = 0;
      } else {
        _tmpTimestamp_1 = cursor.getLong(_cursorIndexOfCategoryTimestamp);
      }
      _tmpCategory = new CachedCategory(_tmpId_1,_tmpName,_tmpDescription_1,_tmpTimestamp_1);
    } else {
      _tmpCategory = null;
    }
    // Same rule as for the category, over the three difficulty columns: any selected non-NULL one
    // produces an object, otherwise null.
    final CachedDifficulty _tmpDifficulty;
    if (!((_cursorIndexOfDifficultyId == -1 || cursor.isNull(_cursorIndexOfDifficultyId))
        && (_cursorIndexOfDifficultyName == -1 || cursor.isNull(_cursorIndexOfDifficultyName))
        && (_cursorIndexOfDifficultyTimestamp == -1 || cursor.isNull(_cursorIndexOfDifficultyTimestamp)))) {
      final String _tmpId_2;
      if (_cursorIndexOfDifficultyId == -1) {
        _tmpId_2 = null;
      } else {
        if (cursor.isNull(_cursorIndexOfDifficultyId)) {
          _tmpId_2 = null;
        } else {
          _tmpId_2 = cursor.getString(_cursorIndexOfDifficultyId);
        }
      }
      final String _tmpName_1;
      if (_cursorIndexOfDifficultyName == -1) {
        _tmpName_1 = null;
      } else {
        if (cursor.isNull(_cursorIndexOfDifficultyName)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = cursor.getString(_cursorIndexOfDifficultyName);
        }
      }
      final long _tmpTimestamp_2;
      if (_cursorIndexOfDifficultyTimestamp == -1) {
        _tmpTimestamp_2 = 0;
      } else {
        _tmpTimestamp_2 = cursor.getLong(_cursorIndexOfDifficultyTimestamp);
      }
      _tmpDifficulty = new CachedDifficulty(_tmpId_2,_tmpName_1,_tmpTimestamp_2);
    } else {
      _tmpDifficulty = null;
    }
    // Constructor argument order differs from column order: category and difficulty come before
    // the video's own timestamp, which is passed last.
    final CachedVideo _result = new CachedVideo(_tmpId,_tmpStudioId,_tmpTitle,_tmpDescription,_tmpCreated,_tmpLastModified,_tmpPopularity,_tmpDurationSeconds,_tmpPlaybackUrl,_tmpThumbnailUrl,_tmpRotation,_tmpWidth,_tmpHeight,_tmpAspectRatio,_tmpInstructor,_tmpCategory,_tmpDifficulty,_tmpTimestamp);
    return _result;
  }

  /**
   * Returns a `Flow` that runs the lookup and re-runs it every time Room reports a change to
   * `videos`, emitting the current row or null when no row has that id.
   */
  @Override
  public Flow<CachedVideo> findVideoById(String id) {
    final String _sql = "SELECT * FROM videos WHERE id = ?";
    // The query is acquired once and reused on every re-run of the `Flow`; it is released only in
    // `finalize` below, when the callable itself is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no `id = ?` comparison matches, so the flow then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"videos"}, new Callable<CachedVideo>() {
      @Override
      public CachedVideo call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // `SELECT *` must return every entity column, so missing columns throw here instead of
          // defaulting as in `readVideo`.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
          final int _cursorIndexOfPlaybackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_url");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
          final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
          final int _cursorIndexOfCategoryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "category_diff_timestamp");
          final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_id");
          final int _cursorIndexOfDifficultyName = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_name");
          final int _cursorIndexOfDifficultyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_diff_timestamp");
          final CachedVideo _result;
          // Only the first row is read; an empty result gives null instead of an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpStudioId;
            _tmpStudioId = _cursor.getLong(_cursorIndexOfStudioId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Unlike `readVideo`, the date columns here are always present, so both dates always
            // come from `converters.toDate`.
            final Date _tmpCreated;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = converters.toDate(_tmp);
            final Date _tmpLastModified;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpLastModified = converters.toDate(_tmp_1);
            final int _tmpPopularity;
            _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
            final long _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
            final String _tmpPlaybackUrl;
            if (_cursor.isNull(_cursorIndexOfPlaybackUrl)) {
              _tmpPlaybackUrl = null;
            } else {
              _tmpPlaybackUrl = _cursor.getString(_cursorIndexOfPlaybackUrl);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRotation;
            if (_cursor.isNull(_cursorIndexOfRotation)) {
              _tmpRotation = null;
            } else {
              _tmpRotation = _cursor.getString(_cursorIndexOfRotation);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final String _tmpInstructor;
            if (_cursor.isNull(_cursorIndexOfInstructor)) {
              _tmpInstructor = null;
            } else {
              _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final CachedCategory _tmpCategory;
            // The category is null only when all four category columns are NULL; a single non-NULL
            // one, such as the timestamp written for every present category, produces an object.
            if (!(_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryDescription) && _cursor.isNull(_cursorIndexOfCategoryTimestamp))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCategoryName);
              }
              final String _tmpDescription_1;
              if (_cursor.isNull(_cursorIndexOfCategoryDescription)) {
                _tmpDescription_1 = null;
              } else {
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfCategoryDescription);
              }
              final long _tmpTimestamp_1;
              _tmpTimestamp_1 = _cursor.getLong(_cursorIndexOfCategoryTimestamp);
              _tmpCategory = new CachedCategory(_tmpId_1,_tmpName,_tmpDescription_1,_tmpTimestamp_1);
            } else {
              _tmpCategory = null;
            }
            final CachedDifficulty _tmpDifficulty;
            // Same all-NULL test for the three difficulty columns.
            if (!(_cursor.isNull(_cursorIndexOfDifficultyId) && _cursor.isNull(_cursorIndexOfDifficultyName) && _cursor.isNull(_cursorIndexOfDifficultyTimestamp))) {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfDifficultyId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfDifficultyId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfDifficultyName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfDifficultyName);
              }
              final long _tmpTimestamp_2;
              _tmpTimestamp_2 = _cursor.getLong(_cursorIndexOfDifficultyTimestamp);
              _tmpDifficulty = new CachedDifficulty(_tmpId_2,_tmpName_1,_tmpTimestamp_2);
            } else {
              _tmpDifficulty = null;
            }
            _result = new CachedVideo(_tmpId,_tmpStudioId,_tmpTitle,_tmpDescription,_tmpCreated,_tmpLastModified,_tmpPopularity,_tmpDurationSeconds,_tmpPlaybackUrl,_tmpThumbnailUrl,_tmpRotation,_tmpWidth,_tmpHeight,_tmpAspectRatio,_tmpInstructor,_tmpCategory,_tmpDifficulty,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in `finally` releases the cursor on every re-run, even when mapping a row
          // throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only once the callable is no longer reachable, because the flow
      // may need it for any later re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the insert off the caller's thread as a suspending call and wraps it in an explicit
   * transaction. If `insertAndReturnId` throws, `setTransactionSuccessful` is skipped and
   * `endTransaction` rolls back. The result is the row id the adapter reports for the new row.
   */
  @Override
  public Object insert(final CachedVideo video, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertAdapter.insertAndReturnId(video);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Suspending update of one video by id; the result is the number of rows the adapter changed, 0
   * when no row matched or the update was ignored.
   */
  @Override
  public Object update(final CachedVideo video, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // `_total` starts at 0 and receives the count from `handle`; it becomes the method's
          // result only once the transaction is marked successful.
          _total +=updateAdapter.handle(video);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the inherited implementation; called from inside the transaction below.
  private Object superSaveAll(List videos, Continuation continuation) {
    // The lambda in `upsertAll` reaches the inherited behaviour through this helper; calling
    // `dao.upsertAll` there would instead re-enter the override below and recurse without end.
    return super.upsertAll(videos, continuation);
  }

  /**
   * Runs the inherited `upsertAll` inside one Room transaction, so all writes it makes for the
   * list commit together or are rolled back together. The transaction-scoped continuation `__cont`
   * is handed on so the inherited code suspends within that transaction.
   */
  @Override
  public Object upsertAll(final List<? extends CachedVideo> videos, final Continuation<? super Unit> arg1) {
    final VideoDaoImpl dao = this;
    return RoomDatabaseKt.withTransaction(database, (__cont) -> dao.superSaveAll(videos, __cont), arg1);
  }

  /**
   * Deletes every video of the given studio in one transaction and returns how many rows were
   * removed, 0 when the studio has none.
   */
  @Override
  public Object deleteByStudio(final long studioId, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binding happens before the transaction begins; the statement is released in `finally`,
        // after the transaction ends, so it is returned for reuse whether or not the delete
        // succeeds.
        final SupportSQLiteStatement _stmt = deleteByStudioStatement.acquire();
        _stmt.bindLong(1, studioId);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByStudioStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Deletes one studio's videos in a single category and returns the removed row count.
   */
  @Override
  public Object deleteByStudioCategory(final long studioId, final String categoryId,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByStudioAndCategoryStatement.acquire();
        _stmt.bindLong(1, studioId);
        int _argIndex = 2;
        // A null `categoryId` binds NULL, and `category_id = NULL` is never true in SQL, so the
        // call then deletes nothing and returns 0, even for videos stored without a category.
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryId);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByStudioAndCategoryStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Empties the table in one transaction and returns the number of rows that were removed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Wraps a caller-built query in a `Flow` that re-runs whenever `videos` changes. Only that table
   * is observed, so changes to other tables named in the query do not trigger a new emission.
   */
  @Override
  protected Flow<List<CachedVideo>> observeVideoRaw(final SupportSQLiteQuery query) {
    return CoroutinesRoom.createFlow(database, false, new String[] {"videos"}, new Callable<List<CachedVideo>>() {
      @Override
      public List<CachedVideo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // The list is sized to the row count up front; a query with no matches emits an empty
          // list, not null.
          final List<CachedVideo> _result = new ArrayList<CachedVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedVideo _item;
            // `readVideo` tolerates queries that select only some columns, which `findVideoById`'s
            // strict mapping would reject.
            _item = readVideo(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Exposes a caller-built query as a paging source factory. Each `create` call returns a fresh
   * `LimitOffsetDataSource` over the `videos` table, so paging can replace an invalidated source
   * with a new one.
   */
  @Override
  protected DataSource.Factory<Integer, CachedVideo> pagedVideoRaw(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, CachedVideo>() {
      @Override
      public LimitOffsetDataSource<CachedVideo> create() {
        return new LimitOffsetDataSource<CachedVideo>(database, query, false, true, "videos") {
          @Override
          protected List<CachedVideo> convertRows(Cursor cursor) {
            // Called for each loaded page; it maps every row of that page's cursor with
            // `readVideo` and leaves closing the cursor to the data source.
            final List<CachedVideo> _result = new ArrayList<CachedVideo>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CachedVideo _item;
              _item = readVideo(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Always returns the same immutable empty list, so callers receive no classes and cannot add to
   * the result.
   */
  public static List<Class<?>> none() {
    return Collections.emptyList();
  }
}

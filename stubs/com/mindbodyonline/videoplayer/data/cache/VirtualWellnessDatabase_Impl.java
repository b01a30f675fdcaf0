// Stand-in's Room implementation: what Room 2.6.1 would generate for the VirtualWellnessDatabase stand-in beside it
// (there is no annotation processing in this build). Tables from the entities in app.cache2, DAOs from app.dao.
package com.mindbodyonline.videoplayer.data.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.DifficultyDao;
import app.dao.DifficultyDaoImpl;
import app.dao.StudioCategoryDao;
import app.dao.StudioCategoryDaoImpl;
import app.dao.VideoDao;
import app.dao.VideoDaoImpl;
import app.dao.VideoStateDao;
import app.dao.VideoStateDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualWellnessDatabase_Impl extends VirtualWellnessDatabase {
  private volatile DifficultyDao _difficultyDao;

  private volatile CategoryDao _categoryDao;

  private volatile StudioCategoryDao _studioCategoryDao;

  private volatile VideoStateDao _videoStateDao;

  private volatile VideoDao _videoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `diff_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `difficulties` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `diff_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `studio_categories` (`studio_id` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `count` INTEGER NOT NULL, `aggregated_timestamp` INTEGER NOT NULL, PRIMARY KEY(`studio_id`, `category_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `studio_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `duration_seconds` INTEGER NOT NULL, `playback_url` TEXT NOT NULL, `thumbnail_url` TEXT, `rotation` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `aspect_ratio` REAL NOT NULL, `instructor` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_description` TEXT NOT NULL, `category_diff_timestamp` INTEGER NOT NULL, `difficulty_id` TEXT NOT NULL, `difficulty_name` TEXT NOT NULL, `difficulty_diff_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_state` (`videoId` TEXT NOT NULL, `videoState` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35d5b8507863ea177d53b625628ceb3b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `difficulties`");
        db.execSQL("DROP TABLE IF EXISTS `studio_categories`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        db.execSQL("DROP TABLE IF EXISTS `video_state`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("diff_timestamp", new TableInfo.Column("diff_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(app.cache2.CachedCategory).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsDifficulties = new HashMap<String, TableInfo.Column>(3);
        _columnsDifficulties.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDifficulties.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDifficulties.put("diff_timestamp", new TableInfo.Column("diff_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDifficulties = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDifficulties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDifficulties = new TableInfo("difficulties", _columnsDifficulties, _foreignKeysDifficulties, _indicesDifficulties);
        final TableInfo _existingDifficulties = TableInfo.read(db, "difficulties");
        if (!_infoDifficulties.equals(_existingDifficulties)) {
          return new RoomOpenHelper.ValidationResult(false, "difficulties(app.cache2.CachedDifficulty).\n"
                  + " Expected:\n" + _infoDifficulties + "\n"
                  + " Found:\n" + _existingDifficulties);
        }
        final HashMap<String, TableInfo.Column> _columnsStudioCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsStudioCategories.put("studio_id", new TableInfo.Column("studio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategories.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategories.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategories.put("aggregated_timestamp", new TableInfo.Column("aggregated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioCategories = new TableInfo("studio_categories", _columnsStudioCategories, _foreignKeysStudioCategories, _indicesStudioCategories);
        final TableInfo _existingStudioCategories = TableInfo.read(db, "studio_categories");
        if (!_infoStudioCategories.equals(_existingStudioCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "studio_categories(app.cache2.CachedAggregatedCategory).\n"
                  + " Expected:\n" + _infoStudioCategories + "\n"
                  + " Found:\n" + _existingStudioCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(23);
        _columnsVideos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("studio_id", new TableInfo.Column("studio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("duration_seconds", new TableInfo.Column("duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("playback_url", new TableInfo.Column("playback_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("rotation", new TableInfo.Column("rotation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("instructor", new TableInfo.Column("instructor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("category_description", new TableInfo.Column("category_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("category_diff_timestamp", new TableInfo.Column("category_diff_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("difficulty_id", new TableInfo.Column("difficulty_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("difficulty_name", new TableInfo.Column("difficulty_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("difficulty_diff_timestamp", new TableInfo.Column("difficulty_diff_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos(app.cache2.CachedVideo).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoState = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoState.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoState.put("videoState", new TableInfo.Column("videoState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoState.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoState = new TableInfo("video_state", _columnsVideoState, _foreignKeysVideoState, _indicesVideoState);
        final TableInfo _existingVideoState = TableInfo.read(db, "video_state");
        if (!_infoVideoState.equals(_existingVideoState)) {
          return new RoomOpenHelper.ValidationResult(false, "video_state(app.cache2.CachedVideoState).\n"
                  + " Expected:\n" + _infoVideoState + "\n"
                  + " Found:\n" + _existingVideoState);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "35d5b8507863ea177d53b625628ceb3b", "584dd947fee7b28ac53e961ce425c75e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories","difficulties","studio_categories","videos","video_state");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `difficulties`");
      _db.execSQL("DELETE FROM `studio_categories`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `video_state`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DifficultyDao.class, DifficultyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StudioCategoryDao.class, StudioCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoStateDao.class, VideoStateDaoImpl.getRequiredConverters());
    // Takes VideoDaoImpl.none() where Room's generated code asks each DAO implementation for
    // getRequiredConverters().
    _typeConvertersMap.put(VideoDao.class, VideoDaoImpl.none());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public DifficultyDao difficultyDao() {
    if (_difficultyDao != null) {
      return _difficultyDao;
    } else {
      synchronized(this) {
        if(_difficultyDao == null) {
          _difficultyDao = new DifficultyDaoImpl(this);
        }
        return _difficultyDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public StudioCategoryDao studioCategoryDao() {
    if (_studioCategoryDao != null) {
      return _studioCategoryDao;
    } else {
      synchronized(this) {
        if(_studioCategoryDao == null) {
          _studioCategoryDao = new StudioCategoryDaoImpl(this);
        }
        return _studioCategoryDao;
      }
    }
  }

  @Override
  public VideoStateDao videoStateDao() {
    if (_videoStateDao != null) {
      return _videoStateDao;
    } else {
      synchronized(this) {
        if(_videoStateDao == null) {
          _videoStateDao = new VideoStateDaoImpl(this);
        }
        return _videoStateDao;
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDaoImpl(this);
        }
        return _videoDao;
      }
    }
  }

}

/*
 * Room's concrete implementation of DeviceMusicDB. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, validates and opens the single device_music table, then hands it to the
 * configured SQLite helper factory. The invalidation tracker watches that same table,
 * clearAllTables empties it, and deviceMusicDao lazily creates one DeviceMusicDaoImpl tied to this
 * database.
 */
package com.mk.music_picker.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.music.dao.DeviceMusicDao;
import app.music.dao.DeviceMusicDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceMusicDB_Impl extends DeviceMusicDB {
  // Volatile backing field for the lazily created DAO, read without locking in deviceMusicDao.
  private volatile DeviceMusicDao _deviceMusicDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 10. The two hash strings passed after it are checked
    // against the hash stored in room_master_table to decide whether the on-disk schema matches
    // this code.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uri is the primary key, so two rows can't share a URI, and all three columns reject
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_music` (`uri` TEXT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash in Room's bookkeeping table so later opens can
        // compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7830290629802acbc699561734f14d2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: only the data table is dropped, and then every registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `device_music`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker set up on it before callbacks
        // run, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table. Each column gives name, type, not-null flag, primary key
        // position (1 for uri, 0 for the others), default value and origin, with no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsDeviceMusic = new HashMap<String, TableInfo.Column>(3);
        _columnsDeviceMusic.put("uri", new TableInfo.Column("uri", "TEXT", true, 1, null, 1));
        _columnsDeviceMusic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDeviceMusic.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceMusic = new TableInfo("device_music", _columnsDeviceMusic, _foreignKeysDeviceMusic, _indicesDeviceMusic);
        final TableInfo _existingDeviceMusic = TableInfo.read(_db, "device_music");
        // Any difference from the table read from disk returns a failed result whose message shows
        // both the expected and the found table.
        if (! _infoDeviceMusic.equals(_existingDeviceMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "device_music(com.mk.music_picker.data.models.DeviceMusic).\n"
                  + " Expected:\n" + _infoDeviceMusic + "\n"
                  + " Found:\n" + _existingDeviceMusic);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7830290629802acbc699561734f14d2", "2dc2be8ab80b3f1461e521ff3cfb2b55");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally closes the transaction even when execSQL throws, and without
      // setTransactionSuccessful the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_music`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file, and VACUUM then shrinks it.
      // VACUUM is skipped while an enclosing transaction is still open, because SQLite does not
      // allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _viewTables = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    // There are no views or shadow tables; device_music is the only observed table.
    return new InvalidationTracker(this, _viewTables, _shadowTablesMap, "device_music");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(DeviceMusicDao.class, DeviceMusicDaoImpl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so schema changes fall to the
    // destructive fallback set in getDatabase.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public DeviceMusicDao deviceMusicDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO, and the second
    // check under the lock ensures that only one DeviceMusicDaoImpl is made.
    if (_deviceMusicDao != null) {
      return _deviceMusicDao;
    } else {
      synchronized(this) {
        if(_deviceMusicDao == null) {
          _deviceMusicDao = new DeviceMusicDaoImpl(this);
        }
        return _deviceMusicDao;
      }
    }
  }
}

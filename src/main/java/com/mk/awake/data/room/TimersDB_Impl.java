/*
 * Implements TimersDB on Room with one timers table at schema version 12. createOpenHelper passes
 * a RoomOpenHelper delegate to the configured factory. That delegate creates, drops and validates
 * the schema and handles the create and open events. onOpen keeps the opened database and starts
 * invalidation tracking on timers. clearAllTables deletes every row and then compacts the file.
 * getTimerDao builds its DAO on first use and returns that same object afterwards.
 */
package com.mk.awake.data.room;

import dao.TimerDao;
import dao.TimerDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TimersDB_Impl extends TimersDB {
  /**
   * Holds the DAO once created. It is volatile so that getTimerDao()'s read without the lock never
   * sees a partly built object.
   */
  private volatile TimerDao _timerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // createAllTables() and onValidateSchema() must describe the same timers layout. The first hash after this callback equals
    // createAllTables()'s inserted hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Unlike the other columns, title and desc may be null. onValidateSchema() marks them with false to
        // match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`title` TEXT, `desc` TEXT, `created` TEXT NOT NULL, `time` INTEGER NOT NULL, `status` TEXT NOT NULL, `template` INTEGER NOT NULL, `actionTimeStamps` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row keyed 42 in room_master_table stores the schema hash. RoomOpenHelper compares it
        // with both hashes passed to its constructor and accepts either.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash given to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90ab52ee7810e9a222c1cad38753c6b6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops timers, then forwards to each callback's onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `timers`");
        // mCallbacks can be null when none were registered, hence the guard before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = TimersDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Called only when the file is newly created, after createAllTables, and hands the event
        // to each registered callback.
        final List<? extends RoomDatabase.Callback> _callbacks = TimersDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and internalInitInvalidationTracker are handled before callbacks, so callbacks run after both.
        TimersDB_Impl.this.mDatabase = db;
        TimersDB_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = TimersDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before migrating. The timers schema has no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Of the eight columns, time and template are INTEGER and the rest are TEXT. id alone has
        // primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsTimers = new HashMap<String, TableInfo.Column>(8);
        _columnsTimers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTimers.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsTimers.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsTimers.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTimers.put("template", new TableInfo.Column("template", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("actionTimeStamps", new TableInfo.Column("actionTimeStamps", "TEXT", true, 0, null, 1));
        _columnsTimers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimers = new TableInfo("timers", _columnsTimers, _foreignKeysTimers, _indicesTimers);
        // The stored table's columns, foreign keys and indices are all read, and all three must
        // equal the expected layout for validation to pass.
        final TableInfo _existingTimers = TableInfo.read(db, "timers");
        if (!_infoTimers.equals(_existingTimers)) {
          // The message shows the expected and the found layout side by side, and Room then will
          // not use the database.
          return new RoomOpenHelper.ValidationResult(false, "timers(com.mk.awake.data.models.Timer).\n"
                  + " Expected:\n" + _infoTimers + "\n"
                  + " Found:\n" + _existingTimers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "90ab52ee7810e9a222c1cad38753c6b6", "2e80a768ae8148fe909577974a7bfe08");
    // Builds the SQLite helper around _openCallback, so each lifecycle event from the file reaches
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker reports changes to timers only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "timers");
  }

  @Override
  public void clearAllTables() {
    // The delete and VACUUM block, so this throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Clears all rows but keeps the table. The transaction undoes the delete if it fails.
      _db.execSQL("DELETE FROM `timers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction
      // remains.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records which converter classes TimerDaoImpl needs, keyed by the TimerDao interface.
    _typeConvertersMap.put(TimerDao.class, TimerDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, because there are no auto-migrations and so no specs to supply.
    final HashSet<Class<? extends AutoMigrationSpec>> __autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return __autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so this returns an empty list.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public TimerDao getTimerDao() {
    // After the DAO exists, this read returns it with no lock. Before that, the synchronized block
    // checks again so that only one TimerDaoImpl is created.
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDaoImpl(this);
        }
        return _timerDao;
      }
    }
  }
}

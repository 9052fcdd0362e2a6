/*
 * Implements StopwatchesDB on Room with one stopwatches table at schema version 12.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, then asks the configured factory for the SQLite helper that drives it. When the database
 * opens, onOpen records it and starts invalidation tracking for stopwatches. clearAllTables
 * empties the table off the main thread. getStopwatchDao creates the DAO once and then returns the
 * same instance.
 */
package com.mk.awake.data.room;

import dao.StopwatchDao;
import dao.StopwatchDaoImpl;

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

public final class StopwatchesDB_Impl extends StopwatchesDB {
  /**
   * Volatile so that a thread reading it outside the lock in getStopwatchDao() sees a fully
   * constructed DAO.
   */
  private volatile StopwatchDao _stopwatchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The CREATE in createAllTables() and the column list in onValidateSchema() must agree. The first hash after this callback
    // repeats createAllTables()'s insert.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // All eight columns are NOT NULL, and id is the primary key. onValidateSchema() expects exactly this set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stopwatches` (`title` TEXT NOT NULL, `desc` TEXT NOT NULL, `created` TEXT NOT NULL, `laps` TEXT NOT NULL, `breaks` TEXT NOT NULL, `status` TEXT NOT NULL, `cloud` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps its schema hash in this table, one row keyed 42. RoomOpenHelper checks the
        // stored hash against both constructor hashes and accepts either.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This must stay equal to the first hash given to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bcc740fbe698f990ade89ec2381e644')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops stopwatches first, then runs every registered callback's onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `stopwatches`");
        // mCallbacks may be null, so the loop runs only when callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = StopwatchesDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only for a newly created file, after createAllTables has built the schema, and
        // passes the event to every callback.
        final List<? extends RoomDatabase.Callback> _callbacks = StopwatchesDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Assigns mDatabase and calls internalInitInvalidationTracker before any callback runs.
        StopwatchesDB_Impl.this.mDatabase = db;
        StopwatchesDB_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = StopwatchesDB_Impl.this.mCallbacks;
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
        // Deletes any Room FTS content-sync triggers before migrating. No FTS table exists in this
        // schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives the name, the type, a NOT NULL flag and a primary-key position. Only
        // id has position 1, and cloud is the sole INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsStopwatches = new HashMap<String, TableInfo.Column>(8);
        _columnsStopwatches.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("laps", new TableInfo.Column("laps", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("breaks", new TableInfo.Column("breaks", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("cloud", new TableInfo.Column("cloud", "INTEGER", true, 0, null, 1));
        _columnsStopwatches.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStopwatches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStopwatches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStopwatches = new TableInfo("stopwatches", _columnsStopwatches, _foreignKeysStopwatches, _indicesStopwatches);
        // Reads columns, foreign keys and indices from the stored table. equals then needs all
        // three to match, so an extra column or index fails.
        final TableInfo _existingStopwatches = TableInfo.read(db, "stopwatches");
        if (!_infoStopwatches.equals(_existingStopwatches)) {
          // On mismatch the message lists both layouts, and Room treats the stored schema as
          // invalid and stops opening.
          return new RoomOpenHelper.ValidationResult(false, "stopwatches(com.mk.awake.data.models.Stopwatch).\n"
                  + " Expected:\n" + _infoStopwatches + "\n"
                  + " Found:\n" + _existingStopwatches);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9bcc740fbe698f990ade89ec2381e644", "4899b8116c09f86d02e03cf3edf03a0d");
    // Ties _openCallback to the SQLite helper, so database lifecycle events reach the delegate,
    // using the name and context from the Room configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables and no views to follow. Changes are tracked
    // on stopwatches alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stopwatches");
  }

  @Override
  public void clearAllTables() {
    // Blocking work follows, so calling this from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes all rows but not the table, and commits only if the delete succeeds.
      _db.execSQL("DELETE FROM `stopwatches`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Always runs after the transaction ends. A full WAL checkpoint moves logged changes into
      // the database file, and the returned cursor is closed right away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converter classes that StopwatchDaoImpl requires, keyed by its DAO interface.
    _typeConvertersMap.put(StopwatchDao.class, StopwatchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, because no auto-migrations exist.
    final HashSet<Class<? extends AutoMigrationSpec>> __autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return __autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list: this database declares no automatic migrations.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public StopwatchDao getStopwatchDao() {
    // Double-checked creation. The unlocked read covers the common case, and the recheck inside
    // synchronized(this) stops a second instance when two threads arrive together.
    if (_stopwatchDao != null) {
      return _stopwatchDao;
    } else {
      synchronized(this) {
        if(_stopwatchDao == null) {
          _stopwatchDao = new StopwatchDaoImpl(this);
        }
        return _stopwatchDao;
      }
    }
  }
}

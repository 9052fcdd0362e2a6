/*
 * Implements CanceledAlarmsDB on Room with one canceled_alarm table at schema version 1.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and passes it to the configured SQLite open-helper factory. onOpen stores the open
 * database and starts invalidation tracking for canceled_alarm. The DAO is created once, on first
 * request, and kept for the life of this database object.
 */
package com.mk.awake.data.room;

import dao.CanceledAlarmDao;
import dao.CanceledAlarmDaoImpl;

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

public final class CanceledAlarmsDB_Impl extends CanceledAlarmsDB {
  /**
   * Cached DAO. It is volatile so that the unlocked read in getCanceledAlarmDao() sees a fully
   * built instance.
   */
  private volatile CanceledAlarmDao _canceledAlarmDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // createAllTables(), dropAllTables() and onValidateSchema() must describe the same canceled_alarm layout. The first hash after this
    // callback equals the one createAllTables() inserts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Must match the columns checked in onValidateSchema(): three TEXT NOT NULL columns, with id as the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `canceled_alarm` (`alarmId` TEXT NOT NULL, `time` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row, keyed 42. RoomOpenHelper compares its stored hash with
        // the two hashes given to the constructor and accepts either one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b8d908b7c3cecb9bb19db1a08d791c5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only canceled_alarm and leaves room_master_table in place. The registered
        // callbacks then hear of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `canceled_alarm`");
        final List<? extends RoomDatabase.Callback> _callbacks = CanceledAlarmsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs when the database file is first created, after createAllTables, and forwards to
        // each registered callback.
        final List<? extends RoomDatabase.Callback> _callbacks = CanceledAlarmsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and internalInitInvalidationTracker is called before any callback, so callbacks run after both.
        CanceledAlarmsDB_Impl.this.mDatabase = db;
        CanceledAlarmsDB_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = CanceledAlarmsDB_Impl.this.mCallbacks;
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
        // Removes Room's FTS content-sync triggers before migrations run. This schema declares no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // In each Column, true marks NOT NULL and the fourth argument is the primary-key position.
        // Here only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsCanceledAlarm = new HashMap<String, TableInfo.Column>(3);
        _columnsCanceledAlarm.put("alarmId", new TableInfo.Column("alarmId", "TEXT", true, 0, null, 1));
        _columnsCanceledAlarm.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsCanceledAlarm.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCanceledAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCanceledAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCanceledAlarm = new TableInfo("canceled_alarm", _columnsCanceledAlarm, _foreignKeysCanceledAlarm, _indicesCanceledAlarm);
        // TableInfo.read loads the live columns, foreign keys and indices, so equals compares the
        // whole expected layout with the stored one.
        final TableInfo _existingCanceledAlarm = TableInfo.read(db, "canceled_alarm");
        if (!_infoCanceledAlarm.equals(_existingCanceledAlarm)) {
          // The false result carries both the expected and the found layout, and Room then refuses
          // to use the database.
          return new RoomOpenHelper.ValidationResult(false, "canceled_alarm(com.mk.awake.data.models.CanceledAlarm).\n"
                  + " Expected:\n" + _infoCanceledAlarm + "\n"
                  + " Found:\n" + _existingCanceledAlarm);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b8d908b7c3cecb9bb19db1a08d791c5", "3d625fedde34623480b48cf47e8536c2");
    // The SQLite helper's callback is _openCallback, so every create, upgrade and open event
    // reaches the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches canceled_alarm only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "canceled_alarm");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the table. Running inside a transaction means a failure rolls
      // the delete back.
      _db.execSQL("DELETE FROM `canceled_alarm`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete failed. A full WAL checkpoint copies pending pages into the main
      // file, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converter classes that CanceledAlarmDaoImpl reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CanceledAlarmDao.class, CanceledAlarmDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so the set of required specs is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> __autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return __autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, because no automatic migrations are defined.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public CanceledAlarmDao getCanceledAlarmDao() {
    // Once the DAO exists, this fast path skips the lock. Otherwise the synchronized block checks
    // again, so two racing threads still create only one instance.
    if (_canceledAlarmDao != null) {
      return _canceledAlarmDao;
    } else {
      synchronized(this) {
        if(_canceledAlarmDao == null) {
          _canceledAlarmDao = new CanceledAlarmDaoImpl(this);
        }
        return _canceledAlarmDao;
      }
    }
  }
}

package com.mk.awake.data.room;

import dao.StopwatchDao;
import dao.StopwatchDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.h_2;
import m1.m0_2;
import m1.o0_2;
import m1.q_2;

import q1.i_2;
import q1.j_2;

public final class StopwatchesDB_Impl extends StopwatchesDB {
  private volatile StopwatchDao _stopwatchDao;

  @Override
  protected j_2 h(h_2 config) {
    // The CREATE in a() and the column list in g() must agree. The first hash after this callback
    // repeats a()'s insert.
    final o0_2 _openCallback = new o0_2(config, new o0_2.b_2(12) {
      @Override
      public void a(i_2 db) {
        // All eight columns are NOT NULL, and id is the primary key. g() expects exactly this set.
        db.t("CREATE TABLE IF NOT EXISTS `stopwatches` (`title` TEXT NOT NULL, `desc` TEXT NOT NULL, `created` TEXT NOT NULL, `laps` TEXT NOT NULL, `breaks` TEXT NOT NULL, `status` TEXT NOT NULL, `cloud` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This must stay equal to the first hash given to the o0_2 constructor.
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bcc740fbe698f990ade89ec2381e644')");
      }

      @Override
      public void b(i_2 db) {
        // Drops stopwatches first, then runs every registered callback's b.
        db.t("DROP TABLE IF EXISTS `stopwatches`");
        final List<? extends m0_2.b_2> _callbacks = StopwatchesDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(i_2 db) {
        final List<? extends m0_2.b_2> _callbacks = StopwatchesDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(i_2 db) {
        // Assigns field a and calls w before any callback runs.
        StopwatchesDB_Impl.this.a = db;
        StopwatchesDB_Impl.this.w(db);
        final List<? extends m0_2.b_2> _callbacks = StopwatchesDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(i_2 db) {
      }

      @Override
      public void f(i_2 db) {
        o1.b_2.b(db);
      }

      @Override
      public o0_2.c_2 g(i_2 db) {
        // Capacity 8 matches the eight columns. In each entry the boolean mirrors NOT NULL, and
        // the fourth argument is 1 only for id.
        final HashMap<String, o1.e_2.a_2> _columnsStopwatches = new HashMap<String, o1.e_2.a_2>(8);
        _columnsStopwatches.put("title", new o1.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("desc", new o1.e_2.a_2("desc", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("created", new o1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("laps", new o1.e_2.a_2("laps", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("breaks", new o1.e_2.a_2("breaks", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("status", new o1.e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsStopwatches.put("cloud", new o1.e_2.a_2("cloud", "INTEGER", true, 0, null, 1));
        _columnsStopwatches.put("id", new o1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysStopwatches = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesStopwatches = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoStopwatches = new o1.e_2("stopwatches", _columnsStopwatches, _foreignKeysStopwatches, _indicesStopwatches);
        final o1.e_2 _existingStopwatches = o1.e_2.a(db, "stopwatches");
        // A mismatch returns false with the expected and found layouts. An equal layout returns
        // true with no message.
        if (!_infoStopwatches.equals(_existingStopwatches)) {
          return new o0_2.c_2(false, "stopwatches(com.mk.awake.data.models.Stopwatch).\n"
                  + " Expected:\n" + _infoStopwatches + "\n"
                  + " Found:\n" + _existingStopwatches);
        }
        return new o0_2.c_2(true, null);
      }
    }, "9bcc740fbe698f990ade89ec2381e644", "4899b8116c09f86d02e03cf3edf03a0d");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, and stopwatches is the only table name passed.
    return new q_2(this, _shadowTablesMap, _viewTables, "stopwatches");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to whatever converters StopwatchDaoImpl reports as required.
    _typeConvertersMap.put(StopwatchDao.class, StopwatchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> __autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return __autoMigrationSpecsSet;
  }

  @Override
  public List<n1.a_2> j(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    return Arrays.asList(new n1.a_2[0]);
  }

  @Override
  public StopwatchDao getStopwatchDao() {
    // The volatile field is read first without a lock. The locked recheck allows only one
    // StopwatchDaoImpl per database object.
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

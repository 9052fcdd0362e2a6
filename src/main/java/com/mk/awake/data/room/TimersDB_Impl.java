package com.mk.awake.data.room;

import dao.TimerDao;
import dao.TimerDaoImpl;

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

public final class TimersDB_Impl extends TimersDB {
  private volatile TimerDao _timerDao;

  @Override
  protected j_2 h(h_2 config) {
    // a() and g() must describe the same timers layout. The first hash after this callback equals
    // a()'s inserted hash.
    final o0_2 _openCallback = new o0_2(config, new o0_2.b_2(12) {
      @Override
      public void a(i_2 db) {
        // Unlike the other columns, title and desc may be null. g() marks them with false to
        // match.
        db.t("CREATE TABLE IF NOT EXISTS `timers` (`title` TEXT, `desc` TEXT, `created` TEXT NOT NULL, `time` INTEGER NOT NULL, `status` TEXT NOT NULL, `template` INTEGER NOT NULL, `actionTimeStamps` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash given to the o0_2 constructor.
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90ab52ee7810e9a222c1cad38753c6b6')");
      }

      @Override
      public void b(i_2 db) {
        // Drops timers, then forwards to each callback's b.
        db.t("DROP TABLE IF EXISTS `timers`");
        final List<? extends m0_2.b_2> _callbacks = TimersDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(i_2 db) {
        final List<? extends m0_2.b_2> _callbacks = TimersDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(i_2 db) {
        // Field a and w are handled before callbacks, so callbacks run after both.
        TimersDB_Impl.this.a = db;
        TimersDB_Impl.this.w(db);
        final List<? extends m0_2.b_2> _callbacks = TimersDB_Impl.this.h;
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
        // Capacity 8 equals the column count. The third argument tracks NOT NULL, and the fourth
        // is 1 only for the primary key id.
        final HashMap<String, o1.e_2.a_2> _columnsTimers = new HashMap<String, o1.e_2.a_2>(8);
        _columnsTimers.put("title", new o1.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsTimers.put("desc", new o1.e_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsTimers.put("created", new o1.e_2.a_2("created", "TEXT", true, 0, null, 1));
        _columnsTimers.put("time", new o1.e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("status", new o1.e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsTimers.put("template", new o1.e_2.a_2("template", "INTEGER", true, 0, null, 1));
        _columnsTimers.put("actionTimeStamps", new o1.e_2.a_2("actionTimeStamps", "TEXT", true, 0, null, 1));
        _columnsTimers.put("id", new o1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysTimers = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesTimers = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoTimers = new o1.e_2("timers", _columnsTimers, _foreignKeysTimers, _indicesTimers);
        final o1.e_2 _existingTimers = o1.e_2.a(db, "timers");
        // Returns false with both layouts when the live table differs in any column, key or index.
        if (!_infoTimers.equals(_existingTimers)) {
          return new o0_2.c_2(false, "timers(com.mk.awake.data.models.Timer).\n"
                  + " Expected:\n" + _infoTimers + "\n"
                  + " Found:\n" + _existingTimers);
        }
        return new o0_2.c_2(true, null);
      }
    }, "90ab52ee7810e9a222c1cad38753c6b6", "2e80a768ae8148fe909577974a7bfe08");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered, and timers is the only table name.
    return new q_2(this, _shadowTablesMap, _viewTables, "timers");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters come from TimerDaoImpl.getRequiredConverters.
    _typeConvertersMap.put(TimerDao.class, TimerDaoImpl.getRequiredConverters());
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
  public TimerDao getTimerDao() {
    // The fast path reads the volatile field without a lock. The locked recheck creates at most
    // one TimerDaoImpl.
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

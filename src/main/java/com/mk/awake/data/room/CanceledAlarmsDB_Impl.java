package com.mk.awake.data.room;

import dao.CanceledAlarmDao;
import dao.CanceledAlarmDaoImpl;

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

public final class CanceledAlarmsDB_Impl extends CanceledAlarmsDB {
  private volatile CanceledAlarmDao _canceledAlarmDao;

  @Override
  protected j_2 h(h_2 config) {
    // a(), b() and g() must describe the same canceled_alarm layout. The first hash after this
    // callback equals the one a() inserts.
    final o0_2 _openCallback = new o0_2(config, new o0_2.b_2(1) {
      @Override
      public void a(i_2 db) {
        // Must match the columns checked in g(): three TEXT NOT NULL columns, with id as the
        // primary key.
        db.t("CREATE TABLE IF NOT EXISTS `canceled_alarm` (`alarmId` TEXT NOT NULL, `time` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the o0_2 constructor.
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b8d908b7c3cecb9bb19db1a08d791c5')");
      }

      @Override
      public void b(i_2 db) {
        // The table is dropped before callbacks run, so every callback sees it already gone.
        db.t("DROP TABLE IF EXISTS `canceled_alarm`");
        final List<? extends m0_2.b_2> _callbacks = CanceledAlarmsDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(i_2 db) {
        final List<? extends m0_2.b_2> _callbacks = CanceledAlarmsDB_Impl.this.h;
        if (_callbacks != null) {
          for (m0_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(i_2 db) {
        // Field a is set and w is called before any callback, so callbacks run after both.
        CanceledAlarmsDB_Impl.this.a = db;
        CanceledAlarmsDB_Impl.this.w(db);
        final List<? extends m0_2.b_2> _callbacks = CanceledAlarmsDB_Impl.this.h;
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
        // Capacity 3 equals the column count. The fourth argument is 1 only for id, the single
        // primary key column.
        final HashMap<String, o1.e_2.a_2> _columnsCanceledAlarm = new HashMap<String, o1.e_2.a_2>(3);
        _columnsCanceledAlarm.put("alarmId", new o1.e_2.a_2("alarmId", "TEXT", true, 0, null, 1));
        _columnsCanceledAlarm.put("time", new o1.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsCanceledAlarm.put("id", new o1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        final HashSet<o1.e_2.c_2> _foreignKeysCanceledAlarm = new HashSet<o1.e_2.c_2>(0);
        final HashSet<o1.e_2.e_3> _indicesCanceledAlarm = new HashSet<o1.e_2.e_3>(0);
        final o1.e_2 _infoCanceledAlarm = new o1.e_2("canceled_alarm", _columnsCanceledAlarm, _foreignKeysCanceledAlarm, _indicesCanceledAlarm);
        final o1.e_2 _existingCanceledAlarm = o1.e_2.a(db, "canceled_alarm");
        // Any difference from the live table in columns, keys or indices fails the check, and both
        // layouts go into the message.
        if (!_infoCanceledAlarm.equals(_existingCanceledAlarm)) {
          return new o0_2.c_2(false, "canceled_alarm(com.mk.awake.data.models.CanceledAlarm).\n"
                  + " Expected:\n" + _infoCanceledAlarm + "\n"
                  + " Found:\n" + _existingCanceledAlarm);
        }
        return new o0_2.c_2(true, null);
      }
    }, "3b8d908b7c3cecb9bb19db1a08d791c5", "3d625fedde34623480b48cf47e8536c2");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are passed, and canceled_alarm is the only table name.
    return new q_2(this, _shadowTablesMap, _viewTables, "canceled_alarm");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CanceledAlarmDao.class, CanceledAlarmDaoImpl.getRequiredConverters());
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
  public CanceledAlarmDao getCanceledAlarmDao() {
    // Double-checked locking on the volatile field allows at most one CanceledAlarmDaoImpl per
    // database object.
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

package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.CanceledAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m1.j_2;
import m1.k_2;
import m1.m0_2;
import m1.p0_2;
import m1.v0_2;

import q1.m_2;

import wf.w_2;

/**
 * Maps table canceled_alarm, whose three columns alarmId, time and id are all bound and read as
 * strings. A null field is bound with n0 and comes back as null when read.
 */
public final class CanceledAlarmDaoImpl implements CanceledAlarmDao {
  private final m0_2 __db;

  private final k_2<CanceledAlarm> __insertionAdapterOfCanceledAlarm;

  private final j_2<CanceledAlarm> __deletionAdapterOfCanceledAlarm;

  private final j_2<CanceledAlarm> __updateAdapterOfCanceledAlarm;

  private final v0_2 __preparedStmtOfDeleteByAlarmId;

  private final v0_2 __preparedStmtOfDeleteAll;

  public CanceledAlarmDaoImpl(final m0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCanceledAlarm = new k_2<CanceledAlarm>(__db) {
      @Override
      public String e() {
        // OR REPLACE makes a row that hits a uniqueness constraint overwrite the stored one
        // instead of failing, which is what the interface promises for insert.
        return "INSERT OR REPLACE INTO `canceled_alarm` (`alarmId`,`time`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void i(final m_2 statement, final CanceledAlarm value) {
        if (value.getAlarmId() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getAlarmId());
        }
        if (value.getTime() == null) {
          statement.n0(2);
        } else {
          statement.u(2, value.getTime());
        }
        if (value.getId() == null) {
          statement.n0(3);
        } else {
          statement.u(3, value.getId());
        }
      }
    };
    this.__deletionAdapterOfCanceledAlarm = new j_2<CanceledAlarm>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `canceled_alarm` WHERE `id` = ?";
      }

      @Override
      public void i(final m_2 statement, final CanceledAlarm value) {
        if (value.getId() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCanceledAlarm = new j_2<CanceledAlarm>(__db) {
      @Override
      public String e() {
        // OR ABORT makes a constraint conflict stop the statement rather than replace a different
        // row.
        return "UPDATE OR ABORT `canceled_alarm` SET `alarmId` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void i(final m_2 statement, final CanceledAlarm value) {
        if (value.getAlarmId() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getAlarmId());
        }
        if (value.getTime() == null) {
          statement.n0(2);
        } else {
          statement.u(2, value.getTime());
        }
        if (value.getId() == null) {
          statement.n0(3);
        } else {
          statement.u(3, value.getId());
        }
        // The id is bound twice. Index 3 sets the new value and index 4 is the WHERE key, so the
        // row is found by the entity's own id.
        if (value.getId() == null) {
          statement.n0(4);
        } else {
          statement.u(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByAlarmId = new v0_2(__db) {
      @Override
      public String e() {
        // Deletes every entry with this alarmId, so duplicates all go at once. A null bound here
        // never matches, because = against NULL is not true.
        final String _query = "DELETE FROM canceled_alarm WHERE alarmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new v0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM canceled_alarm";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CanceledAlarm canceledAlarm, final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        // B() is reached only if the adapter call returns normally. i() runs in finally either
        // way, so a throwing insert never reaches B().
        __db.e();
        try {
          __insertionAdapterOfCanceledAlarm.j(canceledAlarm);
          __db.B();
          return w_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        // The statement is taken before the try and handed back through h() in finally, after i(),
        // on success and failure alike.
        final m_2 _stmt = __preparedStmtOfDeleteAll.b();
        __db.e();
        try {
          _stmt.v();
          __db.B();
          return w_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<CanceledAlarm>> observeAll() {
    final String _sql = "SELECT * FROM canceled_alarm";
    // The statement is not released inside call(), only in finalize(), so every run of call() can
    // reuse the same bound statement.
    final p0_2 _statement = p0_2.k(_sql, 0);
    return __db.m().d(new String[]{"canceled_alarm"}, false, new Callable<List<CanceledAlarm>>() {
      @Override
      public List<CanceledAlarm> call() throws Exception {
        // The cursor is closed in finally even if reading a row throws.
        final Cursor _cursor = o1.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlarmId = o1.a_2.e(_cursor, "alarmId");
          final int _cursorIndexOfTime = o1.a_2.e(_cursor, "time");
          final int _cursorIndexOfId = o1.a_2.e(_cursor, "id");
          // The capacity comes from the row count. An empty table yields an empty list, never
          // null.
          final List<CanceledAlarm> _result = new ArrayList<CanceledAlarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CanceledAlarm _item;
            final String _tmpAlarmId;
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new CanceledAlarm(_tmpAlarmId,_tmpTime,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.D();
      }
    });
  }

  @Override
  public Object deleteByAlarmId(final String alarmId, final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        final m_2 _stmt = __preparedStmtOfDeleteByAlarmId.b();
        // A null alarmId is bound as NULL, which matches no row, so nothing is deleted.
        if (alarmId == null) {
          _stmt.n0(1);
        } else {
          _stmt.u(1, alarmId);
        }
        __db.e();
        try {
          _stmt.v();
          __db.B();
          return w_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteByAlarmId.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByAlarmId(final String alarmId, final ag.d_2<? super CanceledAlarm> continuation) {
    final String _sql = "SELECT * FROM canceled_alarm WHERE alarmId = ?";
    // This statement serves a single read, so it is released in finally rather than in a
    // finalize() as in observeAll.
    final p0_2 _statement = p0_2.k(_sql, 1);
    if (alarmId == null) {
      _statement.n0(1);
    } else {
      _statement.u(1, alarmId);
    }
    final CancellationSignal _cancellationSignal = o1.b_2.a();
    return m1.f_2.a(__db, false, _cancellationSignal, new Callable<CanceledAlarm>() {
      @Override
      public CanceledAlarm call() throws Exception {
        final Cursor _cursor = o1.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlarmId = o1.a_2.e(_cursor, "alarmId");
          final int _cursorIndexOfTime = o1.a_2.e(_cursor, "time");
          final int _cursorIndexOfId = o1.a_2.e(_cursor, "id");
          final CanceledAlarm _result;
          // Only the first row is read. With several entries for one alarm and no ORDER BY, which
          // one comes back is not fixed. No row gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpAlarmId;
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result = new CanceledAlarm(_tmpAlarmId,_tmpTime,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.D();
        }
      }
    }, continuation);
  }
}

package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.data.models.WatchStatusConverters;
import com.mk.awake.util.SessionState;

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
 * Maps table stopwatches. laps and breaks are stored as strings built by convertTimes, status as
 * the string from convertStatus, and cloud as 0 or 1.
 */
public final class StopwatchDaoImpl implements StopwatchDao {
  private final m0_2 __db;

  private final k_2<Stopwatch> __insertionAdapterOfStopwatch;

  private final j_2<Stopwatch> __deletionAdapterOfStopwatch;

  private final j_2<Stopwatch> __updateAdapterOfStopwatch;

  private final v0_2 __preparedStmtOfDeleteAll;

  public StopwatchDaoImpl(final m0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStopwatch = new k_2<Stopwatch>(__db) {
      @Override
      public String e() {
        // OR REPLACE means inserting a stopwatch that conflicts on a uniqueness constraint
        // overwrites the stored row.
        return "INSERT OR REPLACE INTO `stopwatches` (`title`,`desc`,`created`,`laps`,`breaks`,`status`,`cloud`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final m_2 statement, final Stopwatch value) {
        if (value.getTitle() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.n0(2);
        } else {
          statement.u(2, value.getDesc());
        }
        if (value.getCreated() == null) {
          statement.n0(3);
        } else {
          statement.u(3, value.getCreated());
        }
        final String _tmp;
        _tmp = WatchStatusConverters.convertTimes(value.getLaps());
        // A null string from the converter is stored as NULL, and on read revertTimes then
        // receives null.
        if (_tmp == null) {
          statement.n0(4);
        } else {
          statement.u(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = WatchStatusConverters.convertTimes(value.getBreaks());
        if (_tmp_1 == null) {
          statement.n0(5);
        } else {
          statement.u(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WatchStatusConverters.convertStatus(value.getStatus());
        if (_tmp_2 == null) {
          statement.n0(6);
        } else {
          statement.u(6, _tmp_2);
        }
        final int _tmp_3;
        // cloud is a primitive boolean and is never null: true binds 1 and false binds 0. On read,
        // any nonzero int counts as true.
        _tmp_3 = value.getCloud() ? 1 : 0;
        statement.M(7, _tmp_3);
        if (value.getId() == null) {
          statement.n0(8);
        } else {
          statement.u(8, value.getId());
        }
      }
    };
    this.__deletionAdapterOfStopwatch = new j_2<Stopwatch>(__db) {
      @Override
      public String e() {
        // Deletion matches on id alone; the other fields of the given stopwatch play no part.
        return "DELETE FROM `stopwatches` WHERE `id` = ?";
      }

      @Override
      public void i(final m_2 statement, final Stopwatch value) {
        if (value.getId() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStopwatch = new j_2<Stopwatch>(__db) {
      @Override
      public String e() {
        // OR ABORT stops the statement on a constraint conflict. id is bound at 8 as the new value
        // and at 9 as the WHERE key.
        return "UPDATE OR ABORT `stopwatches` SET `title` = ?,`desc` = ?,`created` = ?,`laps` = ?,`breaks` = ?,`status` = ?,`cloud` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void i(final m_2 statement, final Stopwatch value) {
        if (value.getTitle() == null) {
          statement.n0(1);
        } else {
          statement.u(1, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.n0(2);
        } else {
          statement.u(2, value.getDesc());
        }
        if (value.getCreated() == null) {
          statement.n0(3);
        } else {
          statement.u(3, value.getCreated());
        }
        final String _tmp;
        _tmp = WatchStatusConverters.convertTimes(value.getLaps());
        if (_tmp == null) {
          statement.n0(4);
        } else {
          statement.u(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = WatchStatusConverters.convertTimes(value.getBreaks());
        if (_tmp_1 == null) {
          statement.n0(5);
        } else {
          statement.u(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WatchStatusConverters.convertStatus(value.getStatus());
        if (_tmp_2 == null) {
          statement.n0(6);
        } else {
          statement.u(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getCloud() ? 1 : 0;
        statement.M(7, _tmp_3);
        if (value.getId() == null) {
          statement.n0(8);
        } else {
          statement.u(8, value.getId());
        }
        if (value.getId() == null) {
          statement.n0(9);
        } else {
          statement.u(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new v0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM stopwatches";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final Stopwatch stopwatch, final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfStopwatch.j(stopwatch);
          __db.B();
          return w_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Stopwatch stopwatch, final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfStopwatch.j(stopwatch);
          __db.B();
          return w_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Stopwatch[] stopwatches, final ag.d_2<? super w_2> continuation) {
    return m1.f_2.b(__db, true, new Callable<w_2>() {
      @Override
      public w_2 call() throws Exception {
        __db.e();
        try {
          // The whole array goes through one k() call inside the same e(), B() and i() bracket
          // that single writes use.
          __deletionAdapterOfStopwatch.k(stopwatches);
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
  public LiveData<List<Stopwatch>> getInactiveStopwatches(final String status) {
    // LIKE rather than =: % and _ in status act as wildcards, and ASCII case is ignored. A null
    // status matches nothing.
    final String _sql = "SELECT * FROM stopwatches WHERE status LIKE ?";
    final p0_2 _statement = p0_2.k(_sql, 1);
    if (status == null) {
      _statement.n0(1);
    } else {
      _statement.u(1, status);
    }
    return __db.m().d(new String[]{"stopwatches"}, false, new Callable<List<Stopwatch>>() {
      @Override
      public List<Stopwatch> call() throws Exception {
        final Cursor _cursor = o1.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = o1.a_2.e(_cursor, "title");
          final int _cursorIndexOfDesc = o1.a_2.e(_cursor, "desc");
          final int _cursorIndexOfCreated = o1.a_2.e(_cursor, "created");
          final int _cursorIndexOfLaps = o1.a_2.e(_cursor, "laps");
          final int _cursorIndexOfBreaks = o1.a_2.e(_cursor, "breaks");
          final int _cursorIndexOfStatus = o1.a_2.e(_cursor, "status");
          final int _cursorIndexOfCloud = o1.a_2.e(_cursor, "cloud");
          final int _cursorIndexOfId = o1.a_2.e(_cursor, "id");
          // An empty result gives an empty list, never null.
          final List<Stopwatch> _result = new ArrayList<Stopwatch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stopwatch _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final List<String> _tmpLaps;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLaps)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLaps);
            }
            _tmpLaps = WatchStatusConverters.revertTimes(_tmp);
            final List<String> _tmpBreaks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBreaks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBreaks);
            }
            _tmpBreaks = WatchStatusConverters.revertTimes(_tmp_1);
            final SessionState _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = WatchStatusConverters.revertStatus(_tmp_2);
            final boolean _tmpCloud;
            final int _tmp_3;
            // cloud is read without a null check, unlike the text columns.
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloud);
            _tmpCloud = _tmp_3 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Stopwatch(_tmpTitle,_tmpDesc,_tmpCreated,_tmpLaps,_tmpBreaks,_tmpStatus,_tmpCloud,_tmpId);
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
  public LiveData<Stopwatch> getActiveStopwatch(final String status) {
    // Returns the oldest stopwatch by created whose status does not match. NULLs sort first in
    // ascending order, so a row with null created wins. A row with null status is never returned,
    // since NOT LIKE on NULL is not true.
    final String _sql = "SELECT * FROM stopwatches WHERE status NOT LIKE ? ORDER BY created LIMIT 1";
    final p0_2 _statement = p0_2.k(_sql, 1);
    if (status == null) {
      _statement.n0(1);
    } else {
      _statement.u(1, status);
    }
    return __db.m().d(new String[]{"stopwatches"}, false, new Callable<Stopwatch>() {
      @Override
      public Stopwatch call() throws Exception {
        final Cursor _cursor = o1.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = o1.a_2.e(_cursor, "title");
          final int _cursorIndexOfDesc = o1.a_2.e(_cursor, "desc");
          final int _cursorIndexOfCreated = o1.a_2.e(_cursor, "created");
          final int _cursorIndexOfLaps = o1.a_2.e(_cursor, "laps");
          final int _cursorIndexOfBreaks = o1.a_2.e(_cursor, "breaks");
          final int _cursorIndexOfStatus = o1.a_2.e(_cursor, "status");
          final int _cursorIndexOfCloud = o1.a_2.e(_cursor, "cloud");
          final int _cursorIndexOfId = o1.a_2.e(_cursor, "id");
          final Stopwatch _result;
          // With no matching row, observers receive null.
          if (_cursor.moveToFirst()) {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final List<String> _tmpLaps;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLaps)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLaps);
            }
            _tmpLaps = WatchStatusConverters.revertTimes(_tmp);
            final List<String> _tmpBreaks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBreaks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBreaks);
            }
            _tmpBreaks = WatchStatusConverters.revertTimes(_tmp_1);
            final SessionState _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = WatchStatusConverters.revertStatus(_tmp_2);
            final boolean _tmpCloud;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloud);
            _tmpCloud = _tmp_3 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result = new Stopwatch(_tmpTitle,_tmpDesc,_tmpCreated,_tmpLaps,_tmpBreaks,_tmpStatus,_tmpCloud,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement bound in getActiveStopwatch. It is kept until then because every
        // run of call() uses it again.
        _statement.D();
      }
    });
  }
}

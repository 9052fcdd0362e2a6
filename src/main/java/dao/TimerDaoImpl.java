package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import ag.d_2;

import com.mk.awake.data.models.Timer;
import com.mk.awake.data.models.TimerStatusConverters;
import com.mk.awake.util.TaskState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import m1.f_2;
import m1.j_2;
import m1.k_2;
import m1.m0_2;
import m1.p0_2;
import m1.v0_2;

import o1.a_2;
import o1.b_2;

import q1.m_2;

import wf.w_2;

/**
 * Maps Timer rows of the timers table; every write goes through f_2.b with a Callable and the
 * caller's continuation.
 */
public final class TimerDaoImpl implements TimerDao {
  private final m0_2 database;

  private final k_2<Timer> insertionAdapter;

  private final j_2<Timer> deletionAdapter;

  private final j_2<Timer> updateAdapter;

  private final v0_2 deleteAllStatement;

  public TimerDaoImpl(m0_2 database) {
    this.database = database;
    insertionAdapter = new k_2<Timer>(database) {
      @Override
      public String e() {
        // OR REPLACE makes a conflicting row be overwritten instead of failing. Placeholder order
        // must match the bind indexes 1 to 8 in i below.
        return "INSERT OR REPLACE INTO `timers` (`title`,`desc`,`created`,`time`,`status`,`template`,`actionTimeStamps`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement, Timer entity) {
        if (entity.getTitle() == null) {
          statement.n0(1);
        } else {
          statement.u(1, entity.getTitle());
        }
        if (entity.getDesc() == null) {
          statement.n0(2);
        } else {
          statement.u(2, entity.getDesc());
        }
        if (entity.getCreated() == null) {
          statement.n0(3);
        } else {
          statement.u(3, entity.getCreated());
        }
        // Time is a primitive long, so it needs no null branch.
        statement.M(4, entity.getTime());
        final String _tmp = TimerStatusConverters.convertTimerStatus(entity.getStatus());
        if (_tmp == null) {
          statement.n0(5);
        } else {
          statement.u(5, _tmp);
        }
        // Template is stored as 1 or 0; getAll reads any non-zero value as true.
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.M(6, _tmp_1);
        // Timestamps are stored as the single string from convertTimes; getAll turns it back with
        // revertTimes.
        final String _tmp_2 = TimerStatusConverters.convertTimes(entity.getActionTimeStamps());
        if (_tmp_2 == null) {
          statement.n0(7);
        } else {
          statement.u(7, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.n0(8);
        } else {
          statement.u(8, entity.getId());
        }
      }
    };
    deletionAdapter = new j_2<Timer>(database) {
      @Override
      public String e() {
        // Rows are matched on id alone; the other fields of the passed Timer play no part.
        return "DELETE FROM `timers` WHERE `id` = ?";
      }

      @Override
      public void i(m_2 statement, Timer entity) {
        if (entity.getId() == null) {
          statement.n0(1);
        } else {
          statement.u(1, entity.getId());
        }
      }
    };
    updateAdapter = new j_2<Timer>(database) {
      @Override
      public String e() {
        // OR ABORT makes a constraint conflict abort the statement. The id is set to the value it
        // is matched on, so it never changes here.
        return "UPDATE OR ABORT `timers` SET `title` = ?,`desc` = ?,`created` = ?,`time` = ?,`status` = ?,`template` = ?,`actionTimeStamps` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void i(m_2 statement, Timer entity) {
        if (entity.getTitle() == null) {
          statement.n0(1);
        } else {
          statement.u(1, entity.getTitle());
        }
        if (entity.getDesc() == null) {
          statement.n0(2);
        } else {
          statement.u(2, entity.getDesc());
        }
        if (entity.getCreated() == null) {
          statement.n0(3);
        } else {
          statement.u(3, entity.getCreated());
        }
        statement.M(4, entity.getTime());
        final String _tmp = TimerStatusConverters.convertTimerStatus(entity.getStatus());
        if (_tmp == null) {
          statement.n0(5);
        } else {
          statement.u(5, _tmp);
        }
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.M(6, _tmp_1);
        final String _tmp_2 = TimerStatusConverters.convertTimes(entity.getActionTimeStamps());
        if (_tmp_2 == null) {
          statement.n0(7);
        } else {
          statement.u(7, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.n0(8);
        } else {
          statement.u(8, entity.getId());
        }
        // The id is bound a second time for the WHERE clause.
        if (entity.getId() == null) {
          statement.n0(9);
        } else {
          statement.u(9, entity.getId());
        }
      }
    };
    deleteAllStatement = new v0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM timers";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no extra converter classes, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final d_2<? super w_2> continuation) {
    return f_2.b(database, true, new Callable<w_2>() {
      @Override
      public w_2 call() {
        // The statement comes from deleteAllStatement and goes back to it through h in the finally
        // block.
        final m_2 _stmt = deleteAllStatement.b();
        database.e();
        try {
          _stmt.v();
          // Reached only when the statement ran without throwing.
          database.B();
          return w_2.a;
        } finally {
          // Runs even when the work throws; h then hands the statement back in every case.
          database.i();
          deleteAllStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Timer[] timer, final d_2<? super w_2> continuation) {
    return f_2.b(database, true, new Callable<w_2>() {
      @Override
      public w_2 call() {
        database.e();
        try {
          // The whole array goes through one e() and i() pair; an empty array deletes nothing.
          deletionAdapter.k(timer);
          database.B();
          return w_2.a;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Timer timer, final d_2<? super w_2> continuation) {
    return f_2.b(database, true, new Callable<w_2>() {
      @Override
      public w_2 call() {
        database.e();
        try {
          updateAdapter.j(timer);
          database.B();
          return w_2.a;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Timer>> getAll() {
    final String _sql = "SELECT * FROM timers";
    // The query has no placeholders, so zero arguments are declared.
    final p0_2 _statement = p0_2.k(_sql, 0);
    // The table list names what this query reads; it must change if the query reads other tables.
    return database.m().d(new String[]{"timers"}, false, new Callable<List<Timer>>() {
      @Override
      public List<Timer> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, so the column order of SELECT * does not
          // matter.
          final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
          final int _cursorIndexOfDesc = a_2.e(_cursor, "desc");
          final int _cursorIndexOfCreated = a_2.e(_cursor, "created");
          final int _cursorIndexOfTime = a_2.e(_cursor, "time");
          final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
          final int _cursorIndexOfTemplate = a_2.e(_cursor, "template");
          final int _cursorIndexOfActionTimeStamps = a_2.e(_cursor, "actionTimeStamps");
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          // Capacity matches the row count, so the list does not grow while filling.
          final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final long _tmpTime;
            // Read with no null check, matching the primitive field.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final TaskState _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // A null status string is passed on as is; revertTimerStatus reverses
            // convertTimerStatus from the write path.
            _tmpStatus = TimerStatusConverters.revertTimerStatus(_tmp);
            final boolean _tmpTemplate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTemplate);
            _tmpTemplate = _tmp_1 != 0;
            final List<String> _tmpActionTimeStamps;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActionTimeStamps)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActionTimeStamps);
            }
            _tmpActionTimeStamps = TimerStatusConverters.revertTimes(_tmp_2);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // Argument order must follow the Timer constructor, not the column order of the query.
            final Timer _item = new Timer(_tmpTitle,_tmpDesc,_tmpCreated,_tmpTime,_tmpStatus,_tmpTemplate,_tmpActionTimeStamps,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even if a converter throws partway through.
          _cursor.close();
        }
      }

      // Releases the query once the LiveData callable is collected.
      @Override
      protected void finalize() {
        _statement.D();
      }
    });
  }

  @Override
  public Object insert(final Timer timer, final d_2<? super w_2> continuation) {
    return f_2.b(database, true, new Callable<w_2>() {
      @Override
      public w_2 call() {
        database.e();
        try {
          // Same e(), B(), i() bracket as update; j takes the single Timer.
          insertionAdapter.j(timer);
          database.B();
          return w_2.a;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }
}

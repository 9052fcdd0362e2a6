/*
 * Stores Timer objects in the timers table of a Room database. The constructor builds the insert,
 * delete and update adapters and a shared delete-all statement once. Each write method wraps one
 * of them in beginTransaction, setTransactionSuccessful and endTransaction, so a throw before
 * setTransactionSuccessful leaves the table unchanged. getAll returns LiveData that reruns its
 * query whenever the invalidation tracker reports a change to timers. Status and action time
 * stamps pass through TimerStatusConverters in both directions, so the bind methods and the read
 * loop must agree on column meaning.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import com.mk.awake.data.models.Timer;
import com.mk.awake.data.models.TimerStatusConverters;
import com.mk.awake.util.TaskState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Maps Timer rows of the timers table; every write goes through CoroutinesRoom.execute with a Callable and the
 * caller's continuation.
 */
public final class TimerDaoImpl implements TimerDao {
  /**
   * Runs the transactions and queries; every adapter and the shared statement are tied to this
   * same instance.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Timer> insertionAdapter;

  /**
   * Matches on id alone; a Timer whose id is null binds NULL, and since id = NULL is never true in
   * SQL, nothing is deleted for it.
   */
  private final EntityDeletionOrUpdateAdapter<Timer> deletionAdapter;

  /**
   * Used only by update; like the deletion adapter it finds the row by id, so a null id updates
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Timer> updateAdapter;

  /**
   * A reusable DELETE FROM timers statement that deleteAll borrows with acquire and returns with
   * release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public TimerDaoImpl(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<Timer>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be overwritten instead of failing. Placeholder order
        // must match the bind indexes 1 to 8 in bind below.
        return "INSERT OR REPLACE INTO `timers` (`title`,`desc`,`created`,`time`,`status`,`template`,`actionTimeStamps`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind indexes follow the column list in createQuery: 1 title, 2 desc, 3 created, 4 time, 5
      // status, 6 template, 7 actionTimeStamps, 8 id; each nullable text value binds NULL when
      // absent.
      @Override
      public void bind(SupportSQLiteStatement statement, Timer entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesc());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreated());
        }
        // time has no null branch and is always bound as a long.
        statement.bindLong(4, entity.getTime());
        // The status is stored as the string convertTimerStatus returns; a null result is stored
        // as NULL.
        final String _tmp = TimerStatusConverters.convertTimerStatus(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads any
        // non-zero value back as true.
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // The whole list becomes one string from convertTimes, which revertTimes turns back into a
        // list in getAll.
        final String _tmp_2 = TimerStatusConverters.convertTimes(entity.getActionTimeStamps());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    deletionAdapter = new EntityDeletionOrUpdateAdapter<Timer>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `timers` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Timer entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<Timer>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. Index 8 writes the
        // same id that index 9 matches, so the key stays unchanged.
        return "UPDATE OR ABORT `timers` SET `title` = ?,`desc` = ?,`created` = ?,`time` = ?,`status` = ?,`template` = ?,`actionTimeStamps` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Timer entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDesc());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCreated());
        }
        statement.bindLong(4, entity.getTime());
        final String _tmp = TimerStatusConverters.convertTimerStatus(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.getTemplate() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final String _tmp_2 = TimerStatusConverters.convertTimes(entity.getActionTimeStamps());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
        // The id is bound a second time for the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of timers is removed.
        final String _query = "DELETE FROM timers";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes; the converters here are reached only through static calls on
   * TimerStatusConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom treat this work as a transaction, while the callable still
    // brackets its own work with begin and end.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement comes from deleteAllStatement and goes back to it through release in the
        // finally block.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The count of removed rows is not used, so an empty table still completes normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when the work throws; release then hands the statement back in every case.
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Timer[] timer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The whole array goes through one beginTransaction() and endTransaction() pair; an
          // empty array deletes nothing.
          deletionAdapter.handleMultiple(timer);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Timer timer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The count of matched rows is dropped, so updating a Timer that has no stored row
          // finishes without error and changes nothing.
          updateAdapter.handle(timer);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Timer>> getAll() {
    final String _sql = "SELECT * FROM timers";
    // The query has zero bind arguments and is acquired once per getAll call, then reused by every
    // rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing timers ties the LiveData to that table, and false runs each query outside a
    // transaction; the callable runs again after each reported change.
    return database.getInvalidationTracker().createLiveData(new String[]{"timers"}, false, new Callable<List<Timer>>() {
      @Override
      public List<Timer> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once per run rather than per row, and a missing column
          // throws here before any row is read.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfActionTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTimeStamps");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the row count; an empty table gives an empty list, not null.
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
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final TaskState _tmpStatus;
            final String _tmp;
            // A NULL status is still passed to revertTimerStatus, which decides the Timer's status
            // for that case.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = TimerStatusConverters.revertTimerStatus(_tmp);
            final boolean _tmpTemplate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTemplate);
            // Any non-zero value counts as true, so 1 and 5 both give true and 0 gives false.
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
            // Constructor arguments follow the insert's column order: title, desc, created, time,
            // status, template, actionTimeStamps, id.
            final Timer _item = new Timer(_tmpTitle,_tmpDesc,_tmpCreated,_tmpTime,_tmpStatus,_tmpTemplate,_tmpActionTimeStamps,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws partway through the
          // loop.
          _cursor.close();
        }
      }

      // Releases the query once the LiveData callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final Timer timer, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // Same beginTransaction(), setTransactionSuccessful(), endTransaction() bracket as
          // update; insert takes the single Timer.
          insertionAdapter.insert(timer);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}

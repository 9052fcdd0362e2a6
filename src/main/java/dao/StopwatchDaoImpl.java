/*
 * Persists Stopwatch objects in the stopwatches table through Room. The constructor prepares
 * insert, update and delete adapters plus a reusable delete-all statement. Each suspending write
 * wraps one of these in a transaction and runs it through CoroutinesRoom.execute with the caller's
 * Continuation. The laps, breaks and status fields pass through WatchStatusConverters as strings
 * on the way in and out, and cloud is stored as 1 or 0. The two observers return LiveData that
 * re-run a status-filtered query whenever the table changes, so a status argument only matches
 * rows whose stored string, as produced by convertStatus, compares equal to it under LIKE.
 */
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
import kotlin.coroutines.Continuation;

/**
 * Every write goes through CoroutinesRoom.execute with the transactional flag set, and both read
 * paths build Stopwatch from the same eight columns in the same order.
 */
public final class StopwatchDaoImpl implements StopwatchDao {
  /**
   * Shared database whose transactions and invalidation tracker are used by every method below.
   */
  private final RoomDatabase __db;

  /**
   * The OR REPLACE clause deletes a row that conflicts on a unique or primary key and writes this
   * one instead, so insert also overwrites a stored stopwatch that has the same id.
   */
  private final EntityInsertionAdapter<Stopwatch> __insertionAdapterOfStopwatch;

  /**
   * Matches rows on id alone; every other field of the passed Stopwatch is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Stopwatch> __deletionAdapterOfStopwatch;

  /**
   * Rewrites every column of the row whose id matches; see its bind method for why the id itself
   * cannot change.
   */
  private final EntityDeletionOrUpdateAdapter<Stopwatch> __updateAdapterOfStopwatch;

  /**
   * Parameterless statement reused by deleteAll through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StopwatchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStopwatch = new EntityInsertionAdapter<Stopwatch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stopwatches` (`title`,`desc`,`created`,`laps`,`breaks`,`status`,`cloud`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // The eight placeholders follow the column list (title, desc, created, laps, breaks, status,
      // cloud, id). The update adapter repeats this order, so both SQL strings and both bind
      // methods must change together.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Stopwatch value) {
        if (value.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDesc());
        }
        if (value.getCreated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreated());
        }
        final String _tmp;
        // Laps and breaks are lists that are each serialized into one string. If the converter
        // returns null, the column is set to NULL instead.
        _tmp = WatchStatusConverters.convertTimes(value.getLaps());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = WatchStatusConverters.convertTimes(value.getBreaks());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        // The status string stored here is what getActiveStopwatch and getInactiveStopwatches
        // later compare their argument against with LIKE.
        _tmp_2 = WatchStatusConverters.convertStatus(value.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        // Stored as an integer, with true as 1 and false as 0; the read paths turn any nonzero
        // value back into true.
        _tmp_3 = value.getCloud() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (value.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getId());
        }
      }
    };
    this.__deletionAdapterOfStopwatch = new EntityDeletionOrUpdateAdapter<Stopwatch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stopwatches` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Stopwatch value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStopwatch = new EntityDeletionOrUpdateAdapter<Stopwatch>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop the statement with an error, and that error
        // propagates out of update, where the transaction is rolled back.
        return "UPDATE OR ABORT `stopwatches` SET `title` = ?,`desc` = ?,`created` = ?,`laps` = ?,`breaks` = ?,`status` = ?,`cloud` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Stopwatch value) {
        if (value.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDesc());
        }
        if (value.getCreated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreated());
        }
        final String _tmp;
        _tmp = WatchStatusConverters.convertTimes(value.getLaps());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = WatchStatusConverters.convertTimes(value.getBreaks());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WatchStatusConverters.convertStatus(value.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getCloud() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (value.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getId());
        }
        // Placeholder 9 is the WHERE id and is bound from the same getId as placeholder 8, so an
        // update never moves a row to a new id. A stopwatch whose id is not stored changes zero
        // rows, and nothing is inserted.
        if (value.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stopwatches";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the WatchStatusConverters methods used here are called statically
   * rather than registered as converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the row is written or replaced; any exception skips setTransactionSuccessful,
   * so endTransaction rolls the insert back.
   */
  @Override
  public Object insert(final Stopwatch stopwatch, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStopwatch.insert(stopwatch);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The affected-row count returned by handle is dropped, so a caller cannot tell an update that
   * missed its id from one that hit a row.
   */
  @Override
  public Object update(final Stopwatch stopwatch, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStopwatch.handle(stopwatch);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Because all deletes share one transaction, a failure partway through rolls back the earlier
   * deletes in the array as well. Ids with no stored row are skipped silently, and an empty array
   * deletes nothing but still commits.
   */
  @Override
  public Object delete(final Stopwatch[] stopwatches, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array goes through one handleMultiple() call inside the same
          // beginTransaction(), setTransactionSuccessful() and endTransaction() bracket that
          // single writes use.
          __deletionAdapterOfStopwatch.handleMultiple(stopwatches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row in one statement. The statement is released after endTransaction on both
   * paths so it can be reused, and the observers then re-query and emit an empty list or null.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * A pattern with no % or _ behaves as equality, except that SQLite's LIKE compares ASCII letters
   * case-insensitively; any % or _ in the status string acts as a wildcard. A null status makes
   * the condition NULL, which gives an empty list.
   */
  @Override
  public LiveData<List<Stopwatch>> getInactiveStopwatches(final String status) {
    final String _sql = "SELECT * FROM stopwatches WHERE status LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, status);
    }
    // Listing stopwatches makes every write to that table re-run the callable, and false runs each
    // re-query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stopwatches"}, false, new Callable<List<Stopwatch>>() {
      @Override
      public List<Stopwatch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
          final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; no matches yield an empty list, never null.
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
            // revertTimes is called even when the column is NULL, so what a missing value turns
            // into is decided by the converter, not here.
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
            // Any nonzero integer reads as true, matching the 1 and 0 written by the adapters.
            _tmp_3 = _cursor.getInt(_cursorIndexOfCloud);
            _tmpCloud = _tmp_3 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The arguments are positional and must stay in the Stopwatch constructor's order:
            // title, desc, created, laps, breaks, status, cloud, id.
            _item = new Stopwatch(_tmpTitle,_tmpDesc,_tmpCreated,_tmpLaps,_tmpBreaks,_tmpStatus,_tmpCloud,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives each run because the LiveData re-executes it on every change, so
      // it is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * NOT LIKE keeps rows whose status differs from the argument, and LIMIT 1 keeps a single row.
   * Because created is bound as a string, ORDER BY sorts it by text comparison, so a value such as
   * "9" sorts after "10". Rows whose status is NULL fail both NOT LIKE and LIKE, so neither
   * observer ever returns them.
   */
  @Override
  public LiveData<Stopwatch> getActiveStopwatch(final String status) {
    final String _sql = "SELECT * FROM stopwatches WHERE status NOT LIKE ? ORDER BY created LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, status);
    }
    // Re-runs on any change to stopwatches, so the emitted value follows status changes made
    // through update or insert.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stopwatches"}, false, new Callable<Stopwatch>() {
      @Override
      public Stopwatch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
          final int _cursorIndexOfBreaks = CursorUtil.getColumnIndexOrThrow(_cursor, "breaks");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final Stopwatch _result;
          // Only the first row after sorting is read; when no row matches, null is returned and
          // becomes the LiveData's value.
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
          // The cursor is closed after every run, even on a failed column lookup, while the
          // statement is kept for the next re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

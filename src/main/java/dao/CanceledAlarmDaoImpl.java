/*
 * Stores and reads canceled-alarm records in the canceled_alarm table through Room. The
 * constructor compiles the insertion adapter and the reusable delete statements against the shared
 * RoomDatabase. Each suspending method hands a Callable to CoroutinesRoom.execute together with
 * the caller's Continuation, so its Object return follows the Kotlin suspend-function convention
 * rather than carrying the row itself. Writes run inside a begin, mark-successful, end transaction
 * bracket. observeAll returns LiveData that re-queries whenever the table changes, while
 * getByAlarmId runs one cancellable query and yields the first matching row or null.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.CanceledAlarm;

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
 * Maps table canceled_alarm, whose three columns alarmId, time and id are all bound and read as
 * strings. A null field is bound with bindNull and comes back as null when read.
 */
public final class CanceledAlarmDaoImpl implements CanceledAlarmDao {
  /**
   * Database that every adapter and statement below is compiled against; it also supplies the
   * transaction calls and the invalidation tracker that drives observeAll.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert. The OR REPLACE clause deletes a row that conflicts on a unique or primary key
   * and writes the new one in its place, so inserting the same record twice leaves one row.
   */
  private final EntityInsertionAdapter<CanceledAlarm> __insertionAdapterOfCanceledAlarm;

  private final EntityDeletionOrUpdateAdapter<CanceledAlarm> __deletionAdapterOfCanceledAlarm;

  private final EntityDeletionOrUpdateAdapter<CanceledAlarm> __updateAdapterOfCanceledAlarm;

  /**
   * Compiled once and reused by deleteByAlarmId through acquire and release, with the alarm ID
   * rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAlarmId;

  /**
   * Reused by deleteAll; the statement has no placeholders, so nothing is bound between acquire
   * and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CanceledAlarmDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCanceledAlarm = new EntityInsertionAdapter<CanceledAlarm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `canceled_alarm` (`alarmId`,`time`,`id`) VALUES (?,?,?)";
      }

      // Placeholders 1 to 3 follow the column order in the INSERT text (alarmId, time, id);
      // changing one side requires changing the other.
      @Override
      public void bind(final SupportSQLiteStatement statement, final CanceledAlarm value) {
        if (value.getAlarmId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAlarmId());
        }
        if (value.getTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTime());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
      }
    };
    this.__deletionAdapterOfCanceledAlarm = new EntityDeletionOrUpdateAdapter<CanceledAlarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `canceled_alarm` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CanceledAlarm value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCanceledAlarm = new EntityDeletionOrUpdateAdapter<CanceledAlarm>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `canceled_alarm` SET `alarmId` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CanceledAlarm value) {
        if (value.getAlarmId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAlarmId());
        }
        if (value.getTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTime());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByAlarmId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM canceled_alarm WHERE alarmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM canceled_alarm";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column here is bound and read as a plain string, with no
   * type converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the row is written. The true flag tells Room's coroutine helper to run the
   * callable as a transactional write.
   */
  @Override
  public Object insert(final CanceledAlarm canceledAlarm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful() is reached only if the adapter call returns normally.
        // endTransaction() runs in finally either way, so a throwing insert never reaches
        // setTransactionSuccessful().
        __db.beginTransaction();
        try {
          __insertionAdapterOfCanceledAlarm.insert(canceledAlarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row in one statement; observers created by observeAll are then notified through
   * the invalidation tracker and re-query to an empty list.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the try and handed back through release() in finally,
        // after endTransaction(), on success and failure alike.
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
   * The query object is acquired once and kept for the LiveData's whole lifetime, because the
   * callable runs again on every change to canceled_alarm. It is therefore released only in
   * finalize, not after each run.
   */
  @Override
  public LiveData<List<CanceledAlarm>> observeAll() {
    final String _sql = "SELECT * FROM canceled_alarm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what triggers a re-run, and false means each re-query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"canceled_alarm"}, false, new Callable<List<CanceledAlarm>>() {
      @Override
      public List<CanceledAlarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by position, so the SELECT * column order
          // does not matter, but a renamed or missing column throws here.
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; an empty table yields an empty list, never null.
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
          // The cursor is closed after every run, even if a column lookup throws, while the query
          // object is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row with the given alarmId, not just one. A null ID binds NULL, and since
   * alarmId = NULL is never true in SQL, nothing is deleted in that case.
   */
  @Override
  public Object deleteByAlarmId(final String alarmId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAlarmId.acquire();
        if (alarmId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, alarmId);
        }
        // The ID is bound before the transaction opens. The statement is released after
        // endTransaction on both the success and the failure path, so the next caller can acquire
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAlarmId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike observeAll, this query runs only once, so its statement is released in finally right
   * after the cursor closes. A null alarmId matches no row and yields null.
   */
  @Override
  public Object getByAlarmId(final String alarmId, final Continuation<? super CanceledAlarm> continuation) {
    final String _sql = "SELECT * FROM canceled_alarm WHERE alarmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (alarmId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, alarmId);
    }
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CanceledAlarm>() {
      @Override
      public CanceledAlarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CanceledAlarm _result;
          // Only the first row is read. If several rows share the same alarmId, the query has no
          // ORDER BY, so which of them comes back is not fixed. An empty cursor gives null.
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
          _statement.release();
        }
      }
    }, continuation);
  }
}

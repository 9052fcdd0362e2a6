/*
 * Room DAO implementation that stores and reads the user's premium status. insert binds entitled
 * and a fixed id into INSERT OR REPLACE inside a transaction. getPremiumStatus returns LiveData
 * that rereads the first row whenever premium_status is invalidated.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing2.PremiumStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps PremiumStatus to the single row (id 1) of table premium_status; entitled is stored as 1 or 0.
 */
public final class PremiumStatusDao_Impl implements PremiumStatusDao {
  /**
   * Every insert binds this id, whatever PremiumStatus is passed in.
   */
  private static final long ROW_ID = 1L;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PremiumStatus> __insertionAdapterOfPremiumStatus;

  public PremiumStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPremiumStatus = new EntityInsertionAdapter<PremiumStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `premium_status` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PremiumStatus value) {
        // SQLite has no boolean column type, so true is stored as 1 and false as 0.
        final int _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Parameter positions follow the column list in createQuery: 1 is entitled, 2 is id.
        stmt.bindLong(2, ROW_ID);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PremiumStatus premiumStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPremiumStatus.insert(premiumStatus);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded; if setTransactionSuccessful was not reached, the
      // write is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PremiumStatus> getPremiumStatus() {
    final String _sql = "SELECT * FROM premium_status LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"premium_status"}, false, new Callable<PremiumStatus>() {
      @Override
      public PremiumStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result has no entitled column; id is not read, because PremiumStatus is
          // built from entitled alone.
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final PremiumStatus _result;
          // An empty table gives null, which is what observers receive before the first insert.
          if (_cursor.moveToFirst()) {
            // Any nonzero value counts as entitled: 1 gives true and 0 gives false.
            final boolean _tmpEntitled = _cursor.getInt(_cursorIndexOfEntitled) != 0;
            _result = new PremiumStatus(_tmpEntitled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object serves every rerun, so it is released only when the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

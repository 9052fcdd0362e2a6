/*
 * Stores billing product details in one SQLite table through Room and reads them back. Writes go
 * through a prepared insert that replaces any existing row, or through a reusable UPDATE that
 * changes only the purchasable flag; both run inside a transaction that rolls back if the
 * statement throws. getById reads a single row once, while getSkuDetailsOfType returns LiveData
 * that re-runs its query whenever the table is invalidated. bindNullable is shared by every
 * statement that binds a String, and readRow turns each cursor row back into an
 * AugmentedSkuDetails.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing2.AugmentedSkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps AugmentedSkuDetails to table AugmentedSkuDetails; canPurchase is stored as 1 or 0, sku is
 * the primary key.
 */
public final class SkuDetailsDao_Impl implements SkuDetailsDao {
  /**
   * Every statement, query and transaction runs on this database, and it also supplies the
   * invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. The column order in createQuery fixes bind indexes 1 to 7, so
   * reordering the columns means changing bind to match.
   */
  private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  /**
   * One compiled statement is reused across calls; each acquire must be paired with a release, as
   * update does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public SkuDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes an existing row with the same primary key before writing, so
        // inserting a sku that is already stored acts as an overwrite instead of failing.
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readRow maps any
        // nonzero value back to true.
        final int _tmp = value.getCanPurchase() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // bindNullable sends a null getter result to bindNull, so a missing field is stored as SQL
        // NULL.
        bindNullable(stmt, 2, value.getSku());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getPrice());
        bindNullable(stmt, 5, value.getTitle());
        bindNullable(stmt, 6, value.getDescription());
        bindNullable(stmt, 7, value.getOriginalJson());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only canPurchase changes. If no row has the given sku, zero rows are affected and
        // nothing is inserted.
        return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
      }
    };
  }

  /**
   * Takes SupportSQLiteProgram so that both SupportSQLiteStatement and RoomSQLiteQuery can use it.
   */
  private static void bindNullable(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Returns an empty list because every column is a boolean or a String, which need no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AugmentedSkuDetails augmentedSkuDetails) {
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally; otherwise
      // endTransaction in the finally block rolls the write back.
      __insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String sku, final boolean canPurchase) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally, so it returns to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    _stmt.bindLong(1, canPurchase ? 1 : 0);
    bindNullable(_stmt, 2, sku);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public AugmentedSkuDetails getById(final String sku) {
    // Only the first row is read. Because sku is the primary key, at most one row can match.
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE sku = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindNullable(_statement, 1, sku);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no matching row, moveToFirst is false and the method returns null. For example,
      // getById on an empty table gives null.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      // The query runs only once here, so its statement is released right away; the LiveData query
      // keeps its own statement longer.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getSkuDetailsOfType(final String type) {
    final String _sql = "SELECT * FROM AugmentedSkuDetails WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindNullable(_statement, 1, type);
    // The LiveData watches the AugmentedSkuDetails table, so a write through insert or update
    // invalidates it and call runs again with the same bound type. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count. Zero matches yield an empty list, never null.
          final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-query reuses the same bound statement, so it is released only when the Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  private static AugmentedSkuDetails readRow(Cursor _cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter, but a missing
    // column makes getColumnIndexOrThrow throw. The argument order must match the
    // AugmentedSkuDetails constructor.
    final boolean _tmpCanPurchase = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase")) != 0;
    return new AugmentedSkuDetails(_tmpCanPurchase,
        readString(_cursor, "sku"),
        readString(_cursor, "type"),
        readString(_cursor, "price"),
        readString(_cursor, "title"),
        readString(_cursor, "description"),
        readString(_cursor, "originalJson"));
  }

  private static String readString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // The isNull check returns null for a SQL NULL column instead of reading it as a string.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }
}

/*
 * Implements the custom-sound DAO against a Room table named device_music with string columns uri,
 * name and desc. The constructor builds one insertion adapter, two delete/update adapters and two
 * shared statements, each holding its own SQL and binding rules. Writes run inside an explicit
 * database transaction that rolls back if the statement throws. Reads go through the invalidation
 * tracker, so the returned LiveData runs the query again whenever device_music is invalidated
 * while the LiveData is observed.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import model.CustomSound;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceMusicDaoImpl implements DeviceMusicDao {
    /**
     * Supplies transactions and the invalidation tracker; every adapter and statement created
     * below is tied to this database.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<CustomSound> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CustomSound> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CustomSound> updateAdapter;
    private final SharedSQLiteStatement deleteByUriStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public DeviceMusicDaoImpl(final RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<CustomSound>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE: on a constraint conflict SQLite deletes the existing row and inserts
                // this one, instead of failing the statement.
                return "INSERT OR REPLACE INTO `device_music` (`uri`,`name`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CustomSound model) {
                // Each ? index must follow the column order in the SQL above; null values take the
                // bindNull branch.
                if (model.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, model.getUri());
                }
                if (model.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, model.getName());
                }
                if (model.getDesc() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, model.getDesc());
                }
            }
        };

        deletionAdapter = new EntityDeletionOrUpdateAdapter<CustomSound>(db) {
            @Override
            public String createQuery() {
                // Only the entity's uri is bound, so rows match on uri alone; name and desc play
                // no part in the delete.
                return "DELETE FROM `device_music` WHERE `uri` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CustomSound model) {
                if (model.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, model.getUri());
                }
            }
        };


        updateAdapter = new EntityDeletionOrUpdateAdapter<CustomSound>(db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 3 carry the new values and parameter 4 locates the row; because
                // bind puts the same uri in 1 and 4, the uri itself never changes. OR ABORT stops
                // this statement on a constraint conflict.
                return "UPDATE OR ABORT `device_music` SET `uri` = ?,`name` = ?,`desc` = ? WHERE `uri` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CustomSound model) {
                if (model.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, model.getUri());
                }
                if (model.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, model.getName());
                }
                if (model.getDesc() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, model.getDesc());
                }
                // The WHERE parameter is filled from the same getUri() as parameter 1.
                if (model.getUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, model.getUri());
                }
            }
        };


        // A shared statement reuses its compiled SQL across calls; each use must acquire it, bind,
        // and release it afterwards.
        deleteByUriStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Same effect as the deletion adapter's query, but it takes a bare uri string
                // rather than a whole entity.
                return "DELETE FROM device_music WHERE uri = ?";
            }
        };


        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_music";
            }
        };
    }

    /**
     * Returns an empty list: all three columns map directly to strings, so no type converters are
     * involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteByUri(final String uri) {
        // Same order as insert: assertNotSuspendingTransaction(), bind, beginTransaction(), then
        // executeUpdateDelete() and setTransactionSuccessful(), with endTransaction() in finally.
        // setTransactionSuccessful() is reached only if executeUpdateDelete() did not throw.
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByUriStatement.acquire();
        // A null uri binds SQL NULL, and since uri = NULL is never true in SQL, that call deletes
        // no rows.
        if (uri == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, uri);
        }
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Release sits in finally after endTransaction so the statement is handed back for
            // reuse even when the delete throws.
            this.deleteByUriStatement.release(stmt);
        }
    }

    @Override
    public void insert(CustomSound model) {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call is not allowed.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds null fields as SQL NULL; if this throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the insert back.
            this.insertionAdapter.insert(model);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<CustomSound>> getAll() {
        // The count is 0 because the query has no ? placeholders. The acquired query is kept by
        // the callable and released only when that callable is finalized, because every refresh of
        // the LiveData runs it again.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device_music", 0);
        // The table array tells the tracker which table changes invalidate the result; false means
        // the query is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"device_music"}, false, new Callable<List<CustomSound>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<CustomSound> call() {
                // false leaves the cursor uncopied and null passes no cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(DeviceMusicDaoImpl.this.db, statement, false, null);
                try {
                    // Column positions are found by name once per run, and a missing column
                    // throws, so the column order of SELECT * does not matter.
                    int _cursorIndexOfUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    List<CustomSound> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CustomSound _item;
                        final String _tmpUri;
                        // Each cell is read as null when it is SQL NULL, so CustomSound may
                        // receive null for any of its three fields.
                        if (cursor.isNull(_cursorIndexOfUri)) {
                            _tmpUri = null;
                        } else {
                            _tmpUri = cursor.getString(_cursorIndexOfUri);
                        }
                        final String _tmpName;
                        if (cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDesc;
                        if (cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = cursor.getString(_cursorIndexOfDesc);
                        }
                        _item = new CustomSound(_tmpUri, _tmpName, _tmpDesc);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so an exception while mapping rows does not leave the
                    // cursor open.
                    cursor.close();
                }
            }
        });
    }
}

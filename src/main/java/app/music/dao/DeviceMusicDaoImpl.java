package app.music.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import sound.CustomSound;

import m1.j_2;
import m1.k_2;
import m1.m0_2;
import m1.p0_2;
import m1.v0_2;

import q1.m_2;

public final class DeviceMusicDaoImpl implements DeviceMusicDao {
    private final m0_2 db;

    private final k_2<CustomSound> insertionAdapter;
    private final j_2<CustomSound> deletionAdapter;
    private final j_2<CustomSound> updateAdapter;
    private final v0_2 deleteByUriStatement;
    private final v0_2 deleteAllStatement;

    public DeviceMusicDaoImpl(final m0_2 db) {
        this.db = db;
        insertionAdapter = new k_2<CustomSound>(db) {
            @Override
            public String e() {
                // With OR REPLACE, a row conflicting on a unique or primary key is deleted and the
                // new one inserted, rather than the insert failing.
                return "INSERT OR REPLACE INTO `device_music` (`uri`,`name`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void i(m_2 statement, CustomSound model) {
                // Each ? index must follow the column order in the SQL above; null values take the
                // n0 branch.
                if (model.getUri() == null) {
                    statement.n0(1);
                } else {
                    statement.u(1, model.getUri());
                }
                if (model.getName() == null) {
                    statement.n0(2);
                } else {
                    statement.u(2, model.getName());
                }
                if (model.getDesc() == null) {
                    statement.n0(3);
                } else {
                    statement.u(3, model.getDesc());
                }
            }
        };

        deletionAdapter = new j_2<CustomSound>(db) {
            @Override
            public String e() {
                return "DELETE FROM `device_music` WHERE `uri` = ?";
            }

            @Override
            public void i(m_2 statement, CustomSound model) {
                if (model.getUri() == null) {
                    statement.n0(1);
                } else {
                    statement.u(1, model.getUri());
                }
            }
        };


        updateAdapter = new j_2<CustomSound>(db) {
            @Override
            public String e() {
                // With OR ABORT, a constraint conflict stops this statement and undoes its changes
                // instead of replacing rows.
                return "UPDATE OR ABORT `device_music` SET `uri` = ?,`name` = ?,`desc` = ? WHERE `uri` = ?";
            }

            @Override
            public void i(m_2 statement, CustomSound model) {
                if (model.getUri() == null) {
                    statement.n0(1);
                } else {
                    statement.u(1, model.getUri());
                }
                if (model.getName() == null) {
                    statement.n0(2);
                } else {
                    statement.u(2, model.getName());
                }
                if (model.getDesc() == null) {
                    statement.n0(3);
                } else {
                    statement.u(3, model.getDesc());
                }
                // The uri is bound twice: position 1 is the new value and position 4 the WHERE
                // key. Both come from the same model, so this cannot move a row to another uri.
                if (model.getUri() == null) {
                    statement.n0(4);
                } else {
                    statement.u(4, model.getUri());
                }
            }
        };


        deleteByUriStatement = new v0_2(db) {
            @Override
            public String e() {
                return "DELETE FROM device_music WHERE uri = ?";
            }
        };


        deleteAllStatement = new v0_2(db) {
            @Override
            public String e() {
                return "DELETE FROM device_music";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because all three columns are read and written as plain strings.
        return Collections.emptyList();
    }

    @Override
    public void deleteByUri(final String uri) {
        // Same order as insert: d(), bind, e(), then v() and B(), with i() in finally. B() is
        // reached only if v() did not throw.
        this.db.d();
        m_2 stmt = this.deleteByUriStatement.b();
        if (uri == null) {
            stmt.n0(1);
        } else {
            stmt.u(1, uri);
        }
        this.db.e();
        try {
            stmt.v();
            this.db.B();
        } finally {
            this.db.i();
            // In finally, so the statement goes back to deleteByUriStatement even when execution
            // throws.
            this.deleteByUriStatement.h(stmt);
        }
    }

    @Override
    public void insert(CustomSound model) {
        this.db.d();
        this.db.e();
        try {
            this.insertionAdapter.j(model);
            this.db.B();
        } finally {
            this.db.i();
        }
    }

    @Override
    public LiveData<List<CustomSound>> getAll() {
        final p0_2 statement = p0_2.k("SELECT * FROM device_music", 0);
        return this.db.m().d(new String[]{"device_music"}, false, new Callable<List<CustomSound>>() {
            @Override
            protected void finalize() {
                // Runs only when this Callable is garbage collected, not after each query.
                statement.D();
            }

            @Override
            public List<CustomSound> call() {
                Cursor cursor = o1.b_2.c(DeviceMusicDaoImpl.this.db, statement, false, null);
                try {
                    int _cursorIndexOfUri = o1.a_2.e(cursor, "uri");
                    int _cursorIndexOfName = o1.a_2.e(cursor, "name");
                    int _cursorIndexOfDesc = o1.a_2.e(cursor, "desc");
                    // Column positions are looked up by name once, so SELECT * column order
                    // doesn't matter. An empty table gives an empty list.
                    List<CustomSound> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CustomSound _item;
                        final String _tmpUri;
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
                    // Closed in finally so a failed read doesn't leave the cursor open.
                    cursor.close();
                }
            }
        });
    }
}

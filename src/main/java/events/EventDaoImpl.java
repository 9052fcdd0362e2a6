/*
 * Persists Event objects in the `events` table and reads them back. insert hands its work to
 * CoroutinesRoom.execute, which suspends the caller's Continuation while a callable binds the
 * eight columns through insertAdapter inside a transaction. getEvents returns LiveData whose query
 * runs again whenever the invalidation tracker reports a change to `events`, so a finished insert
 * reaches observers without further calls. Both enum fields are stored as their constant names
 * through paired converter methods, and each pair must list the same names or reading a row fails.
 */
package events;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mk.awake.data.models.events.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.alarm.model.EventAction;
import app.alarm.model.EventStatus;

public final class EventDaoImpl implements EventDao {
    /**
     * Database that every adapter, statement and query below is bound to; insert also uses it to
     * open and close its transaction.
     */
    private final RoomDatabase database;

    /**
     * Holds the insert SQL and the binding below; it is reused for every call to insert.
     */
    private final EntityInsertionAdapter<Event> insertAdapter;

    /**
     * Update statement that finds its row by id.
     */
    private final EntityDeletionOrUpdateAdapter<Event> updateAdapter;

    /**
     * Statement that empties the whole table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the three statement holders against the same database; each takes its SQL from its
     * own createQuery.
     */
    public EventDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Event>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint is removed and
                // replaced instead of failing the insert. The placeholder order fixes the indexes
                // used in bind: 1 is type and 8 is id.
                return "INSERT OR REPLACE INTO `events` (`type`,`result`,`title`,`desc`,`time`,`endTime`,`relatedKey`,`id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Fills the eight placeholders in the column order above. A null field becomes SQL
            // NULL, so a null type or result never reaches its converter; non-null enums are
            // stored as their constant names.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Event entity) {
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, typeToString(entity.getType()));
                }
                if (entity.getResult() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, statusToString(entity.getResult()));
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDesc());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTime());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEndTime());
                }
                if (entity.getRelatedKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRelatedKey());
                }
                if (entity.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Event>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an error. id
                // appears twice: placeholder 8 rewrites it and placeholder 9 selects the row, both
                // from the same getter, so an update never changes the key.
                return "UPDATE OR ABORT `events` SET `type` = ?,`result` = ?,`title` = ?,`desc` = ?,`time` = ?,`endTime` = ?,`relatedKey` = ?,`id` = ? WHERE `id` = ?";
            }

            // Slots 1 to 8 are bound exactly as in the insert adapter, and slot 9 feeds the WHERE
            // clause.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Event entity) {
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, typeToString(entity.getType()));
                }
                if (entity.getResult() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, statusToString(entity.getResult()));
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDesc());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTime());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEndTime());
                }
                if (entity.getRelatedKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRelatedKey());
                }
                if (entity.getId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getId());
                }
                // With a null id the WHERE clause compares `id = NULL`, which is never true in
                // SQL, so no row is updated.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no arguments, so one compiled statement can serve every
                // call.
                return "DELETE FROM events";
            }
        };
    }

    /**
     * Writes each EventStatus as its exact constant name, so FINISHED becomes "FINISHED", and null
     * stays null. The default branch throws for any constant not listed, so a new status needs a
     * case here and one in stringToStatus.
     */
    private String statusToString(final EventStatus value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case STARTED: {
                return "STARTED";
            }
            case ONGOING: {
                return "ONGOING";
            }
            case FINISHED: {
                return "FINISHED";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
            }
        }
    }

    /**
     * Inverse of statusToString with exact, case-sensitive matching: "FINISHED" gives
     * EventStatus.FINISHED, but "finished" throws IllegalArgumentException, which escapes from the
     * getEvents query.
     */
    private EventStatus stringToStatus(final String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "STARTED": {
                return EventStatus.STARTED;
            }
            case "ONGOING": {
                return EventStatus.ONGOING;
            }
            case "FINISHED": {
                return EventStatus.FINISHED;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Stores each of the 17 EventAction constants under its own name, so renaming a constant
     * leaves rows written earlier unreadable by stringToType. Null maps to null, and an unlisted
     * constant throws.
     */
    private String typeToString(final EventAction value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case ACTION_ALARM_REMINDER: {
                return "ACTION_ALARM_REMINDER";
            }
            case ACTION_ALARM_PREPARE: {
                return "ACTION_ALARM_PREPARE";
            }
            case ACTION_ALARM_START_PROCESS: {
                return "ACTION_ALARM_START_PROCESS";
            }
            case ACTION_ALARM_START_PREVIEW_CANCELED: {
                return "ACTION_ALARM_START_PREVIEW_CANCELED";
            }
            case ACTION_ALARM_START_REPLACE_PREVIEW: {
                return "ACTION_ALARM_START_REPLACE_PREVIEW";
            }
            case ACTION_ALARM_START_MISSED: {
                return "ACTION_ALARM_START_MISSED";
            }
            case ACTION_ALARM_START_SAME: {
                return "ACTION_ALARM_START_SAME";
            }
            case ACTION_ALARM_IGNORE_START: {
                return "ACTION_ALARM_IGNORE_START";
            }
            case ACTION_ALARM_REMINDER_IGNORE_START: {
                return "ACTION_ALARM_REMINDER_IGNORE_START";
            }
            case ACTION_ALARM_IGNORE: {
                return "ACTION_ALARM_IGNORE";
            }
            case PROCESS_ALARM_NAP: {
                return "PROCESS_ALARM_NAP";
            }
            case PROCESS_ALARM: {
                return "PROCESS_ALARM";
            }
            case ACTION_SLEEP_REMINDER: {
                return "ACTION_SLEEP_REMINDER";
            }
            case ACTION_SLEEP_START: {
                return "ACTION_SLEEP_START";
            }
            case ACTION_SLEEP_IGNORE_START: {
                return "ACTION_SLEEP_IGNORE_START";
            }
            case ACTION_SLEEP_IGNORE: {
                return "ACTION_SLEEP_IGNORE";
            }
            case PROCESS_SLEEP: {
                return "PROCESS_SLEEP";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
            }
        }
    }

    /**
     * Reverse lookup over the same 17 names. Case order differs from typeToString, but that has no
     * effect because each case is an exact match; any other stored string throws.
     */
    private EventAction stringToType(final String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "ACTION_ALARM_START_SAME": {
                return EventAction.ACTION_ALARM_START_SAME;
            }
            case "ACTION_ALARM_IGNORE": {
                return EventAction.ACTION_ALARM_IGNORE;
            }
            case "ACTION_ALARM_START_PROCESS": {
                return EventAction.ACTION_ALARM_START_PROCESS;
            }
            case "ACTION_SLEEP_IGNORE": {
                return EventAction.ACTION_SLEEP_IGNORE;
            }
            case "ACTION_SLEEP_IGNORE_START": {
                return EventAction.ACTION_SLEEP_IGNORE_START;
            }
            case "ACTION_ALARM_REMINDER": {
                return EventAction.ACTION_ALARM_REMINDER;
            }
            case "ACTION_ALARM_REMINDER_IGNORE_START": {
                return EventAction.ACTION_ALARM_REMINDER_IGNORE_START;
            }
            case "ACTION_SLEEP_START": {
                return EventAction.ACTION_SLEEP_START;
            }
            case "ACTION_SLEEP_REMINDER": {
                return EventAction.ACTION_SLEEP_REMINDER;
            }
            case "ACTION_ALARM_PREPARE": {
                return EventAction.ACTION_ALARM_PREPARE;
            }
            case "ACTION_ALARM_START_REPLACE_PREVIEW": {
                return EventAction.ACTION_ALARM_START_REPLACE_PREVIEW;
            }
            case "ACTION_ALARM_START_PREVIEW_CANCELED": {
                return EventAction.ACTION_ALARM_START_PREVIEW_CANCELED;
            }
            case "ACTION_ALARM_IGNORE_START": {
                return EventAction.ACTION_ALARM_IGNORE_START;
            }
            case "PROCESS_ALARM": {
                return EventAction.PROCESS_ALARM;
            }
            case "PROCESS_SLEEP": {
                return EventAction.PROCESS_SLEEP;
            }
            case "ACTION_ALARM_START_MISSED": {
                return EventAction.ACTION_ALARM_START_MISSED;
            }
            case "PROCESS_ALARM_NAP": {
                return EventAction.PROCESS_ALARM_NAP;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * No external type converters are needed, because the private methods here convert both enum
     * columns.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns whatever CoroutinesRoom.execute returns for the suspending call. The true flag asks
     * it to run the callable in a transaction context.
     */
    @Override
    public Object insert(final Event event, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Because of the explicit transaction, endTransaction in the finally commits only
                // after setTransactionSuccessful. If insert throws, that call is skipped, the
                // write rolls back, and the exception reaches the caller.
                database.beginTransaction();
                try {
                    insertAdapter.insert(event);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Event>> getEvents() {
        // The query takes no arguments and is acquired once per getEvents call. Every rerun of the
        // callable reuses it, and it is released only in finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        // Observers get fresh results whenever `events` is invalidated; the false flag means the
        // query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Event>>() {
            @Override
            public List<Event> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the column order of
                    // SELECT * does not matter, but a missing column throws.
                    final int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    final int cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    final int cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    final int cursorIndexOfRelatedKey = CursorUtil.getColumnIndexOrThrow(cursor, "relatedKey");
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count, and an empty table yields an empty list,
                    // never null.
                    final List<Event> _result = new ArrayList<Event>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Event _item;
                        final EventAction _tmpType;
                        // type and result skip the isNull check and pass the raw string straight
                        // to the converters, which rely on their own null branch.
                        _tmpType = stringToType(cursor.getString(cursorIndexOfType));
                        final EventStatus _tmpResult;
                        _tmpResult = stringToStatus(cursor.getString(cursorIndexOfResult));
                        final String _tmpTitle;
                        // The plain text columns test isNull first, so a NULL column becomes a
                        // null field.
                        if (cursor.isNull(cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(cursorIndexOfTitle);
                        }
                        final String _tmpDesc;
                        if (cursor.isNull(cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = cursor.getString(cursorIndexOfDesc);
                        }
                        final String _tmpTime;
                        if (cursor.isNull(cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = cursor.getString(cursorIndexOfTime);
                        }
                        final String _tmpEndTime;
                        if (cursor.isNull(cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = cursor.getString(cursorIndexOfEndTime);
                        }
                        final String _tmpRelatedKey;
                        if (cursor.isNull(cursorIndexOfRelatedKey)) {
                            _tmpRelatedKey = null;
                        } else {
                            _tmpRelatedKey = cursor.getString(cursorIndexOfRelatedKey);
                        }
                        final String _tmpId;
                        if (cursor.isNull(cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getString(cursorIndexOfId);
                        }
                        // Constructor arguments follow the order type, result, title, desc, time,
                        // endTime, relatedKey, id. Several are Strings, so a swap here would still
                        // compile but would mix up fields.
                        _item = new Event(_tmpType, _tmpResult, _tmpTitle, _tmpDesc, _tmpTime, _tmpEndTime, _tmpRelatedKey, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally means a converter exception on one bad row does not leave
                    // the cursor open.
                    cursor.close();
                }
            }

            // Returns the shared query to RoomSQLiteQuery's pool only when this callable is
            // garbage collected, because every rerun of the LiveData reuses the same statement.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}

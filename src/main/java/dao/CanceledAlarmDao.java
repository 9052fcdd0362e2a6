package dao;

import androidx.lifecycle.LiveData;

import com.mk.awake.data.models.CanceledAlarm;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write returns Object and takes its continuation as the last argument, like the lookup
 * below; only observeAll returns its result directly.
 */
public interface CanceledAlarmDao {

    /**
     * Insert a canceled alarm into the database. If the alarm already exists, replace it.
     * @param canceledAlarm to be inserted.
     */
    Object insert(CanceledAlarm canceledAlarm, Continuation<? super Unit> continuation);

    /**
     * Delete all canceled alarms.
     */
    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * Observes every row of the table, with no filter by alarm and no ordering.
     */
    public LiveData<List<CanceledAlarm>> observeAll();

    /**
     * Find the canceled entry of an alarm based on its ID.
     * @param alarmId of the canceled alarm.
     * @return the canceled alarm, or null if there is none.
     */
    public Object getByAlarmId(String alarmId, Continuation<? super CanceledAlarm> continuation);

    /**
     * Delete the canceled entries of an alarm based on its ID.
     * @param alarmId of the canceled alarm.
     */
    public Object deleteByAlarmId(String alarmId, Continuation<? super Unit> continuation);

}

/*
 * Combines stopwatches from the Firebase repository with inactive stopwatches from the local DAO
 * into one list, sorted newest first, and derives visibility flags from that list and the active
 * stopwatch. Delete and move actions run on the injected IO dispatcher and choose cloud or local
 * storage from each stopwatch's cloud flag. A self-repeating coroutine posts a refresh event until
 * it is cancelled, so every startRefresh call needs a later stopRefresh call. Board actions are
 * forwarded as commands to StopwatchSplashService.
 */
package com.mk.awake.stopwatches

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseRepository
import app.theme.LiveDataHolder
import app.theme.zip
import com.google.gson.Gson
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.stopwatch_splash.StopwatchSplashService
import com.mk.awake.util.SessionState
import dao.StopwatchDao
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.BoardActions

class StopwatchesViewModel(
    app: Context,
    private val repo: FirebaseRepository,
    private val stopwatchesDao: StopwatchDao,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel(), BoardActions {

    private val context = app

    private val cloudStopwatches = repo.getStopwatchesLiveData()

    /**
     * The INACTIVE state is passed to the query as its Gson JSON text, not as the enum value.
     */
    private val localStopwatches = stopwatchesDao.getInactiveStopwatches(Gson().toJson(SessionState.INACTIVE))

    var activeStopwatch = stopwatchesDao.getActiveStopwatch(Gson().toJson(SessionState.INACTIVE))
        private set

    /**
     * Either side of the zipped pair may still be null, and the let calls skip it, so the list
     * holds whatever has arrived so far. For example, cloud [A created 5] and local [B created 9]
     * give [B, A].
     */
    val stopwatches: LiveData<List<Stopwatch>> =
        Transformations.map(cloudStopwatches.zip(localStopwatches)) { (cloud, local) ->
            var stopwatches = mutableListOf<Stopwatch>()

            cloud?.let { stopwatches.addAll(it) }
            local?.let { stopwatches.addAll(it) }

            // Newest first
            stopwatches = stopwatches.sortedByDescending { it.created }.toMutableList()
            stopwatches
        }

    val hasStopwatches: LiveData<Boolean> = Transformations.map(stopwatches) { stopwatches ->
        !stopwatches.isNullOrEmpty()
    }

    /**
     * This is false only when the merged list is empty and an active stopwatch exists whose status
     * is not INACTIVE. An empty list with no active stopwatch still gives true.
     */
    val contentVisible: LiveData<Boolean> =
        Transformations.map(stopwatches.zip(activeStopwatch)) { (stopwatches, activeStopwatch) ->
            !(stopwatches.isNullOrEmpty() and
                (activeStopwatch != null && activeStopwatch.status != SessionState.INACTIVE))
        }

    val refreshEvent = LiveDataHolder<Void>()

    private var refreshJob: CompletableJob? = null

    fun deleteStopwatch(stopwatch: Stopwatch) {
        viewModelScope.launch(ioDispatcher) {
            // The cloud flag decides which store owns the record, so a delete goes to only one of
            // them.
            if (stopwatch.cloud) {
                repo.deleteStopwatch(stopwatch)
            } else {
                stopwatchesDao.delete(arrayOf(stopwatch))
            }
        }
    }

    /**
     * The flag is flipped on the passed object before it is saved, so the stored copy records its
     * new location. Local to cloud saves before deleting the local row. Cloud to local deletes
     * remotely by id and then inserts the row.
     */
    fun invertStopwatchAvailability(stopwatch: Stopwatch) {
        viewModelScope.launch(ioDispatcher) {
            if (!stopwatch.cloud) {
                stopwatch.cloud = true
                repo.saveStopwatch(stopwatch)
                stopwatchesDao.delete(arrayOf(stopwatch))
            } else {
                stopwatch.cloud = false
                repo.deleteStopwatch(stopwatch.id)
                stopwatchesDao.insert(stopwatch)
            }
        }
    }

    // Posts the refresh event every 50 ms until stopRefresh() cancels the job
    fun startRefresh() {
        if (refreshJob == null) {
            refreshJob = Job()
        }

        if (refreshJob == null) {
            refreshJob = Job()
        }

        // Each tick posts on Main, waits 50 ms, and then calls startRefresh again. That call
        // reuses the same refreshJob, so every tick is a child of one job and a single cancel
        // stops the chain.
        refreshJob?.let { parentJob ->
            viewModelScope.launch(parentJob + Dispatchers.IO) {

                withContext(Dispatchers.Main) {
                    refreshEvent.call()
                }

                delay(50)
                withContext(Dispatchers.Main) {
                    startRefresh()
                }
            }
        }
    }

    /**
     * Clearing the field lets the next startRefresh create a fresh job. A cancelled parent would
     * cancel any new child at once.
     */
    fun stopRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    fun deleteStopwatches() {
        viewModelScope.launch(ioDispatcher) {
            repo.deleteAllStopwatches()
        }
    }

    /**
     * Each board action maps to one service command. onStop sends LAP, and the isPause and
     * isStarted arguments are not read.
     */
    override fun onBack() {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.FINISH)
    }

    override fun onPause(isPause: Boolean) {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.PAUSE)
    }

    override fun onResume(isStarted: Boolean) {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.RESUME)
    }

    override fun onStop() {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.LAP)
    }

    override fun onCancel() {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.CANCEL)
    }

    override fun onStart() {
        StopwatchSplashService.startCommand(context, StopwatchSplashService.Command.START)
    }

    companion object
}

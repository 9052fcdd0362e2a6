/*
 * Exposes clock reads and writes to the UI by delegating to the repository. Deletes and updates
 * run on viewModelScope with the injected dispatcher, so unfinished work is cancelled once the
 * ViewModel is cleared.
 */
package com.mk.awake.clock

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseRepository
import com.mk.awake.data.models.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ClockViewModel (
    private val repo: FirebaseRepository,
    private val ioDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    fun deleteClock(clock: Clock) {
        viewModelScope.launch(ioDispatcher) {
            repo.deleteClock(clock)
        }
    }

    /**
     * Hands back the repository's LiveData as-is, so observers receive whatever that source emits
     * for this id.
     */
    fun getClockById(clockId: String): LiveData<Clock> =  repo.getClock(clockId)

    fun update(clock: Clock) {
        viewModelScope.launch(ioDispatcher) {
            repo.updateClock(clock)
        }
    }
}

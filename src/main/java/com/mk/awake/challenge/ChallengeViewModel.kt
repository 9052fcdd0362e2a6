/*
 * Removes or replaces one challenge of an alarm, where a flag picks the alarm's close or snooze
 * challenge list. Each write runs in viewModelScope on the injected dispatcher, so it is cancelled
 * when the ViewModel is cleared.
 */
package com.mk.awake.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mk.awake.data.models.Challenge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.firebase.FirebaseRepository

class ChallengeViewModel(private val repo: FirebaseRepository, private val ioDispatcher: CoroutineDispatcher) :
    ViewModel() {

    fun deleteChallenge(alarmId: String, isCloseChallenge: Boolean, challenge: Challenge) {
        viewModelScope.launch(ioDispatcher) {
            if (isCloseChallenge)
                repo.removeAlarmCloseChallenge(alarmId, challenge)
            else
                repo.removeAlarmSnoozeChallenge(alarmId, challenge)
        }
    }

    /**
     * Expects challenge.id to match an entry in challenges. The first match is replaced, and the
     * whole list is written back.
     */
    fun updateChallenge(alarmId: String, isCloseChallenge: Boolean, challenge: Challenge, challenges: List<Challenge>) {
        var index = -1
        val updatedChallenges = challenges.toMutableList()
        for (i in challenges.indices) {
            if (challenges[i].id == challenge.id) {
                index = i
                break
            }
        }

        // Removing and then adding at the same index keeps the order. For example, [a, b, c] with
        // b replaced by b2 becomes [a, b2, c].
        updatedChallenges.removeAt(index)
        updatedChallenges.add(index, challenge)

        viewModelScope.launch(ioDispatcher) {
            if (isCloseChallenge)
                repo.setAlarmCloseChallenges(alarmId, updatedChallenges)
            else
                repo.setAlarmSnoozeChallenges(alarmId, updatedChallenges)
        }
    }

}

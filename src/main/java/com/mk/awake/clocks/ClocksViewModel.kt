/*
 * Holds the clock list for the clocks screen and deletes clocks through FirebaseRepository. The
 * list is fetched once at construction and can only be reassigned from inside the class. Deletions
 * run on the injected dispatcher in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
package com.mk.awake.clocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mk.awake.data.models.Clock
import app.theme.LiveDataHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.firebase.FirebaseRepository

class ClocksViewModel @Inject constructor(
    private val repo: FirebaseRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    var clocks: LiveData<List<Clock>> = repo.getClocks()
        private set

    val addEvents = LiveDataHolder<Void>()
    private val messages = LiveDataHolder<String>()

    fun deleteClock(clock: Clock) {
        viewModelScope.launch(ioDispatcher) { repo.deleteClock(clock) }
    }
}

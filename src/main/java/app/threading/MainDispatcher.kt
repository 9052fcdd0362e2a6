package app.threading

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Coroutine dispatcher that runs blocks on the main thread's handler (kotlinx-coroutines-android).
 */
typealias MainDispatcher = HandlerDispatcher

/**
 * Dispatcher that posts its blocks to [handler].
 */
@Suppress("FunctionName")
fun MainDispatcherImpl(handler: Handler): MainDispatcher = handler.asCoroutineDispatcher()

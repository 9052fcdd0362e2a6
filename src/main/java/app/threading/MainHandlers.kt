/*
 * Supplies a main-thread dispatcher backed by an asynchronous main-looper handler, and a factory
 * for handlers. Asynchronous handlers come from the static createAsync method on API 28 and later.
 * Older releases use the three-argument constructor, or a plain handler if that constructor is
 * absent.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    /**
     * runCatching turns any failure while building the handler, such as a reflection error, into a
     * null dispatcher instead of a crash at object load.
     */
    val mainDispatcher: MainDispatcher? = runCatching { MainDispatcherImpl(createHandler(Looper.getMainLooper(), async = true)) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Async handlers are created through reflection; before API 28 the hidden constructor is used when present
    @Suppress("DiscouragedPrivateApi")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) Handler(looper) else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val ctor = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                ctor.invoke(null, looper) as Handler
            } else {
                val ctor =
                    try {
                        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    } catch (ex: NoSuchMethodException) {
                        // This returns from createHandler itself, giving a plain non-async
                        // handler.
                        return Handler(looper)
                    }
                // The arguments are the looper, no callback, and true for asynchronous.
                ctor.newInstance(looper, null, true) as Handler
            }
        }
    }
}

package logging

import timber.log.Timber

/**
 * The app's logger: writes to Timber under the tag set by [app.logging.initLogTag]. Kotlin calls
 * `AppLogger.log(..)`; Java reaches the same object as `AppLogger.INSTANCE`, `AppLogger.Companion` or
 * `AppLogger.instance`.
 */
class AppLogger private constructor() {

    open class Logger {
        fun log(message: String?) = Timber.tag(tag).d(message)

        fun log(t: Throwable) = Timber.tag(tag).e(t)

        fun d(message: String?) = Timber.tag(tag).d(message)

        fun debug(message: String?) = Timber.tag(tag).d(message)

        fun warn(message: String?) = Timber.tag(tag).w(message)

        fun error(t: Throwable) = Timber.tag(tag).e(t)

        fun logError(t: Throwable) = Timber.tag(tag).e(t)

        fun logException(t: Throwable) = Timber.tag(tag).e(t)
    }

    companion object : Logger() {
        internal var tag: String = "app"

        @JvmField
        val INSTANCE: Logger = this

        @JvmField
        val instance: Logger = this

        val logger: Logger
            get() = this
    }
}

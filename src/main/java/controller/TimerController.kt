package controller

/**
 * Timer state changes that TimersSplashService applies to a stored timer. With the flag false the
 * stored timer is saved again without the change.
 */
interface TimerController {
    fun finishTimer(timerId: String, finish: Boolean = true)

    fun pauseTimer(timerId: String, pause: Boolean = true)

    fun resumeTimer(timerId: String, resume: Boolean = true)
}

package category

/**
 * Choices of the create-alarm sheet ([AlarmCategory]).
 */
interface AlarmCategoryListener {
    /** A nap preset was picked; [time] is the nap length in seconds. */
    fun onTimeSelected(time: Long)

    /** The user wants to pick the nap length with the duration picker. */
    fun onCountDownSelected()

    /** A standard alarm, to be set up on its detail page. */
    fun onCustomSelected()
}

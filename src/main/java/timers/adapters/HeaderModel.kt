package timers.adapters

/**
 * A section header of the timers list; the key names the section ("active" or "template").
 */
data class HeaderModel(val key: String)

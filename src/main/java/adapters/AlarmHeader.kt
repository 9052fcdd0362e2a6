package adapters

/**
 * Header row of the alarm list; key is "nap", "active", "time_table" or "inactive".
 */
data class AlarmHeader(val key: String)

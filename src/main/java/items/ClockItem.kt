package items

import android.location.Address

/**
 * One row of the clock picker: a time zone, or a place found by name. A place has an address and
 * gets its zone id once the time-zone lookup returns.
 */
class ClockItem(
    val label: String,
    var timeZoneId: String,
    val address: Address?
)

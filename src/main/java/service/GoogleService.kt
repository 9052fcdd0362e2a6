package service

import places.CarouselModel

/**
 * Place search and time-zone lookup used by the clock picker (implemented by
 * places.ClockPickerRepository). A failed or unanswered lookup gives null.
 */
interface GoogleService {

    suspend fun placesFor(query: String): Places?

    suspend fun timeZoneFor(latitude: Double, longitude: Double): TimeZone?

    /** The places found for one query. */
    class Places(val results: List<CarouselModel>?)

    /** The time zone at one location, as an id such as "Europe/Vienna". */
    class TimeZone(val zoneId: String?)
}

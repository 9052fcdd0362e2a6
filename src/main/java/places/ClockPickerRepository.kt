package places

import api.PlacesApi
import app.api.TimezoneApi
import com.mk.awake.bases.BaseApp
import com.mk.awake.R
import service.GoogleService

/**
 * Looks up places by name and the time zone at a point through the two web APIs. The API key is
 * the setting R.string.google_api_key. A failed lookup gives null.
 */
class ClockPickerRepository(
    private val placesApi: PlacesApi,
    private val timezoneApi: TimezoneApi,
) : GoogleService {

    private val apiKey: String
        get() = BaseApp.ctx.getString(R.string.google_api_key)

    override suspend fun placesFor(query: String): GoogleService.Places? = runCatching {
        val predictions = placesApi.getPlaces(query, apiKey).predictions.orEmpty()
        GoogleService.Places(predictions.mapNotNull { it.description }.map { CarouselModel(it) })
    }.getOrNull()

    override suspend fun timeZoneFor(latitude: Double, longitude: Double): GoogleService.TimeZone? = runCatching {
        val answer = timezoneApi.getTimeZone("$latitude,$longitude", System.currentTimeMillis() / 1000, apiKey)
        GoogleService.TimeZone(answer.zoneId)
    }.getOrNull()
}

package app.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Time-zone web API (JSON). The base URL is the setting R.string.timezone_api_base_url
 * (see app.di2.NetworkModule).
 */
interface TimezoneApi {

    /**
     * Time zone at [location] ("latitude,longitude") at [timestamp] (seconds since the epoch).
     */
    @GET("json")
    suspend fun getTimeZone(
        @Query("location") location: String,
        @Query("timestamp") timestamp: Long,
        @Query("key") key: String,
    ): TimeZoneResponse
}

/**
 * Answer of [TimezoneApi.getTimeZone]; [zoneId] is the IANA id, e.g. "Europe/Berlin".
 */
data class TimeZoneResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("timeZoneId") val zoneId: String? = null,
    @SerializedName("timeZoneName") val zoneName: String? = null,
    @SerializedName("rawOffset") val rawOffset: Long = 0,
    @SerializedName("dstOffset") val dstOffset: Long = 0,
)

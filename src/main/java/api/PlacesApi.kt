package api

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Place search web API (JSON, autocomplete). The base URL is the setting
 * R.string.places_api_base_url (see app.di2.NetworkModule).
 */
interface PlacesApi {

    /** Places whose name matches [input]. */
    @GET("json")
    suspend fun getPlaces(
        @Query("input") input: String,
        @Query("key") key: String,
    ): PlacesResponse
}

/** Answer of [PlacesApi.getPlaces]. */
data class PlacesResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("predictions") val predictions: List<PlacePrediction>? = null,
)

/** One matching place; [description] is its full name, e.g. "Berlin, Germany". */
data class PlacePrediction(
    @SerializedName("description") val description: String? = null,
    @SerializedName("place_id") val placeId: String? = null,
)

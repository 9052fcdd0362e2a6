/*
 * Holds one category decoded by Gson: its id, name, href and icons.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("href")
    val href: String,
    @SerializedName("icons")
    val icons: List<Icons>,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
)

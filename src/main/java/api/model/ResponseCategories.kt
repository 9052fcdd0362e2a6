/*
 * Maps the categories key of a response onto its nested Categories object.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponseCategories(
    @SerializedName("categories")
    val categories: Categories
)

/*
 * Holds a single error message string as an immutable value.
 */
package api.model

data class ErrorResponse(
    val message: String
)

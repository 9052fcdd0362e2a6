/*
 * Pairs an ErrorCode with an optional cause, which is null unless one is given.
 */
package api.model

data class ServiceError(
    val type: ErrorCode,
    val throwable: Throwable? = null
)

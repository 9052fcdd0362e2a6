package network

/**
 * Result of a Retrofit call made through [ApiResultCallAdapterFactory]: the parsed body, an HTTP
 * error (with the parsed error body, if any), or a network/parse failure.
 */
sealed class ApiResult<out T : Any, out E : Any> {
    data class Success<T : Any>(val value: T) : ApiResult<T, Nothing>()

    data class Error<E : Any>(val body: E?, val code: Int) : ApiResult<Nothing, E>() {
        /** Start of a readable message: "HTTP <code>: ". */
        val prefix: String get() = "HTTP $code: "
    }

    data class Failure(val exception: Throwable) : ApiResult<Nothing, Nothing>()
}

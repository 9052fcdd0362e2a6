/*
 * Adapts Retrofit methods declared as Call<ApiResult<S, E>>, which is also how Retrofit presents
 * suspend functions returning ApiResult. get checks the type, takes S as the body type for the
 * normal converters, and finds a converter for E once per method. ResultAdapter wraps each call in
 * ResultCall. ResultCall turns every outcome, whether HTTP success, HTTP error or thrown
 * exception, into a successful Retrofit Response carrying an ApiResult.
 */
package network

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit suspend functions return [ApiResult]: successful bodies become Success, HTTP errors
 * Error (error body parsed with the Retrofit converters), exceptions Failure.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type.
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResult::class.java) return null
        val resultType = callType as ParameterizedType
        // Index 0 is the success type and index 1 the error type, e.g. ApiResult<User, ApiError>
        // gives User and ApiError. Upper bounds strip out-variance wildcards.
        val successType = getParameterUpperBound(0, resultType)
        val errorType = getParameterUpperBound(1, resultType)
        // skipPast null searches the converter list from its start.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return ResultAdapter(successType, errorConverter)
    }

    private class ResultAdapter(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
        /**
         * Retrofit parses a successful body as this type before ResultCall sees it.
         */
        override fun responseType(): Type = successType
        override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ResultCall(call, errorConverter)
    }

    private class ResultCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>
    ) : Call<ApiResult<Any, Any>> {
        override fun enqueue(callback: Callback<ApiResult<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Even HTTP errors arrive wrapped in Response.success, so the caller only
                    // inspects the ApiResult.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Network and parse failures also go to onResponse, so callers never get
                    // onFailure.
                    callback.onResponse(this@ResultCall, Response.success(ApiResult.Failure(t)))
                }
            })
        }

        private fun toResult(response: Response<Any>): ApiResult<Any, Any> {
            val body = response.body()
            // A successful response with no body, e.g. 204, falls through to Error with code 204.
            // Its errorBody is null, so body is null too.
            if (response.isSuccessful && body != null) return ApiResult.Success(body)
            val errorBody = response.errorBody()?.let {
                try {
                    // An unparsable error body gives null instead of failing the whole call.
                    errorConverter.convert(it)
                } catch (e: Exception) {
                    null
                }
            }
            return ApiResult.Error(errorBody, response.code())
        }

        /**
         * Exceptions from the blocking call become a Failure instead of being thrown.
         */
        override fun execute(): Response<ApiResult<Any, Any>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (t: Throwable) {
            Response.success(ApiResult.Failure(t))
        }

        /**
         * Wraps a clone of the delegate with the same converter, so the copy can be executed
         * again.
         */
        override fun clone(): Call<ApiResult<Any, Any>> = ResultCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}

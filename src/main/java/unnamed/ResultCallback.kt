package unnamed

/** The answer of a request made outside a view model, on the main thread: the data, or null on a failure. */
fun interface ResultCallback<T> {
    fun onResult(data: T?)

    /** A failure, with the server's code and message; unless a callback says otherwise, the same as no data. */
    fun onFailure(error: RequestError) = onResult(null)
}

/** A callback with a path for each outcome: the data on a success, the error on a failure. */
fun <T> ResultCallback(onSuccess: (T?) -> Unit, onFailure: (RequestError) -> Unit): ResultCallback<T> {
    // A distinct name, so the override below plainly calls the lambda and not itself.
    val failed = onFailure
    return object : ResultCallback<T> {
        /**
         * Callers that report a failure by onResult(null) land here, in onSuccess, with null.
         */
        override fun onResult(data: T?) = onSuccess(data)

        override fun onFailure(error: RequestError) = failed(error)
    }
}

package unnamed

/**
 * The answer of a repository call, on the main thread: the data, or null when the request failed
 * or the server answered with an error.
 */
fun interface ResultState<T> {
    /**
     * Null data can't be told apart from a failed request.
     */
    fun onResult(data: T?)
}

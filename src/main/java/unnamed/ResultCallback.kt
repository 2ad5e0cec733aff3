package unnamed

/** The answer of a request made outside a view model, on the main thread: the data, or null on a failure. */
fun interface ResultCallback<T> {
    fun onResult(data: T?)
}

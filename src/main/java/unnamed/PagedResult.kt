package unnamed

/**
 * One page of a paged list as a view model hands it to its screen: whether it loaded, whether it
 * replaces the list (refresh) or extends it, whether the list has nothing (more), the page it came
 * from and its rows (null when the load failed).
 */
data class PagedResult<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val noMoreData: Boolean,
    val page: Int,
    val listData: List<T>?
)

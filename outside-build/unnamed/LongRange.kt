package unnamed

/**
 * A range of values of type `Long`.
 * This range includes both endpoints and is empty if the start point is greater than the end point.
 * `Long` 类型值的范围。
 * 此范围包括两个端点，如果起点大于终点，则为空。
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    override val start: Long
        get() = first

    override val endInclusive: Long
        get() = last

    /**
     * All empty ranges are equal whatever their bounds, e.g. 5..1 equals 9..0.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, matching equals; others fold both 32-bit halves of each
     * bound.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        init {
            // An empty range of values of type Long, built when the class is loaded.
            LongRange(1, 0)
        }
    }
}

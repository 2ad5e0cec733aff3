package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(start: Char, private val last: Char, private val step: Int) : CharIterator() {
    /**
     * Empty when start lies past last in the step's direction.
     */
    private var hasNextElement = if (step > 0) start <= last else start >= last
    private var nextElement = if (hasNextElement) start.code else last.code

    override fun hasNext(): Boolean = hasNextElement

    override fun nextChar(): Char {
        val value = nextElement
        // Ends on the last value before a step would pass last, e.g. 'a'..'f' step 2 yields a, c, e.
        if (if (step > 0) last.code - value < step else last.code - value > step) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        } else {
            nextElement += step
        }
        return value.toChar()
    }
}

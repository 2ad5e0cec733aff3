/*
 * Requiring an iterator operator lets implementers be used in for-loops.
 */
package unnamed

public interface SimpleIterable<T> {

    public operator fun iterator(): Iterator<T>

}

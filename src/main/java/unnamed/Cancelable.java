/*
 * Marks an object that can be cancelled; cancel may throw any exception.
 */
package unnamed;

/**
 * 一个接口,表明自己可以被取消
 */
public interface Cancelable {
    void cancel() throws Exception;
}

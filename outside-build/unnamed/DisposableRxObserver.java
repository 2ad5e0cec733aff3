/*
 * Joins RxObserver2 with a second interface from io.reactivex.disposables, adding no members of
 * its own.
 */
package unnamed;

public interface DisposableRxObserver<T> extends RxObserver2<T>, io.reactivex.disposables.u15a2{

}

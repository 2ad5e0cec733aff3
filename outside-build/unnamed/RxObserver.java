package unnamed;

/**
 * RxObserver接口用于描述Rx事件的观察者
 */
public interface RxObserver<T> {

    /**
     * 订阅开始时调用
     *
     * @param d Disposable实例
     */
    void onSubscribe(Disposable d);

    /**
     * 当数据到达时调用
     *
     * @param t 事件数据
     */
    void onNext(T t);

    /**
     * 当发生错误时调用
     *
     * @param e 错误信息
     */
    void onError(Throwable e);

    /**
     * 当整个数据流完成时调用
     */
    void onComplete();

}

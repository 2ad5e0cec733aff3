package unnamed

/**
 * 4参数的函数接口
 *
 * @param <P1> 第一个参数
 * @param <P2> 第二个参数
 * @param <P3> 第三个参数
 * @param <P4> 第四个参数
 * @param <R>  返回值
 */
fun interface FourArgFunction<P1 : Any?, P2 : Any?, P3 : Any?, P4 : Any?,R> : Function<R> {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    operator fun invoke(first: P1, second: P2, third: P3, fourth: P4): R
}

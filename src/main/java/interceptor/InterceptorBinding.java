/*
 * Collects an interceptor class and its arguments, then turns them into an InterceptorHolder
 * through build.
 */
package interceptor;

public final class InterceptorBinding {

    public Class interceptorClass;  // interceptor 类
    public Object[] args;// 参数

    /**
     * Both fields are copied into a new holder before the check, and a null class throws
     * IllegalArgumentException, so build never returns a holder without a class.
     */
    public final InterceptorHolder build() {
        InterceptorHolder interceptorHolder = new InterceptorHolder();
        interceptorHolder.interceptorClass = interceptorClass;
        interceptorHolder.args = args;

        if (interceptorClass == null) {
            throw new IllegalArgumentException("Interceptor class == null");
        }
        return interceptorHolder;
    }
}

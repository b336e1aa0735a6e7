/*
 * Holds a list of InterceptorHolder entries and a factory; proceed uses them to create a new
 * instance of the first holder's class.
 */
package interceptor;

import app.io.StringUtils2;

import java.util.List;

import remoteapi.ServiceHub;

public final class InterceptorChain {

    public final List holders;
    public final InterceptorFactory interceptor;

    public InterceptorChain(List holders, InterceptorFactory interceptor) {
        this.holders = holders;
        this.interceptor = interceptor;
    }

    /**
     * The array is wrapped as a fixed-size list view backed by the array, with no factory.
     */
    public InterceptorChain(Interceptor[] interceptors) {
        this(java.util.Arrays.asList((Object[]) interceptors), null);
    }

    /**
     * An empty list returns the given string unchanged. Otherwise only the first holder is used,
     * and the factory must be a non-null ServiceHub for the cast and getClass call to pass. The
     * class needs an accessible no-argument constructor, and any exception from newInstance is
     * rethrown wrapped in RuntimeException.
     */
    public final Object proceed(String type) {
        if (holders.size() <= 0) {
            return type;
        }
        InterceptorHolder holder = (InterceptorHolder) holders.get(0);
        ((ServiceHub) interceptor).getClass();
        Object t;
        try {
            t = holder.interceptorClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        StringUtils2.check(t);
        return t;
    }
}

/*
 * Plain carrier for an interceptor class and the arguments bound to it.
 */
package interceptor;

public final class InterceptorHolder {
    
    public Class interceptorClass;
    public Object[] args;
}

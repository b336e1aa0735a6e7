// Stand-in for Interceptor, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package interceptor;

public interface Interceptor extends interceptor.InterceptorFactory {
}

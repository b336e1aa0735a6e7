// Stand-in for InterceptorFactory, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package interceptor;

public interface InterceptorFactory {
}

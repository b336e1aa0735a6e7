// Stand-in for InterceptorProvider, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package provider;

public class InterceptorProvider {
    public InterceptorProvider() {}
    public interceptor.Interceptor get(java.lang.Class a0) { return null; }
}

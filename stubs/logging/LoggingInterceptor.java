// Stand-in for LoggingInterceptor, a Pangle SDK internal of its Gecko resource-update pipeline (renamed); only the members the bundled code calls.
package logging;

public class LoggingInterceptor implements interceptor.Interceptor {
    public LoggingInterceptor() {}
}

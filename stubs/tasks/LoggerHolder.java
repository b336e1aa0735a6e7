// Stand-in for LoggerHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package tasks;

public class LoggerHolder {
    public static java.util.logging.Logger logger = java.util.logging.Logger.getLogger("tasks");
    public LoggerHolder() {}
}

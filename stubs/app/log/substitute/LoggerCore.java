// Stand-in for SLF4J's MDC adapter of a logger binding (renamed by the shrinker); nothing calls a member.
package app.log.substitute;

public class LoggerCore {
}

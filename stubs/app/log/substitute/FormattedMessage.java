// Stand-in for SLF4J FormattingTuple (renamed by the shrinker): a formatted message with its arguments and exception.
package app.log.substitute;

public class FormattedMessage {
    public final String message;
    public final Throwable throwable;
    public final Object[] argArray;

    public FormattedMessage(String message, Throwable throwable, Object[] argArray) {
        this.message = message;
        this.throwable = throwable;
        this.argArray = argArray;
    }
}

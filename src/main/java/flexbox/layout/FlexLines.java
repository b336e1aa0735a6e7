/*
 * A list of lines plus a separate count; nothing here keeps the two equal.
 */
package flexbox.layout;

import java.util.List;

public final class FlexLines {
    public List lines;
    public int lineCount;
}

/*
 * One chat row; MessageAdapter reads fromUser for styling and time for animation.
 */
package app.assistant;

import java.util.Date;

public final class ChatMessage {

    public String text;
    public boolean fromUser;
    public Date time;

}

/*
 * Pairs a piece of text with a timestamp.
 */
package app.landebex;

import java.util.Date;

public final class StampedText {
   public Date timestamp;
   public String text;

   public StampedText() {
   }
}

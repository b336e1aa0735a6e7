/*
 * Plain carrier that ties a khatm, its row holder and its counts map into one handler message.
 */
package app.quran;

import java.util.HashMap;

public final class MessageData {
   public Khatm item;
   public PageViewHolder holder;
   public HashMap counts;
}

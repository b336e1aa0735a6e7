/*
 * Supplier run off the main thread that removes the current user from the khatm at the stored list
 * index through the khatm API. Its result goes on to the next stage of the future.
 */
package app.quran;

import app.user.UserSession;

import java.util.function.Supplier;

public final class LeaveKhatmSupplier implements Supplier {
   public final KhatmListAdapter adapter;
   public final int index;

   public LeaveKhatmSupplier(KhatmListAdapter adapter, int index) {
      this.adapter = adapter;
      this.index = index;
   }

   @Override
   public final Object get() {
      int index = this.index;
      UserSession session = adapter.settings;

      try {
         int khatmId = ((Khatm)adapter.items.get(index)).id;
         // anonymous users are sent as id 0
         int userId = session.isLoggedIn() ? session.user.userId : 0;
         return KhatmApi.removeParticipant(khatmId, userId);
      } catch (Exception e) {
         return null;
      }
   }
}

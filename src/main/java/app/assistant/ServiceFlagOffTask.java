/*
 * Runnable that calls setContactPreferences with the user's current emailEnabled first and false
 * as the second flag, printing any exception.
 */
package app.assistant;

import app.user.UserSession;

public final class ServiceFlagOffTask implements Runnable {

    public  final UserSession player ;

    public ServiceFlagOffTask(UserSession player) {
        this.player = player;

    }



    @Override
    public final void run() {

        try {
            player.setContactPreferences(player.user.emailEnabled,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

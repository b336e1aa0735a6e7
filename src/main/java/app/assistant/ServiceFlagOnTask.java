/*
 * Runnable that calls setContactPreferences with the user's current emailEnabled first and true as
 * the second flag, printing any exception.
 */
package app.assistant;

import app.user.UserSession;

public final class ServiceFlagOnTask implements Runnable {


    public  final UserSession player ;


    public ServiceFlagOnTask(UserSession player) {
        this.player = player;
    }

    @Override
    public final void run() {

        try {
            player.setContactPreferences(player.user.emailEnabled,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

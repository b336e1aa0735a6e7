/*
 * Runnable that calls setContactPreferences with true as the first flag and the user's current
 * pushEnabled as the second, printing any exception.
 */
package app.assistant;

import app.user.UserSession;

public final class ServiceEnableTask implements Runnable {


    public  final UserSession player ;
    public ServiceEnableTask(UserSession player) {
        this.player = player;
    }



    @Override
    public final void run() {
        try {

            player.setContactPreferences(true,player.user.pushEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

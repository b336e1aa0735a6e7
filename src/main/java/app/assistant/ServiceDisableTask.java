/*
 * Runnable that calls setContactPreferences with false as the first flag and the user's current
 * pushEnabled as the second, printing any exception.
 */
package app.assistant;

import app.user.UserSession;

public final class ServiceDisableTask implements Runnable
{
    public  final UserSession player ;
    public ServiceDisableTask(UserSession player) {
        this.player = player;
    }





    @Override
    public final void run() {

        try {
            player.setContactPreferences(false,player.user.pushEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

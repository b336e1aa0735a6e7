/*
 * Runs device registration for the session's user id on whatever thread executes it; loadUser
 * starts it when no token is stored. The session's user must be non-null at run time.
 */
package app.user;

public final class DeviceTokenTask implements Runnable {
    public final UserSession owner;

    public DeviceTokenTask(UserSession userSession) {
        this.owner = userSession;
    }

    @Override
    public final void run() {
        UserSession userSession = this.owner;
        userSession.registerDevice(userSession.user.userId);
    }
}

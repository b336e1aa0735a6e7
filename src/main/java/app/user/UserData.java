/*
 * Serializable holder for a signed-in user's profile, contact flags, experience score and last
 * server check time, filled in by UserSession.
 */
package app.user;

import java.io.Serializable;
import java.util.Date;

public final class UserData implements Serializable {
    public String avatar;
    public boolean emailEnabled;
    public boolean phoneVerified;
    public boolean pushEnabled;
    public int userId;
    public double experienceScore;
    public Date lastCheck;
    public String name;
    public String email;
    public String uid;
    public String phone;
}

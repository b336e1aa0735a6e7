/*
 * Serializable record of eight timestamps, each starting at the epoch through new Date(0L), so a
 * time never set reads as the epoch. Four have getters, and the others are read directly as public
 * fields.
 */
package app.landebex;

import java.util.Date;

public final class UpdateTimes implements java.io.Serializable {
   public Date lastWidget = new Date(0L);
   public Date lastLocation = new Date(0L);
   public Date lastCity = new Date(0L);
   public Date lastMethod = new Date(0L);
   public Date lastAlarm = new Date(0L);
   public Date lastPrefs = new Date(0L);
   public Date lastSync = new Date(0L);
   public Date lastDistance = new Date(0L);

   public final Date getLastPrefs() {
      return this.lastPrefs;
   }

   public final Date getLastCity() {
      return this.lastCity;
   }

   public final Date getLastLocation() {
      return this.lastLocation;
   }

   public final Date getLastMethod() {
      return this.lastMethod;
   }
}

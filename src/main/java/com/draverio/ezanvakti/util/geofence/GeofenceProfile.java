/*
 * Mutable holder for a named circular location profile with id, name, latitude, longitude, radius
 * and an active flag; only id and name have getters.
 */
package com.draverio.ezanvakti.util.geofence;

public class GeofenceProfile {
    public int getProfileId() {
        return profileId;
    }

    public String getName() {
        return name;
    }

    /**
     * The fields are public, so callers may write them directly, and no setter checks its input.
     */
    public int profileId;
    public String name;
    public double latitude;
    public double longitude;
    public int radius;
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

/*
 * Serializable latitude/longitude pair with a provider name; toLocation copies them into a new
 * Location and leaves its other fields at their defaults.
 */
package app.landebex;

import android.location.Location;

import java.io.Serializable;

public final class GeoPoint implements Serializable {
    public String provider;
    public double latitude;
    public double longitude;

    public final Location toLocation() {
        Location result = new Location(provider);
        result.setLatitude(latitude);
        result.setLongitude(longitude);
        return result;
    }
}

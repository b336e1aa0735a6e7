package app.location;

/** A LocationCallback under the name the city search uses. */
public interface LocationListener extends LocationCallback {
}

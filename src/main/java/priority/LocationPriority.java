package priority;

/** How precise (and power hungry) a location request is; the values of the fused provider. */
public final class LocationPriority {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_PASSIVE = 105;

    private LocationPriority() {
    }
}

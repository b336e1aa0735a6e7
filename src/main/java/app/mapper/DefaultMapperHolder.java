package app.mapper;

/**
 * Abstract, so it cannot be instantiated; the mapper is created once, when the class loads.
 */
public abstract class DefaultMapperHolder {

    /**
     * The shared default mapper instance.
     */
    public static final DefaultAnimationModeMapper defaultMapper = new DefaultAnimationModeMapper();
}

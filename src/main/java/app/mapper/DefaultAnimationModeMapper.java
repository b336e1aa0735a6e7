/*
 * Concrete AnimationModeMapper adding nothing; DefaultMapperHolder keeps one shared instance.
 */
package app.mapper;

public final class DefaultAnimationModeMapper extends AnimationModeMapper {

    public DefaultAnimationModeMapper() {}
}

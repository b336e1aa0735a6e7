// Stand-in for kotlinx-serialization-json's SerialModuleImpl (renamed by the shrinker).
package app.mapper;

public class AnimationModeMapper extends mapper.Mapper {
}

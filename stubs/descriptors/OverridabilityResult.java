// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker; kotlin-reflect is not on the class path): OverridingUtil.OverrideCompatibilityInfo.Result.
package descriptors;

public enum OverridabilityResult {
    OVERRIDABLE, INCOMPATIBLE, CONFLICT
}

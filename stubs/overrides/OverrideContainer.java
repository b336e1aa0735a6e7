// Stand-in for kotlin-reflect (the Kotlin descriptor model, renamed by the shrinker): a Java class container.
package overrides;

public class OverrideContainer extends model.ClassContainer {
}

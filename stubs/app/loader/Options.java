// Stand-in for Glide's Options (renamed by the shrinker): load options by key.
package app.loader;

public class Options {
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();
}

// Stand-in for a shrunk string set (renamed by the shrinker): a HashSet of strings.
package app.collection;

public class StringSet extends java.util.HashSet<String> {
    public StringSet(int capacity) {
        super(capacity);
    }
}

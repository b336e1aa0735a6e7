// Stand-in for androidx.collection.ArraySet's element iterator (renamed by the shrinker).
package app.collection;

public class PathTrieIterator extends PathIterator {
    public final PathTrie set;

    public PathTrieIterator(PathTrie set) {
        this.set = set;
    }

    public int size() {
        return set.count;
    }

    public Object elementAt(int index) {
        return set.elements[index];
    }

    public void removeAt(int index) {
        set.removeAt(index);
    }
}

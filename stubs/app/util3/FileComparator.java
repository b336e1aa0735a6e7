// Stand-in for a renamed Pangle comparator of cached files (oldest first, then by name), used by cache/trim/TrimFileTask.java.
package app.util3;

public class FileComparator implements java.util.Comparator<java.io.File> {
    @Override public int compare(java.io.File a, java.io.File b) {
        int byAge = Long.compare(a.lastModified(), b.lastModified());
        return byAge != 0 ? byAge : a.getName().compareTo(b.getName());
    }
}

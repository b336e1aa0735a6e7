/*
 * Holds the URI path prefixes one package has been granted under one stored key, as decoded
 * segment arrays in a PathTrie. The constructor splits the stored slash-joined strings, matches
 * tests a URI's segments against each prefix, and encodePaths joins them back into strings for
 * storage.
 */
package app.slice;

import app.collection.PathIterator;
import app.collection.PathTrie;
import app.collection.PathTrieIterator;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class PathPermissionSet {
    /**
     * Holds the preferences key passed in, which loadPathSet builds with TimeUtil.concat from a
     * package name, "_" and an authority.
     */
    public final String authority;
    public final PathTrie segments = new PathTrie(0);

    public PathPermissionSet(String str, Set<String> set, boolean z) {
        // The whole-authority flag replaces the stored list with one zero-length path, which
        // isPrefixOf accepts as a prefix of any path, so matches is then true for every URI.
        if (z) {
            this.segments.add(new String[0]);
        } else {
            for (String str2 : set) {
                PathTrie pathTrie = this.segments;
                // A limit of -1 keeps trailing empty pieces. Decoding makes each piece compare
                // equal to the decoded segments from Uri.getPathSegments.
                String[] split = str2.split("/", -1);
                for (int i = 0; i < split.length; i++) {
                    split[i] = Uri.decode(split[i]);
                }
                pathTrie.add(split);
            }
        }
        this.authority = str;
    }

    // True when strArr2 starts with all segments of strArr
    public static boolean isPrefixOf(String[] strArr, String[] strArr2) {
        // Example: ["a"] is a prefix of ["a","b"] but not of ["ab"], and a zero-length strArr is a
        // prefix of every array.
        int length = strArr.length;
        if (strArr2.length < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Objects.equals(strArr2[i], strArr[i])) {
                return false;
            }
        }
        return true;
    }

    public final boolean matches(List list) {
        String[] strArr = (String[]) list.toArray(new String[list.size()]);
        PathTrie pathTrie = this.segments;
        PathIterator pathTrieIterator = new PathTrieIterator(pathTrie);
        while (pathTrieIterator.hasNext()) {
            if (isPrefixOf((String[]) pathTrieIterator.next(), strArr)) {
                return true;
            }
        }
        return false;
    }

    public final PathTrie encodePaths() {
        PathTrie pathTrie = new PathTrie(0);
        PathTrie pathTrie2 = this.segments;
        PathIterator pathTrieIterator = new PathTrieIterator(pathTrie2);
        while (pathTrieIterator.hasNext()) {
            String[] strArr = (String[]) pathTrieIterator.next();
            String[] strArr2 = new String[strArr.length];
            for (int i = 0; i < strArr.length; i++) {
                // Encoding each segment before joining escapes any "/" inside it, so the
                // constructor's split yields the same segments again.
                strArr2[i] = Uri.encode(strArr[i]);
            }
            pathTrie.add(TextUtils.join("/", strArr2));
        }
        return pathTrie;
    }
}

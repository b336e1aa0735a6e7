/*
 * Decides whether a calling uid may reach a slice URI and keeps per-package path grants in a
 * private SharedPreferences file. checkAccess tries, in order, the owner uid, each calling
 * package's stored grants, the listed permissions, then the system URI check. A permission hit is
 * recorded through grantPath, which loads, prunes and saves a PathPermissionSet.
 */
package app.slice;

import app.collection.PathTrie;

import time.TimeUtil;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SlicePermissionStore {
    public final Context context;
    public final String[] permissions;
    public final String prefsName;
    public final int uid;

    public SlicePermissionStore(Context context, String str, int i, String[] strArr) {
        this.context = context;
        this.prefsName = str;
        this.uid = i;
        this.permissions = strArr;
    }

    public final int checkAccess(Uri uri, int i, int i2) {
        // The uid given to the constructor is granted at once; 0 is the granted result, matching
        // PackageManager's PERMISSION_GRANTED.
        if (i2 == this.uid) {
            return 0;
        }
        Context context = this.context;
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(i2);
        for (String str : packagesForUid) {
            if (loadPathSet(str, uri.getAuthority()).matches(uri.getPathSegments())) {
                return 0;
            }
        }
        String[] strArr = this.permissions;
        for (String str2 : strArr) {
            // Any one listed permission grants access and stores the URI's path for every package
            // of the uid, so later calls pass at the stored-grant step.
            if (context.checkPermission(str2, i, i2) == 0) {
                for (String str3 : packagesForUid) {
                    grantPath(uri, str3);
                }
                return 0;
            }
        }
        return context.checkUriPermission(uri, i, i2, 2);
    }

    public final PathPermissionSet loadPathSet(String str, String str2) {
        String key = TimeUtil.concat(str, "_", str2);
        // With nothing stored the set is empty and the flag false, so matches returns false.
        Set stringSet = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getStringSet(key, Collections.EMPTY_SET);
        boolean z = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getBoolean(key + "_all", false);
        return new PathPermissionSet(key, stringSet, z);
    }

    public final void grantPath(Uri uri, String str) {
        PathPermissionSet loadPathSet = loadPathSet(str, uri.getAuthority());
        List pathSegments = uri.getPathSegments();
        String[] strArr = (String[]) pathSegments.toArray(new String[pathSegments.size()]);
        PathTrie pathTrie = loadPathSet.segments;
        int i = pathTrie.count;
        // Walks from the last element down so removeAt does not shift indices still to visit.
        // Example: stored [a/b, a/c], granting [a] removes both and saves [a]; granting [a,b,x]
        // against [a,b] returns without saving.
        while (true) {
            i--;
            if (i >= 0) {
                String[] strArr2 = (String[]) pathTrie.elements[i];
                // Already covered by a broader grant
                if (PathPermissionSet.isPrefixOf(strArr2, strArr)) {
                    return;
                }
                // Drop narrower grants that the new path covers
                if (PathPermissionSet.isPrefixOf(strArr, strArr2)) {
                    pathTrie.removeAt(i);
                }
            } else {
                pathTrie.add(strArr);
                savePathSet(loadPathSet);
                return;
            }
        }
    }

    public final synchronized void savePathSet(PathPermissionSet pathPermissionSet) {
        // The "_all" flag is true only when the set holds a zero-length path, the one prefix of
        // the empty list; apply writes asynchronously.
        this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit().putStringSet(pathPermissionSet.authority, pathPermissionSet.encodePaths()).putBoolean(pathPermissionSet.authority + "_all", pathPermissionSet.matches(Collections.EMPTY_LIST)).apply();
    }
}

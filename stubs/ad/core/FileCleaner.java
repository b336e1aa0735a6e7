// Stand-in for the ad SDK's file helper (renamed by the shrinker): cleanUp deletes a file that is no longer needed.
package ad.core;

public final class FileCleaner {
    public static void cleanUp(java.io.File file) {
        if (file != null && file.exists()) file.delete();
    }
}

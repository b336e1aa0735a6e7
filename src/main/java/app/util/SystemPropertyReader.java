/*
 * Reads an Android system property by running the getprop shell command, as a Callable for use off
 * the calling thread. It stores the answer in the shared SystemPropertyCache map, so later calls
 * for the same name skip starting a process.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class SystemPropertyReader implements Callable {
    public final String propertyName;

    public SystemPropertyReader(String name) {
        propertyName = name;
    }

    @Override
    public final Object call() {
        ConcurrentHashMap cache = SystemPropertyCache.CACHE;
        String name = propertyName;
        // A cache hit returns at once; only non-null values are ever stored.
        String cached = (String) cache.get(name);
        if (cached != null) {
            return cached;
        }
        System.currentTimeMillis();
        String value = "";
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + name);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is kept. readLine yields null if nothing was printed, and
            // that null is returned but not cached.
            value = bufferedReader.readLine();
            process.exitValue();
        } catch (IllegalThreadStateException e) {
            // exitValue() throws while the process is still running
            try {
                process.destroy();
            } catch (Throwable ignored) {
            }
        } catch (Throwable th) {
            "Unable to read sysprop ".concat(String.valueOf(name));
            // Any other failure returns the value read so far, the empty string if reading never
            // happened, and caches nothing.
            return value;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        System.currentTimeMillis();
        if (value != null) {
            SystemPropertyCache.CACHE.put(name, value);
        }
        return value;
    }
}

/*
 * Base for cleaners that trim a given file list; TrimFileTask reads enabled to choose which folder
 * it lists.
 */
package cache.trim;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Manages files in folder */
public abstract class AbstractFileCleaner {
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public boolean enabled = false;
	public abstract void trim(List files);
	
}

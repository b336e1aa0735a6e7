/*
 * Runs one trim pass when called. If the cleaner is enabled, it hands root's entries, sorted by
 * FileComparator, to trim. Otherwise it first passes root to ArrayComparator.delete, ignoring any
 * failure, and then trims the entries of root's parent folder.
 */
package cache.trim;

import app.util3.ArrayComparator;
import app.util3.FileComparator;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrimFileTask implements Callable {
	public final File root;
	public final AbstractFileCleaner cleaner;
	
	public TrimFileTask(AbstractFileCleaner cleaner, File root) {
		this.cleaner = cleaner;
		this.root = root;
	}
	
	@Override
	public final Object call() {
		AbstractFileCleaner cleaner = this.cleaner;
		File file = this.root;
		if (cleaner.enabled) {
			List fileList = new LinkedList<>();
			File[] files = file.listFiles();
			// listFiles returns null when the path is not a readable directory, so trim then gets
			// an empty list.
			if (files != null) {
				fileList = Arrays.asList(files);
				Collections.sort(fileList, new FileComparator());
			}
			
			fileList.toString();
			cleaner.trim(fileList);
		} else {
			try {
				ArrayComparator.delete(file);
			} catch (Throwable e) {
			
			}
			
			File parent = file.getParentFile();
			List fileList = new LinkedList<>();
			File[] files = parent.listFiles();
			if (files != null) {
				fileList = Arrays.asList(files);
				Collections.sort(fileList, new FileComparator());
			}
			
			cleaner.trim(fileList);
		}
		
		return null;
	}
}

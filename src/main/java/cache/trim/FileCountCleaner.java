/*
 * Deletes files from a given list until the count drops to targetCount, but only when the list
 * holds more than maxCount entries. With trimming set, one pass orders the files by lastModified,
 * oldest first, swallows any failure and then clears trimming. Otherwise files are deleted in the
 * order the list already has.
 */
package cache.trim;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Trims folder so that it contains only predefined number of files.<br />
 * If folder size exceeds predefined value then the oldest files in this folder are deleted.
 */
public class FileCountCleaner extends AbstractFileCleaner {

	public int maxCount;
	public volatile boolean trimming;
	public int targetCount;

	public FileCountCleaner(int maxCount, int targetCount) {
		this.maxCount = 15;
		this.targetCount = 3;
		if (maxCount <= 0) throw new IllegalArgumentException("Max count must be positive number!");

		this.maxCount = maxCount;
		this.targetCount = targetCount;
	}

	@Override
	public void trim(List files) {
		if (trimming) {
			try {
				if (files != null && files.size() != 0) {
					for (File file : (List<File>)files) {
						file.length();
					}

					int size = files.size();
					// Example with maxCount 15 and targetCount 3: 20 files exceed 15, so deletion
					// runs until 3 remain, which takes 17 successful deletes. A failed delete
					// leaves size unchanged and the loop moves on to the next file.
					if (size > maxCount) {
						// Oldest files first
						TreeMap<Long, File> fileMap = new TreeMap<>();
						for (File file : (List<File>)files) {
							// Files sharing a lastModified value overwrite one another in the map,
							// so only the last of them in the list can be deleted in this pass.
							fileMap.put(file.lastModified(), file);
						}

						Iterator iterator = fileMap.entrySet().iterator();
						while (iterator.hasNext()) {
							Map.Entry<Long, File> entry = (Map.Entry) iterator.next();
							if (entry == null) {
								continue;
							}

							entry.getKey().longValue();
							File file = (File) entry.getValue();
							file.length();

							if (file.delete()) {
								size -= 1;
							}

							if (size > targetCount) {
								continue;
							}

							break;
						}
					}
				}
			} catch (Throwable e) {
			}
			trimming = false;

		} else {
			for (File file : (List<File>)files) {
				file.length();
			}
			int size = files.size();

			if (size > maxCount) {
				Iterator iterator = files.iterator();

				while (iterator.hasNext()) {
					File file = (File)iterator.next();
					file.length();

					if (file.delete()) {
						size--;
					}

					if (size > targetCount) {
						continue;
					}

					break;
				}
			}
		}
	}

	public FileCountCleaner() {
		this(15, 3);
	}

}

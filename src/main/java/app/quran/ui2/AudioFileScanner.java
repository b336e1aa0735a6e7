/*
 * Background thread that counts the audio files in the host's sesPath folder by the number before
 * each name's first dash, adding to markerRanges. It then sets lineRanges for each menu item,
 * raises isPlayingAudio and posts message 51 to the host handler.
 */
package app.quran.ui2;

/**
 * Ses klasöründeki dosyaları sayar ve liste öğelerinin sayılarını hazırlar.
 */
public final class AudioFileScanner extends Thread {
	public final KuranPageFragment host;

	public AudioFileScanner(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void run() {
		QuranFragment host = this.host;
		try {
			java.io.File audioDir = new java.io.File(host.sesPath);
			// The folder is created if absent, so on first use the scan finds no files instead of
			// failing on a missing directory.
			audioDir.mkdirs();
			for (java.io.File audioFile : audioDir.listFiles()) {
				if (audioFile.isFile()) {
					try {
						String name = audioFile.getName();
						// Any other name must start with a number before its first dash, so
						// 12-a.mp3 counts as 12. A non-numeric prefix throws, and only that file
						// is skipped.
						if (!name.equals(".nomedia") && !name.equals("cevsen.mp3")) {
							String[] parts = name.split("-");
							int num = Integer.parseInt(parts[0]);
							// Numbers past menuItems.size() are not counted; with 10 items, 11 is
							// skipped.
							if (num >= host.menuItems.size() + 1) {
								continue;
							}
							if (num < 9) {
								host.markerRanges[num > 7 ? num - 1 : num][0] = host.markerRanges[num > 7 ? num - 1 : num][0] + 1;
								continue;
							} else {
								if (host.surahInfos != null) {
									int[] range = host.markerRanges[num - 1];
									range[0] = range[0] + 1;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception ignored) {
		}
		try {
			for (int i = 0; i < host.menuItems.size(); i++) {
				// Each item gets one of three constants, chosen first by isSpecialReciter and then
				// by whether its id is below 9.
				host.lineRanges[i][0] = host.quranRepository.isSpecialReciter(host.menuItems.get(i).id)
						? 6350 : (host.menuItems.get(i).id < 9 ? 558 : 114);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		host.isPlayingAudio = true;
		host.handler.sendEmptyMessage(51);
	}
}

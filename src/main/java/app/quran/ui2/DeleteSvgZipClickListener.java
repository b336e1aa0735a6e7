/*
 * Starts the image download, clears needsImageDownload and deletes svg.zip from the svgPath folder
 * if it exists. The file is removed only after startImageDownload has returned.
 */
package app.quran.ui2;

/**
 * İndirmeyi başlatır ve mevcut svg.zip dosyasını siler.
 */
public final class DeleteSvgZipClickListener implements android.view.View.OnClickListener {
	public final KuranPageFragment host;

	public DeleteSvgZipClickListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View view) {
		QuranFragment host = this.host;
		host.startImageDownload();
		host.needsImageDownload = false;
		java.io.File svgZip = new java.io.File(app.io.StringUtils2.concatPath(new StringBuilder(), host.svgPath, "svg.zip"));
		if (svgZip.exists()) {
			svgZip.delete();
		}
	}
}

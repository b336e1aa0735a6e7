package backend;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the download host's Quran page images (DownloadEndpoint hands on kuran/v4/WIDTH.zip, the set
 * that ImagesDownloadTask picks by the screen's width): a zip without password holding N.png for each page
 * of the reader's numbering, 0 to 604 (604.png is the file by which the reader knows the set is in), each
 * the one plain placeholder page stubs/backend/data/kuran_page.png (sample data, not a page of the Quran).
 */
public final class PageImagesEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        byte[] page = Files.readAllBytes(DownloadEndpoint.data("kuran_page.png").toPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int number = 0; number <= 604; number++) {
                zip.putNextEntry(new ZipEntry(number + ".png"));
                zip.write(page);
                zip.closeEntry();
            }
        }
        return new BackendServer.Reply(200, out.toByteArray(), "application/zip");
    }
}

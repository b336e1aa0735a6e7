package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Stand-in for the download host's virtual halaka files (DownloadEndpoint hands on its halaka/ paths):
 * halaka/manifest.json and the icons are the files of stubs/backend/data/halaka; halaka/halakaN.zip
 * packs halakaN.mp3 (the recitation), halakaN.json (the positions in ms where a count falls) and
 * halakaN.png (the background) in a zip whose password is the zip's name in URL-safe Base64, as
 * ZipDownloadTask unpacks it.
 */
public final class HalakaEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        String name = request.path.substring("halaka/".length());
        if (name.matches("halaka[0-9]+\\.zip")) {
            String base = name.substring(0, name.length() - 4);
            List<File> files = new ArrayList<>();
            for (String type : new String[] {".mp3", ".json", ".png"})
                if (DownloadEndpoint.data("halaka/" + base + type).isFile()) files.add(DownloadEndpoint.data("halaka/" + base + type));
            if (files.size() < 3) return null;
            File out = Files.createTempFile("halaka", ".zip").toFile();
            out.delete();
            ZipParameters parameters = new ZipParameters();
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            String password = Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
            try (ZipFile zip = new ZipFile(out, password.toCharArray())) {
                zip.addFiles(files, parameters);
            }
            byte[] bytes = Files.readAllBytes(out.toPath());
            out.delete();
            return new BackendServer.Reply(200, bytes, "application/zip");
        }
        File file = DownloadEndpoint.data("halaka/" + name);
        if (name.contains("/") || !file.isFile()) return null;
        return new BackendServer.Reply(200, Files.readAllBytes(file.toPath()), name.endsWith(".json") ? "application/json" : "image/png");
    }
}

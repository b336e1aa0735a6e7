package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Stand-in for the download host's Quran files: kuran/v4/quranv4.zip is the sample quran.db3 of
 * stubs/backend/data (a few surahs), packed on request in a zip whose password is the zip's name
 * in URL-safe Base64, as the app derives it when it unpacks. kuran/translations/NAME.zip is the sample
 * NAME.sql of stubs/backend/data (one SQL statement a line, as TranslationsDownloadTask runs them), in a
 * zip whose password is NAME in URL-safe Base64.
 */
public final class DownloadEndpoint implements BackendServer.Endpoint {

    /** Where the sample files lie (the working folder of the build, or -Dapp.backend.data). */
    static File data(String name) {
        return new File(System.getProperty("app.backend.data", "stubs/backend/data"), name);
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        if (request.path.startsWith("halaka/")) return new HalakaEndpoint().serve(request, server);
        if (request.path.equals("kuran/v4/quranv4.zip"))
            return zip("quranv4.zip", data("quran.db3"));
        String name = request.path.replaceFirst("^kuran/translations/([a-z_]+)\\.zip$", "$1");
        if (!name.equals(request.path) && data(name + ".sql").isFile())
            return zip(name, data(name + ".sql"));
        return null;
    }

    static BackendServer.Reply zip(String name, File file) throws Exception {
        File out = Files.createTempFile("download", ".zip").toFile();
        out.delete();
        String password = Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile zip = new ZipFile(out, password.toCharArray())) {
            zip.addFile(file, parameters);
        }
        byte[] bytes = Files.readAllBytes(out.toPath());
        out.delete();
        return new BackendServer.Reply(200, bytes, "application/zip");
    }
}

package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Base64;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.sqlite.SQLiteDataSource;

/**
 * Stand-in for the download host's Quran files: kuran/v4/quranv4.zip is the sample quran.db3 of
 * stubs/backend/data (a few surahs), packed on request in a zip whose password is the zip's name
 * in URL-safe Base64, as the app derives it when it unpacks. kuran/translations/NAME.zip is the sample
 * NAME.sql of stubs/backend/data (one SQL statement a line, as TranslationsDownloadTask runs them), in a
 * zip whose password is NAME in URL-safe Base64. hisnul.zip is the sample hisnul_muslim.db3 (no password, as
 * UpdateKuranService asks for it); cevsen.zip the sample cevsen.db_ (password: the zip's name, as the Jawshan
 * reader unpacks it) and cevsen.mp3 its audio, a plain tone of three seconds a chapter. Any other path gives
 * the bytes a test or an operator stored under "download/PATH" (books, sermon manifests and files, the alarm
 * sounds' alarmsounds/manifest.json and its sounds), with the type that the bytes have.
 * kuran/audioparts&lt;reciter&gt;.zip, a reciter's verse timings, comes the same way as a translation, its
 * audioparts&lt;reciter&gt;.sql made on request for any reciter: one row a verse of the whole Quran, from the verse counts
 * of the sample quran.db3's surah table; sesler/[FOLDER/]RECITER_SURAH-PART.mp3, a recitation part, is the sample audio,
 * a short plain tone. prays.zip, contents.zip (no password) and names.zip (password: the zip's name) are the
 * home feed's sample prays.db3, contents.db3 and names.db; kuran/positionsV21.zip is the stored sample of
 * that name (positions.db_ under the key the app holds for it); devicehelp/android/template.txt the sample support page template. kuran/v4/WIDTH.zip,
 * the page images, is PageImagesEndpoint's.
 */
public final class DownloadEndpoint implements BackendServer.Endpoint {

    /** Where the sample files lie (the working folder of the build, or -Dapp.backend.data). */
    public static File data(String name) {
        return new File(System.getProperty("app.backend.data", "stubs/backend/data"), name);
    }

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        if (request.path.startsWith("halaka/")) return new HalakaEndpoint().serve(request, server);
        if (request.path.equals("kuran/v4/quranv4.zip"))
            return zip("quranv4.zip", data("quran.db3"));
        if (request.path.matches("kuran/v4/(320|480|720|1080|1440|1920)\\.zip"))
            return new PageImagesEndpoint().serve(request, server);
        String name = request.path.replaceFirst("^kuran/translations/([a-z_]+)\\.zip$", "$1");
        if (!name.equals(request.path) && data(name + ".sql").isFile())
            return zip(name, data(name + ".sql"));
        if (request.path.equals("hisnul.zip"))
            return zip(null, data("hisnul_muslim.db3"));
        if (request.path.equals("cevsen.zip"))
            return zip("cevsen.zip", data("cevsen.db_"));
        if (request.path.matches("(prays|contents)\\.zip")) // the home feed's duas and infos, names.zip its baby names
            return zip(null, data(request.path.replace(".zip", ".db3")));
        if (request.path.equals("names.zip"))
            return zip("names.zip", data("names.db"));
        if (request.path.equals("kuran/positionsV21.zip")) // the reciters' word timings, packed under the key R.string.ppk
            return new BackendServer.Reply(200, Files.readAllBytes(data("positionsV21.zip").toPath()), "application/zip");
        if (request.path.equals("devicehelp/android/template.txt")) // the page SupportTemplateTask fills
            return new BackendServer.Reply(200, Files.readAllBytes(data("template.txt").toPath()), "text/plain; charset=UTF-8");
        if (request.path.equals("cevsen.mp3"))
            return new BackendServer.Reply(200, tone(9), "audio/wav");
        name = request.path.replaceFirst("^kuran/(audioparts[0-9]+)\\.zip$", "$1");
        if (!name.equals(request.path)) {
            File sql = new File(Files.createTempDirectory("download").toFile(), name + ".sql");
            Files.write(sql.toPath(), audioparts(name.substring("audioparts".length())).getBytes(StandardCharsets.UTF_8));
            try {
                return zip(name, sql);
            } finally {
                sql.delete();
                sql.getParentFile().delete();
            }
        }
        if (request.path.matches("sesler/([0-9]+/)?[0-9]+_[0-9]{3}-[0-9]{2,3}\\.mp3"))
            return new BackendServer.Reply(200, tone(2), "audio/wav");
        Object stored = server.store.get("download/" + request.path);
        return stored instanceof byte[] ? new BackendServer.Reply(200, (byte[]) stored, type((byte[]) stored)) : null;
    }

    /**
     * A reciter's verse timings as RecitationDownloadTask runs them, one statement a line: its rows deleted, then one
     * row a verse of every surah of the sample quran.db3's surah table, the part the verse's own; the first verse of a
     * surah other than 1 and 9 starts a second into its part, after the basmala.
     */
    static String audioparts(String reciter) throws Exception {
        StringBuilder sql = new StringBuilder("DELETE FROM audioparts WHERE reciter=" + reciter + ";\n");
        SQLiteDataSource quran = new SQLiteDataSource();
        quran.setUrl("jdbc:sqlite:" + data("quran.db3"));
        try (Connection connection = quran.getConnection();
             ResultSet surahs = connection.createStatement().executeQuery("SELECT Id, AyetSayi FROM sureler ORDER BY Id")) {
            while (surahs.next())
                for (int surah = surahs.getInt(1), verse = 1; verse <= surahs.getInt(2); verse++)
                    sql.append(String.format("INSERT INTO audioparts (reciter, surah, verse, part, time) VALUES (%s, %d, %d, %d, %d);\n",
                            reciter, surah, verse, verse, verse == 1 && surah != 1 && surah != 9 ? 1 : 0));
        }
        return sql.toString();
    }

    /** The type that stored bytes have: a WAV or an MP3 sound, else plain bytes. */
    static String type(byte[] bytes) {
        String head = new String(bytes, 0, Math.min(12, bytes.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("RIFF") && head.startsWith("WAVE", 8)) return "audio/wav";
        boolean frame = bytes.length > 1 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xE0) == 0xE0;
        return head.startsWith("ID3") || frame ? "audio/mpeg" : "application/octet-stream";
    }

    /** The file in a zip; with a name, encrypted under that name in URL-safe Base64. */
    static BackendServer.Reply zip(String name, File file) throws Exception {
        return zip(file, name == null ? null : Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)).toCharArray());
    }

    /** The file in a zip, encrypted under the password unless it is null. */
    static BackendServer.Reply zip(File file, char[] password) throws Exception {
        File out = Files.createTempFile("download", ".zip").toFile();
        out.delete();
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(password != null);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile zip = new ZipFile(out, password)) {
            zip.addFile(file, parameters);
        }
        byte[] bytes = Files.readAllBytes(out.toPath());
        out.delete();
        return new BackendServer.Reply(200, bytes, "application/zip");
    }

    /** A 440 Hz tone of the given seconds, 8 kHz 8-bit mono WAV. */
    public static byte[] tone(int seconds) {
        int n = 8000 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++)
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        return wav.array();
    }
}

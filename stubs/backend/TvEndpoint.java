package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the live TV host ("tv" segment; PlayerActivity's Makkah and Madina channels): each
 * channel's playlist (quran.m3u8, 2/sunnah.m3u8) is a plain HLS playlist of one segment, the
 * channel's .mp4, a two-second tone made here (a fragmented MP4 of 16-bit PCM, a pitch per
 * channel); the channels' pictures (kabe_play.png, 2/medine_play.png) are the plain placeholders
 * of stubs/backend/data/tv.
 */
public final class TvEndpoint implements BackendServer.Endpoint {

    static final int RATE = 8000;

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) throws Exception {
        String path = request.path;
        if (path.equals("quran.m3u8") || path.equals("2/sunnah.m3u8")) {
            String segment = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", ".mp4");
            String playlist = "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:2.0,\n" + segment + "\n#EXT-X-ENDLIST\n";
            return new BackendServer.Reply(200, playlist.getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        }
        if (path.equals("quran.mp4") || path.equals("2/sunnah.mp4"))
            return new BackendServer.Reply(200, tone(path.startsWith("2/") ? 660 : 440), "video/mp4");
        File picture = DownloadEndpoint.data("tv/" + path);
        return path.endsWith(".png") && !path.contains("..") && picture.isFile()
                ? new BackendServer.Reply(200, Files.readAllBytes(picture.toPath()), "image/png") : null;
    }

    /** Two seconds of a tone: ftyp, moov (one 'sowt' PCM track, mvex) and one fragment (moof, mdat) of 20 samples of 800 frames. */
    static byte[] tone(int hertz) throws Exception {
        int frames = 800, samples = 2 * RATE / frames;
        ByteBuffer pcm = ByteBuffer.allocate(2 * RATE * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 2 * RATE; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / RATE)));
        // sample entry: data reference 1; mono, 16 bits, the rate as 16.16
        byte[] audio = ByteBuffer.allocate(28).putInt(4, 1).putInt(16, 0x10010).putInt(24, RATE << 16).array();
        byte[] moov = box("moov",
                box("mvhd", ints(0, 0, 0, RATE, 0, 0x10000, 0x1000000, 0, 0, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, 0, 0, 0, 0, 0, 0, 2)),
                box("trak",
                        box("tkhd", ints(7, 0, 0, 1, 0, 0, 0, 0, 0, 0x1000000, 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000, 0, 0)),
                        box("mdia",
                                box("mdhd", ints(0, 0, 0, RATE, 0, 0x55c40000)),
                                box("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), new byte[1]),
                                box("minf",
                                        box("smhd", ints(0, 0)),
                                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                                        box("stbl", box("stsd", ints(0, 1), box("sowt", audio)),
                                                box("stts", ints(0, 0)), box("stsc", ints(0, 0)), box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)))))),
                box("mvex", box("trex", ints(0, 1, 1, frames, frames * 2, 0))));
        byte[] traf = box("traf", box("tfhd", ints(0x20000, 1)), box("tfdt", ints(0, 0)), box("trun", ints(1, samples, 0)));
        byte[] moof = box("moof", box("mfhd", ints(0, 1)), traf);
        ByteBuffer.wrap(moof, moof.length - 4, 4).putInt(moof.length + 8); // trun's data offset: the mdat's payload
        return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), ints(0), "iso6mp41".getBytes(StandardCharsets.US_ASCII)),
                moov, moof, box("mdat", pcm.array()));
    }

    static byte[] ints(int... values) {
        ByteBuffer out = ByteBuffer.allocate(4 * values.length);
        for (int v : values) out.putInt(v);
        return out.array();
    }

    static byte[] box(String type, byte[]... parts) throws Exception {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    static byte[] concat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part);
        return out.toByteArray();
    }
}

// Stand-in for VideoInfo, the video description of a Pangle (ByteDance) ad (renamed); only the members the bundled code reads.
package app.media;

public class VideoInfo {
    // In bytes.
    public long fileSize;
}

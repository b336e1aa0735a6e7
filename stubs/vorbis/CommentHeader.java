// Stand-in for a renamed ExoPlayer Vorbis comment header, used by app/util2/SdkUtils.kt.
package vorbis;

public class CommentHeader {
    public final String[] comments;

    public CommentHeader(String[] comments) { this.comments = comments; }
}

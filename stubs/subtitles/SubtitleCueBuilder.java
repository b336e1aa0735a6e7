// Stand-in for subtitles.SubtitleCueBuilder, ExoPlayer's Cue.Builder (bundled copy, renamed): its fields, built into the served Cue; only the members the bundled code calls.
package subtitles;

/**
 * Unlike ExoPlayer's Cue.Builder, which keeps its fields private behind setters, callers set
 * public fields here and build() copies them into a real Cue.Builder.
 */
public class SubtitleCueBuilder {
    public CharSequence text;
    public android.graphics.Bitmap bitmap;
    public android.text.Layout.Alignment textAlignment;
    public android.text.Layout.Alignment multiRowAlignment;
    public float line = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
    public int lineType = com.google.android.exoplayer2.text.Cue.TYPE_UNSET;
    public int lineAnchor = com.google.android.exoplayer2.text.Cue.TYPE_UNSET;
    public float position = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
    public int positionAnchor = com.google.android.exoplayer2.text.Cue.TYPE_UNSET;
    public int textSizeType = com.google.android.exoplayer2.text.Cue.TYPE_UNSET;
    public float textSize = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
    public float size = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
    public float bitmapHeight = com.google.android.exoplayer2.text.Cue.DIMEN_UNSET;
    public boolean windowColorSet;
    public int windowColor = 0xFF000000;
    public int verticalType = com.google.android.exoplayer2.text.Cue.TYPE_UNSET;
    public float shearDegrees;
    public com.google.android.exoplayer2.text.Cue build() {
    com.google.android.exoplayer2.text.Cue.Builder builder = new com.google.android.exoplayer2.text.Cue.Builder().setText(text).setBitmap(bitmap)
    .setTextAlignment(textAlignment).setMultiRowAlignment(multiRowAlignment).setLine(line, lineType).setLineAnchor(lineAnchor)
    .setPosition(position).setPositionAnchor(positionAnchor).setTextSize(textSize, textSizeType).setSize(size)
    .setBitmapHeight(bitmapHeight).setVerticalType(verticalType).setShearDegrees(shearDegrees);
    if (windowColorSet) builder.setWindowColor(windowColor);
    return builder.build();
    }
}

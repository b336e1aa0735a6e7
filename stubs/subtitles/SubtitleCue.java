// Stand-in for subtitles.SubtitleCue, ExoPlayer's Cue (bundled copy, renamed): the bundle keys of the served Cue; only the members the bundled code calls.
package subtitles;

public class SubtitleCue {
    public static final String KEY_TEXT = Integer.toString(0, Character.MAX_RADIX);
    public static final String KEY_TEXT_ALIGNMENT = Integer.toString(1, Character.MAX_RADIX);
    public static final String KEY_MULTI_ROW_ALIGNMENT = Integer.toString(2, Character.MAX_RADIX);
    public static final String KEY_BITMAP = Integer.toString(3, Character.MAX_RADIX);
    public static final String KEY_LINE = Integer.toString(4, Character.MAX_RADIX);
    public static final String KEY_LINE_TYPE = Integer.toString(5, Character.MAX_RADIX);
    public static final String KEY_LINE_ANCHOR = Integer.toString(6, Character.MAX_RADIX);
    public static final String KEY_POSITION = Integer.toString(7, Character.MAX_RADIX);
    public static final String KEY_POSITION_ANCHOR = Integer.toString(8, Character.MAX_RADIX);
    public static final String KEY_TEXT_SIZE_TYPE = Integer.toString(9, Character.MAX_RADIX);
    public static final String KEY_TEXT_SIZE = Integer.toString(10, Character.MAX_RADIX);
    public static final String KEY_SIZE = Integer.toString(11, Character.MAX_RADIX);
    public static final String KEY_BITMAP_HEIGHT = Integer.toString(12, Character.MAX_RADIX);
    public static final String KEY_WINDOW_COLOR = Integer.toString(13, Character.MAX_RADIX);
    public static final String KEY_WINDOW_COLOR_SET = Integer.toString(14, Character.MAX_RADIX);
    public static final String KEY_VERTICAL_TYPE = Integer.toString(15, Character.MAX_RADIX);
    public static final String KEY_SHEAR_DEGREES = Integer.toString(16, Character.MAX_RADIX);
}

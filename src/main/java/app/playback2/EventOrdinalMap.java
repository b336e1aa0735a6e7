/*
 * Fills a lookup table from enum ordinal to case number, catching NoSuchFieldError for each entry
 * separately.
 */
package app.playback2;

import app.video.VideoCommand;

// Maps VideoCommand ordinals to switch case indices.
public abstract class EventOrdinalMap {
    /**
     * Sized to the number of VideoCommand constants; ordinals 0, 1 and 2 get 1, 2 and 3, and any
     * others stay 0.
     */
    public static final int[] $SwitchMap$app$video$VideoCommand = new int[VideoCommand.values().length];

    static {
        try {
            $SwitchMap$app$video$VideoCommand[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoCommand command = VideoCommand.PAUSE_VIDEO;
            $SwitchMap$app$video$VideoCommand[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            VideoCommand command = VideoCommand.PAUSE_VIDEO;
            $SwitchMap$app$video$VideoCommand[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

// Stand-in for SoundPickerDialog, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package json;

public class SoundPickerDialog {
    public static Object FORMATTER;
    public SoundPickerDialog() {}
}

// Stand-in for app.sdk.SoundPickerDialog, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public class SoundPickerDialog {
    public SoundPickerDialog(Object a0) {}
}

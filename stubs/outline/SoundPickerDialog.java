// Stand-in for SoundPickerDialog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package outline;

public interface SoundPickerDialog {
    default outline.BroadcastRegistry transform(outline.BroadcastRegistry a0) { return null; }
}

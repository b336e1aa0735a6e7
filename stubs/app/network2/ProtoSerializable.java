// Stand-in for the bundled reCAPTCHA client's interface of its server settings (ItemClickListener
// there), which RegionDetector implements with the server URL the metrics upload goes to.
package app.network2;

public interface ProtoSerializable {
}

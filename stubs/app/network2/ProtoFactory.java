// Stand-in for protobuf-javalite's Protobuf schema registry as the bundled reCAPTCHA client's copy
// names it (i3_2 there); the client only names its instance.
package app.network2;

public enum ProtoFactory {
    INSTANCE;
}

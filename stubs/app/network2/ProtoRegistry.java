// Stand-in for protobuf-javalite's ExtensionRegistryLite as the bundled reCAPTCHA client's copy names
// it (B2_2 and ExtensionRegistry there): the empty registry is the only one the client uses.
package app.network2;

public enum ProtoRegistry {
    EMPTY;
}

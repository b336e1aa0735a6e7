// Stand-in for protobuf-javalite's GeneratedMessageLite.Builder as the bundled reCAPTCHA client's copy
// names it (F2_2 and MessageBuilder there): it holds the message being built, which the setters change
// in place, and hands it out on build.
package app.network2;

public class MessageBuilder {
    public final ProtoParser defaultInstance;
    public ProtoParser instance;

    public MessageBuilder(ProtoParser defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.copyInstance();
    }

    public void copyOnWrite() {
    }

    public ProtoParser build() {
        return instance;
    }

    /** The copy's messages hold no field table, so there is nothing to merge but their unknown fields. */
    public MessageBuilder mergeFrom(ProtoParser other) {
        SchemaMerging.mergeUnknownFields(instance, other);
        return this;
    }
}

// Stand-in for kotlinx-serialization-json StreamingJsonEncoder (renamed by the shrinker): the serializer drives the writing through the composer.
package jsonimpl;

public class StreamEncoder {
    public final Composer composer;
    public final json.Json json;
    public final WriteMode mode;
    public final json.JsonTypeRef[] modeReuseCache;

    public StreamEncoder(Composer composer, json.Json json, WriteMode mode, json.JsonTypeRef[] modeReuseCache) {
        this.composer = composer;
        this.json = json;
        this.mode = mode;
        this.modeReuseCache = modeReuseCache;
    }

    public void encodeSerializableValue(serialization.KSerializer serializer, Object value) {
        serializer.serialize(this, value);
    }
}

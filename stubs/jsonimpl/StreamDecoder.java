// Stand-in for kotlinx-serialization-json StreamingJsonDecoder (renamed by the shrinker): the serializer drives the decoding of the lexer's input.
package jsonimpl;

public class StreamDecoder {
    public final json.Json json;
    public final WriteMode mode;
    public final StringLexer lexer;
    public final Object descriptor;
    public final Object discriminatorHolder;

    public StreamDecoder(json.Json json, WriteMode mode, StringLexer lexer, Object descriptor, Object discriminatorHolder) {
        this.json = json;
        this.mode = mode;
        this.lexer = lexer;
        this.descriptor = descriptor;
        this.discriminatorHolder = discriminatorHolder;
    }

    public Object decodeSerializableValue(serialization.KSerializer serializer) {
        return serializer.deserialize(this);
    }
}

/*
 * Entry point for JSON conversion; each instance pairs a configuration with a mapper and its own
 * buffer pool. parse runs a stream decoder over a string lexer and then requires that no input
 * remains. encodeToString borrows a char buffer from a shared pool, picks a pretty or compact
 * composer from the configuration, and encodes into it.
 */
package json;

import jsonimpl.BufferPool;
import jsonimpl.CharArrayPool;
import jsonimpl.Composer;
import jsonimpl.ComposingWriter;
import jsonimpl.JsonLexerUtils;
import jsonimpl.PrettyWriter;
import jsonimpl.StreamDecoder;
import jsonimpl.StreamEncoder;
import jsonimpl.StringLexer;
import jsonimpl.WriteMode;
import app.mapper.DefaultMapperHolder;
import mapper.Mapper;
import serialization.KSerializer;

public abstract class Json {
    /**
     * Shared instance built from a fixed configuration and the default mapper.
     */
    public static final JsonDefault DEFAULT = new JsonDefault(new JsonConfiguration(false, false, false, false, false, true, "    ", false, false, "type", false, true), DefaultMapperHolder.defaultMapper);
    public final JsonConfiguration options;
    public final Mapper resolver;
    public final BufferPool buffers;

    public Json(JsonConfiguration options, Mapper resolver) {
        this.options = options;
        this.resolver = resolver;
        this.buffers = new BufferPool();
    }

    public final Object parse(KSerializer serializer, String str) {
        StringLexer lexer = new StringLexer(str);
        Object decodeSerializableValue = new StreamDecoder(this, WriteMode.OBJ, lexer, serializer.getDescriptor(), null).decodeSerializableValue(serializer);
        // 10 is the lexer's end-of-input token
        if (lexer.nextToken() == 10) {
            return decodeSerializableValue;
        }
        // The character just before the lexer's current position is quoted in the error message.
        int position = lexer.position - 1;
        JsonLexerUtils.fail(lexer, "Expected EOF after parsing, but had " + lexer.source.charAt(position) + " instead", 0, null, 6);
        throw null;
    }

    public final String encodeToString(KSerializer serializer, Object value) {
        ComposingWriter writer = new ComposingWriter();
        char[] pooled;
        // Reuse a pooled char buffer when one is available
        synchronized (CharArrayPool.INSTANCE) {
            collections.ArrayDeque arrays = CharArrayPool.arrays;
            boolean empty = arrays.isEmpty();
            pooled = null;
            // Takes the most recently pooled buffer and subtracts its length from the pool's
            // running total, all while holding the pool's lock.
            char[] taken = (char[]) (empty ? null : arrays.removeLast());
            if (taken != null) {
                CharArrayPool.charsTotal -= taken.length;
                pooled = taken;
            }
        }
        // With nothing pooled, a fresh 128-char array is used instead.
        writer.array = pooled == null ? new char[128] : pooled;
        try {
            WriteMode mode = WriteMode.OBJ;
            JsonTypeRef[] modeCache = new JsonTypeRef[WriteMode.values().length];
            Composer composer = options.prettyPrint ? new PrettyWriter(writer, this) : new Composer(writer);
            new StreamEncoder(composer, this, mode, modeCache).encodeSerializableValue(serializer, value);
            return writer.toString();
        } finally {
            // release runs even when encoding throws, so the writer is always handed back its
            // cleanup step.
            writer.release();
        }
    }
}

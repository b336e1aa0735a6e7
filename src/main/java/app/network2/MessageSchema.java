/*
 * Schema that works only on the unknown fields of ProtoParser messages. Merging, equality, hashing
 * and size all read unknownFields and ignore every other state. The field factory is fixed to
 * FieldFactoryDefaults.INSTANCE, while messageInfo is supplied by the caller. newInstance copies
 * the default instance through copyInstance.
 */
package app.network2;

import app.io.StringUtils2;
import com.draverio.ezanvakti.StringHelper;

public final class MessageSchema implements Schema {
    public final ClickListener3 messageInfo;
    public final ClickListener3 fieldFactory;
    public final MessageTemplate defaultInstance;

    /**
     * The handler is stored as messageInfo. The factory argument is not a parameter; it is always
     * the shared default.
     */
    public MessageSchema(UnknownFieldHandler messageInfo, MessageTemplate defaultInstance) {
        FieldFactories factories = FieldFactoryDefaults.INSTANCE;
        this.messageInfo = messageInfo;
        this.fieldFactory = factories;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void mergeFrom(Object obj, Object next) {
        SchemaMerging.mergeUnknownFields(obj, next);
    }

    @Override
    public final boolean messagesEqual(Object message, Object other) {
        // Two messages are equal here exactly when their unknown field sets are equal.
        if (!((ProtoParser) message).unknownFields.equals(((ProtoParser) other).unknownFields))
            return false;
        return true;
    }

    @Override
    public final boolean isInitialized(Object next) {
        StringUtils2.check(next);
        throw null;
    }

    @Override
    public final void publish(Object message, MessageWriter packageScope) {
        StringUtils2.check(message);
        throw null;
    }

    @Override
    public final void set(Object tag, CodedReader reader, ProtoRegistry extensionRegistry) {
        this.messageInfo.builderFor(tag);
        StringUtils2.check(tag);
        throw null;
    }

    @Override
    public final void entries(Object tag, byte[] data, int start, int end, DecodeState decodeState) {
        ProtoParser builder = (ProtoParser) tag;
        // A builder that still points at the shared empty DEFAULT_INSTANCE gets its own new set
        // first, so the shared set is left unchanged.
        if (builder.unknownFields == UnknownFieldSet.DEFAULT_INSTANCE)
            builder.unknownFields = UnknownFieldSet.newInstance();
        StringUtils2.check(tag);
        throw null;
    }

    @Override
    public final int getSerializedSize(Object message) {
        UnknownFieldSet fields = ((ProtoParser) message).unknownFields;
        int size = fields.memoizedSize;
        // A value of -1 means no size has been computed yet. Once computed, the total is stored in
        // memoizedSize and returned until that field is set back to -1.
        if (size == -1) {
            int total = 0;
            // Each entry is sized with its tags, its field number and its length-prefixed value.
            for (int index = 0; index < fields.count; index++) {
                // Shifting right by 3 drops the low three bits of the tag and leaves the field
                // number, so tag 26 gives 3.
                int fieldNumber = fields.tags[index] >>> 3;
                com.google.protobuf.ByteString fieldInfo = (com.google.protobuf.ByteString) fields.objects[index];
                // Each entry is made of the sizes of the numbers 8 (counted twice), 16 and 24,
                // each one byte as a varint, plus the field number's varint size and the value's
                // length prefix and bytes. Example: field 3 with a 5-byte value gives the parts 2,
                // 2 and 7.
                int startTagSize = com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(8);
                int numberTagSize = com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(16);
                int numberSize = com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(fieldNumber) + numberTagSize;
                int valueTagSize = com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(24);
                int valueSize = fieldInfo.size();
                total = StringHelper.sumFour(startTagSize + startTagSize, numberSize,
                        com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(valueSize) + valueSize + valueTagSize, total);
            }
            fields.memoizedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final int computeHash(Object fileType) {
        // The hash comes from the same unknown fields that equality compares, which keeps the two
        // consistent.
        return ((ProtoParser) fileType).unknownFields.hashCode();
    }

    @Override
    public final ProtoParser newInstance() {
        MessageTemplate defaultInstance2 = this.defaultInstance;
        boolean isMessage = defaultInstance2 instanceof ProtoParser;
        ProtoParser protoParser = (ProtoParser) defaultInstance2;
        // A default instance that is a ProtoParser is returned as a copy made by copyInstance.
        if (isMessage)
            return protoParser.copyInstance();
        return ((MessageBuilder) protoParser.newMessageInstance(5)).build();
    }

    @Override
    public final void makeImmutable(Object message) {
        this.messageInfo.makeImmutable(message);
        ((FieldFactories) this.fieldFactory).getClass();
        StringUtils2.check(message);
        throw null;
    }
}

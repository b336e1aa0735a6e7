/*
 * Base class for serializable messages: it holds a memoized hash code, appends a source list into
 * a ProtobufList and turns a message into bytes. addAllTo rejects null elements; when it finds one
 * it undoes every element it added before throwing, so the target ends at its starting size.
 * toByteArray only works when the object is also a ProtoParser. It asks for the exact size first,
 * writes into a buffer of exactly that size, and then checks that the writer filled it.
 */
package app.network2;

import com.draverio.ezanvakti.StringHelper;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public abstract class ByteSerializable implements MessageTemplate {
    public int memoizedHashCode;

    public abstract int sizeWith(Schema schema);

    /**
     * Lists that implement Marker4 go through one bulk addAll. Any other list first reserves room
     * for the whole batch and is then copied element by element, checking each element for null.
     */
    public static void addAllTo(List list, ProtobufList objects) {
        Charset charset = Encodings.DEFAULT;
        // Calling getClass makes a null list fail with NullPointerException before the target is
        // touched.
        list.getClass();
        if (list instanceof Marker4) {
            objects.addAll(list);
            return;
        }
        int size = list.size();
        if (objects instanceof ArrayList) {
            ((ArrayList) objects).ensureCapacity(objects.size() + size);
        }
        if (objects instanceof ObjectArrayList) {
            ObjectArrayList objectArrayList = (ObjectArrayList) objects;
            int size2 = objects.size() + size;
            // The element array only grows when the combined size will not fit. Example: length 4
            // with 20 needed grows 4 to 10 (the minimum), then 16, then 25.
            if (size2 > objectArrayList.elements.length) {
                if (objectArrayList.elements.length != 0) {
                    int length = objectArrayList.elements.length;
                    while (length < size2) {
                        length = Math.max((length * 3) / 2 + 1, 10);
                    }
                    objectArrayList.elements = Arrays.copyOf(objectArrayList.elements, length);
                } else {
                    // An empty backing array is replaced outright, with at least 10 slots.
                    objectArrayList.elements = new Object[Math.max(size2, 10)];
                }
            }
        }
        // The starting size is saved so that a null element can roll the target back to it.
        int size3 = objects.size();
        int i;
        Object obj;
        // RandomAccess lists are read by index. Other lists are read with an iterator, which
        // behaves the same way.
        if (list instanceof RandomAccess) {
            size = list.size();
            for (i = 0; i < size; i++) {
                obj = list.get(i);
                if (obj == null) {
                    CollectionChecks.throwIfNullElement(size3, objects);
                    throw null;
                }
                objects.add(obj);
            }
            return;
        }
        for (Object obj2 : list) {
            if (obj2 == null) {
                CollectionChecks.throwIfNullElement(size3, objects);
                throw null;
            }
            objects.add(obj2);
        }
    }

    /**
     * The size is computed once and used both for the buffer and for the end check. A writer that
     * stops early leaves the position short and raises IllegalStateException. An IOException is
     * rethrown unchecked, with the class name in the message.
     */
    public final byte[] toByteArray() {
        try {
            ProtoParser protoParser = (ProtoParser) this;
            int computeSize = protoParser.computeSize();
            byte[] bArr = new byte[computeSize];
            CodedWriter codedWriter = new CodedWriter(bArr, computeSize);
            protoParser.writeToStream(codedWriter);
            if (computeSize - codedWriter.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bArr;
        } catch (IOException e) {
            String name = getClass().getName();
            throw new RuntimeException(StringHelper.formatThree("Serializing ", name,
                    " to a byte array threw an IOException (should never happen)."), e);
        }
    }
}

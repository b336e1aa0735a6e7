/*
 * Static helpers for several unrelated jobs, plus two abstract float accessors that subclasses
 * supply. Caption bytes are pulled from SEI messages: readSeiMessages walks the messages and hands
 * matching payloads to readCeaPayload, which copies them to every TrackOutput. Vector path text
 * becomes PathSegment arrays in parsePathData, which applyToPath or applyPathData then draw into
 * an android Path. Random bytes come from generateRandomBytes and are hex-encoded by
 * randomEncodedString, and resolveLabel depends on findMappedType to pick an overridden
 * descriptor. The only state is the two constants; every helper works on its arguments alone.
 */
package app.support;

import logging.Logger2;

import javatypes.ClassTypeWrapper;
import javatypes.ControllerHolder;
import javatypes.GenericArrayTypeWrapper;
import javatypes.ResultCallback2;
import javatypes.WildcardTypeWrapper;

import platform.AndroidPlatformFactory;
import platform.JavaPlatformFactory;
import platform.PlatformFactory;

import builtins.BuiltInChecks;

import media.BitReader;
import media.DebugLog;

import ads.util.AdUtils;

import ads.core.AdIntentListener;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;

import com.bytedance.adsdk.ugeno.yoga.YogaNative;
import com.draverio.ezanvakti.StringHelper;

import app.consent.ConsentResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.util3.ArrayComparator;

import org.xmlpull.v1.XmlPullParser;

import declarations.ClassDescriptor;
import declarations.DeclarationDescriptor;
import declarations.FunctionDescriptor;
import declarations.PropertyAccessorDescriptor;
import declarations.PropertyDescriptor;

import types.KotlinType;
import types.SimpleType;
import types.SubstitutionFactory;
import types.TypeConstructor;
import types.TypeNode;
import types.TypeNullability;
import types.TypeProjection;
import types.TypeSubstitutor;
import types.TypeSubstitutors;
import types.Variance;

import jvmnames.ClassRegistry;
import jvmnames.FunctionAccessors;
import jvmnames.NameRegistry;
import jvmnames.PropertyAccessors;
import jvmnames.SkippedNames;

import app.coroutine.CoroutineBuilder;
import app.coroutine.CoroutineHandle;
import app.coroutine.CoroutineOptions;

import app.backup.SdkUtils;
import app.quran.proto.ValueUtils;
import descriptors.DescriptorUtils;

import nodes.NativeNode;
import time.TimeUtil;
import parsing.FloatParser;
import parsing.TrackOutput;
import buffers.ByteArraySource;
import engine.KeyParams;
import drbg.KeyGenerator;
import vector.PathSegment;
import overrides.ClassIdUtils;
import functions.Condition;
import names.Identifier;
import javamodel.SpecialDescriptor;
import typecheck.SupertypeEntry;
import typecheck.TypeArguments;
import typecheck.TypeCache;

/**
 * Abstract only because of getValue and setValue; every other member is static and is called
 * without an instance.
 */
public abstract class GeneralUtils implements AdIntentListener {
    /**
     * generateRandomBytes reads this flag to choose which of its two generation paths runs.
     */
    public static final boolean ENABLED = true;

    /**
     * Twelve attribute ids: three android.R.attr platform ids followed by nine numeric application
     * resource ids.
     */
    public static final int[] STYLEABLE_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969307, 2130969682, 2130969771, 2130969784};

    /**
     * The native call returns a raw pointer to a newly allocated node, and zero means the
     * allocation failed.
     */
    public static NativeNode createYogaNode() {
        long nodePointer = YogaNative.jni_YGNodeNewJNI();
        NativeNode node = new NativeNode();
        // The pointer is stored only on success, so a returned NativeNode never carries a zero
        // pointer; on failure nothing is returned and an IllegalStateException is thrown.
        if (nodePointer != 0) {
            node.nativePointer = nodePointer;
            return node;
        }
        throw new IllegalStateException("Failed to allocate native memory");
    }

    /**
     * Bounds are inclusive: clamp(12, 0, 10) returns 10, clamp(-3, 0, 10) returns 0 and clamp(4,
     * 0, 10) returns 4.
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Picks a wrapper by the kind of reflective type, testing in this order: primitive classes,
     * then generic arrays or array classes, then wildcards, and anything left (ordinary classes,
     * parameterized types, type variables) goes to ClassTypeWrapper.
     */
    public static ControllerHolder toTypeToken(Type type) {
        if ((type instanceof Class) && ((Class) type).isPrimitive()) {
            return new ResultCallback2((Class) type);
        }
        if ((type instanceof GenericArrayType) || ((type instanceof Class) && ((Class) type).isArray())) {
            return new GenericArrayTypeWrapper(type);
        }
        if (type instanceof WildcardType) {
            return new WildcardTypeWrapper((WildcardType) type);
        }
        return new ClassTypeWrapper(type);
    }

    /**
     * Returns an AndroidPlatformFactory when AndroidPlatformFactory.current is still null, and a
     * JavaPlatformFactory once it has been set.
     */
    public static PlatformFactory newPlatformFactory() {
        return AndroidPlatformFactory.current == null ? new AndroidPlatformFactory() : new JavaPlatformFactory();
    }

    /**
     * Returns an error message for a code that may not be used, or null when it may; for example
     * 999 or 5000 gives the range message, 1005 gives the reserved message and 3000 gives null.
     */
    public static String getCloseCodeError(int code) {
        if (1000 > code || code >= 5000) {
            return TimeUtil.concat("Code must be in range [1000,5000): ", code);
        }
        // Inside the valid range, two bands are reserved: 1004 to 1006 and 1015 to 2999; any code
        // outside both bands falls through to null.
        if ((1004 > code || code >= 1007) && (1015 > code || code >= 3000)) {
            return null;
        }
        return TimeUtil.join("Code ", code, " is reserved and may not be used.");
    }

    /**
     * Linear scan that returns the value of the first attribute whose name matches exactly, or
     * null when no attribute matches or the element has none.
     */
    public static String findAttribute(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Walks the SEI messages held between the reader's position and limit, and leaves the reader
     * at its limit once all are consumed or one turns out malformed.
     */
    public static void readSeiMessages(long presentationTimeUs, BitReader bitReader, TrackOutput[] outputs) {
        // Stops when only one byte is left, so a single leftover byte is never read as the start
        // of a message.
        while (bitReader.bytesLeft() > 1) {
            int payloadType = 0;
            int typeByte;
            // The payload type is the sum of bytes up to the first byte that is not 255: bytes
            // 255, 4 give type 259, while a lone 4 gives 4; running out of bytes marks it -1.
            do {
                if (bitReader.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                typeByte = bitReader.readUnsignedByte();
                payloadType += typeByte;
            } while (typeByte == 255);
            // The payload size uses the same 255-continuation sum, and -1 again means the data
            // ended in the middle of it.
            int payloadSize = 0;
            int sizeByte;
            do {
                if (bitReader.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeByte = bitReader.readUnsignedByte();
                payloadSize += sizeByte;
            } while (sizeByte == 255);
            // The next message's start is fixed before the payload is read, so however much of the
            // payload gets consumed, the reader can jump straight past it.
            int nextPosition = bitReader.position + payloadSize;
            // A size of -1 or one larger than the bytes left is malformed; a type of -1 also lands
            // here, because its size loop starts with no bytes left.
            if (payloadSize != -1 && payloadSize <= bitReader.bytesLeft()) {
                // Only type 4 payloads of at least 8 bytes are inspected; every other payload is
                // skipped whole by the setPosition below.
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = bitReader.readUnsignedByte();
                    int providerCode = bitReader.readUnsignedShort();
                    // The 4-byte user identifier is present only for provider 49, so provider 47
                    // reads one byte fewer here and skips one byte after the type code instead.
                    int userIdentifier = providerCode == 49 ? bitReader.readInt() : 0;
                    int userDataTypeCode = bitReader.readUnsignedByte();
                    if (providerCode == 47) {
                        bitReader.skipBytes(1);
                    }
                    // A payload counts as captions only when country code 181, provider 49 or 47
                    // and user data type code 3 all match.
                    boolean isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47)
                            && userDataTypeCode == 3;
                    // For provider 49, the user identifier must also equal the fixed constant.
                    if (providerCode == 49) {
                        isCaption &= userIdentifier == 1195456820;
                    }
                    if (isCaption) {
                        readCeaPayload(presentationTimeUs, bitReader, outputs);
                    }
                }
            } else {
                // On malformed input, the jump to the limit ends the outer loop, so the remaining
                // messages in this unit are dropped.
                nextPosition = bitReader.limit;
                DebugLog.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
            }
            // Resets the reader whatever readCeaPayload or the header reads left behind.
            bitReader.setPosition(nextPosition);
        }
    }

    /**
     * Integer version of clamp with the same inclusive bounds; clampInt(7, 0, 5) returns 5.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /**
     * Copies the content at uri into the app's files directory under uyarisesleri, named after the
     * source, and returns the new file.
     */
    public static File copyToSoundFile(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        // A Uri without a scheme makes getScheme return null, so this equals call throws a
        // NullPointerException before anything is copied.
        boolean isContent = uri.getScheme().equals("content");
        FileOutputStream output = null;
        String name = null;
        if (isContent) {
            // Only content Uris are queried for their display name; a failed lookup is printed and
            // leaves the name null, and the cursor is closed either way.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    name = null;
                } finally {
                    cursor.close();
                }
            }
        }
        // When no display name was found, the last segment of the Uri path is used instead; for
        // /a/b/tone.mp3 that is tone.mp3.
        if (name == null) {
            name = uri.getPath();
            int separatorIndex = name.lastIndexOf(File.separator);
            if (separatorIndex != -1) {
                name = name.substring(separatorIndex + 1);
            }
        }
        // keep only the last path element so the copy stays inside the sounds folder
        name = new File(name).getName();
        // Paths are joined with a literal slash, so the uyarisesleri directory has to exist
        // already or createNewFile throws an IOException.
        File file = new File(context.getFilesDir() + "/uyarisesleri/" + name);
        try {
            // createNewFile returns false when the file exists, and the stream opened next
            // truncates it, so an older file of the same name is overwritten.
            file.createNewFile();
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            }
            // A null input stream still leaves an empty file that is returned; otherwise bytes are
            // copied in 4096-byte chunks until read returns -1.
            if (input != null) {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } finally {
            // The nested finally closes the output even if closing the input throws.
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
        return file;
    }

    /**
     * Returns a name for a built-in descriptor that has a mapped overridden declaration, and null
     * in every other case.
     */
    public static final String resolveLabel(DeclarationDescriptor classifierDescriptor) {
        // findMappedType is consulted only for built-in descriptors; for any other descriptor the
        // method returns null at once.
        DeclarationDescriptor overridden = BuiltInChecks.isBuiltIn(classifierDescriptor)
                ? findMappedType(classifierDescriptor) : null;
        if (overridden != null) {
            DeclarationDescriptor property = ClassIdUtils.propertyIfAccessor(overridden);
            if (property instanceof PropertyDescriptor) {
                return ValueUtils.lookupLabel(property);
            }
            // A function resolves to a name only when its computed signature is a key in
            // NameRegistry.SIGNATURE_TO_NAME; a null signature or a missing entry returns null.
            if (property instanceof FunctionDescriptor) {
                // read for its side effect of loading the registry class
                int registryId = ClassRegistry.ID;
                FunctionDescriptor function = (FunctionDescriptor) property;
                LinkedHashMap map = NameRegistry.SIGNATURE_TO_NAME;
                String signature = ArrayComparator.computeSignature(function);
                Identifier jvmName;
                if (signature == null) {
                    jvmName = null;
                } else {
                    jvmName = (Identifier) map.get(signature);
                }
                if (jvmName != null) {
                    return jvmName.asString();
                }
            }
        }
        return null;
    }

    /**
     * Reads one flags byte and, when bit 64 is set, passes the sample that follows to every output
     * in turn.
     */
    public static void readCeaPayload(long presentationTimeUs, BitReader parsableBitArray, TrackOutput[] outputs) {
        int flags = parsableBitArray.readUnsignedByte();
        // With bit 64 clear, only the flags byte is consumed and the caller's setPosition moves
        // past whatever remains.
        if ((flags & 64) != 0) {
            parsableBitArray.skipBytes(1);
            // The low five bits count 3-byte units: flags 0x42 gives 2 units and a 6-byte sample,
            // and the maximum of 31 units gives 93 bytes.
            int sampleLength = (flags & 31) * 3;
            int sampleStart = parsableBitArray.position;
            // The reader is rewound to sampleStart before each output, so every output receives
            // the same bytes.
            for (TrackOutput trackOutput : outputs) {
                parsableBitArray.setPosition(sampleStart);
                trackOutput.sampleData(parsableBitArray, sampleLength);
                // Metadata is written only when the timestamp differs from this fixed sentinel;
                // the sample data itself is passed on either way.
                if (presentationTimeUs != -9223372036854775807L) {
                    trackOutput.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * XORs each byte the source delivers with the key, repeating the key, and refills the source
     * chunk by chunk until fill returns -1.
     */
    public static void xorBuffer(ByteArraySource source, byte[] key) {
        int length = key.length;
        int keyIndex = 0;
        long position;
        do {
            byte[] buffer = source.buffer;
            int index = source.start;
            int end = source.end;
            if (buffer != null) {
                while (index < end) {
                    // keyIndex carries across chunks, so the key continues where it stopped: with
                    // a 3-byte key, a 4-byte chunk uses key bytes 0,1,2,0 and the next chunk
                    // starts at 1. An empty key throws ArithmeticException at the first byte.
                    int wrapped = keyIndex % length;
                    buffer[index] = (byte) (key[wrapped] ^ buffer[index]);
                    index++;
                    keyIndex = wrapped + 1;
                }
            }
            // Throws once the position equals spec.length; otherwise the next offset is 0 when the
            // position is -1, or the position plus the chunk size just processed.
            position = source.position;
            if (position == source.spec.length) {
                throw new IllegalStateException("no more bytes");
            }
        } while (source.fill(position == -1L ? 0L : position + (source.end - source.start)) != -1);
    }

    /**
     * Returns length random bytes, or an empty array if no generator could be made.
     */
    public static byte[] generateRandomBytes(int length) {
        if (!ENABLED) {
            byte[] bytes = new byte[length];
            SecureRandom secureRandom = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    secureRandom = SecureRandom.getInstanceStrong();
                }
            } catch (NoSuchAlgorithmException e) {
                Logger2.error("EncryptUtil", "getSecureRandomBytes: NoSuchAlgorithmException");
            }
            String str = "getSecureRandomBytes getInstance: NoSuchAlgorithmException";
            try {
                if (secureRandom == null) {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }
                secureRandom.nextBytes(bytes);
                return bytes;
            } catch (NoSuchAlgorithmException e) {
                Logger2.error("EncryptUtil", str);
                return new byte[0];
            } catch (Exception e) {
                str = "getSecureRandomBytes getInstance: exception : " + e.getMessage();
                Logger2.error("EncryptUtil", str);
                return new byte[0];
            }
        }

        // On API level 26 and above the platform's strong instance is tried first; SHA1PRNG is the
        // fallback when that is unavailable or throws.
        SecureRandom random = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                random = SecureRandom.getInstanceStrong();
            }
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("EncryptUtil", "getSecureRandomBytes: NoSuchAlgorithmException");
        }
        // If SHA1PRNG also throws NoSuchAlgorithmException, random stays null and the method
        // returns an empty array.
        try {
            if (random == null) {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            // A 32-byte nonce drawn from the base generator and a KeyParams with a null key feed
            // KeyGenerator, which is set to 384 entropy bits; the generator it builds replaces
            // random.
            KeyParams takStorePair = new KeyParams();
            takStorePair.key = null;
            byte[] nonce = new byte[32];
            random.nextBytes(nonce);
            KeyGenerator kdf = new KeyGenerator(random);
            kdf.entropyBits = 384;
            // Any Throwable from building leaves random as the base generator, so bytes still come
            // back, just from it.
            random = kdf.build(takStorePair, nonce);
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("EncryptUtil", "NoSuchAlgorithmException");
        } catch (Throwable e) {
        }
        // Checked because build may return null, or no base generator was found.
        if (random == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Returns a new array of exactly newLength: with a source of length 5, newLength 3 keeps the
     * first three values and newLength 7 keeps all five and pads with two zeros.
     */
    public static float[] copyFloats(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length >= 0) {
            float[] copy = new float[newLength];
            // Copying Math.min of the two lengths keeps the copy in bounds whether the array grows
            // or shrinks.
            System.arraycopy(source, 0, copy, 0, Math.min(newLength, length));
            return copy;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Hex-encodes length random bytes; when generation fails it encodes the empty array.
     */
    public static String randomEncodedString(int length) {
        return SdkUtils.bytesToHex(generateRandomBytes(length));
    }

    /**
     * Returns the first overridden declaration that matches the accessor condition for the
     * descriptor's kind, or null when the name is not listed or the kind is neither property nor
     * function.
     */
    public static final DeclarationDescriptor findMappedType(DeclarationDescriptor declarationDescriptor) {
        Condition condition;
        // The descriptor passes this filter if its own name is in NameRegistry.SHORT_NAMES or the
        // name from propertyIfAccessor is in SkippedNames.NAMES.
        if (!NameRegistry.SHORT_NAMES.contains(declarationDescriptor.getName())) {
            if (!SkippedNames.NAMES.contains(ClassIdUtils.propertyIfAccessor(declarationDescriptor).getName())) {
                return null;
            }
        }
        // Properties and property accessors share one condition, functions use another, and any
        // other kind returns null.
        if (declarationDescriptor instanceof PropertyDescriptor ? true
                : declarationDescriptor instanceof PropertyAccessorDescriptor) {
            condition = PropertyAccessors.INSTANCE;
        } else if (declarationDescriptor instanceof FunctionDescriptor) {
            condition = FunctionAccessors.INSTANCE;
        } else {
            return null;
        }
        return ClassIdUtils.firstOverridden(declarationDescriptor, condition);
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG, so this is true only on an end tag with exactly this
     * name.
     */
    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String str) throws org.xmlpull.v1.XmlPullParserException {
        return xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals(str);
    }

    /**
     * Draws the segments into path. The commands are handed to androidx's PathParser, the
     * library this parser copies, so the drawing is the library's.
     */
    public static void applyPathData(vector.PathDataNode[] nodes, android.graphics.Path path) {
        // Segments are joined with no separator between them, each as its type letter followed by
        // comma-separated params, so M [1,2] then L [3,4] becomes "M1.0,2.0L3.0,4.0"; a node that
        // is not a PathSegment throws ClassCastException.
        StringBuilder data = new StringBuilder();
        for (vector.PathDataNode node : nodes) {
            PathSegment segment = (PathSegment) node;
            data.append(segment.type);
            for (int i = 0; i < segment.params.length; i++) {
                data.append(i == 0 ? "" : ",").append(segment.params[i]);
            }
        }
        androidx.core.graphics.PathParser.PathDataNode.nodesToPath(androidx.core.graphics.PathParser.createNodesFromPathData(data.toString()), path);
    }

    /**
     * Cuts the string at each command letter and turns each piece into a PathSegment holding its
     * letter and the numbers after it; an empty string gives an empty array.
     */
    public static PathSegment[] parsePathData(String str) {
        ArrayList segments = new ArrayList();
        // The scan starts one past the chunk's start, so a chunk's own leading letter never ends
        // it.
        int end = 1;
        int start = 0;
        while (end < str.length()) {
            int length = str.length();
            int next = end;
            while (next < length) {
                char ch = str.charAt(next);
                // The products are at most zero only for A to Z or a to z; e and E are left out so
                // exponents such as 1e-3 stay inside a number.
                if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
                next++;
            }
            // Trimming drops spaces around a chunk, so charAt(0) below is its command letter;
            // chunks made only of spaces are skipped.
            String substring = str.substring(start, next).trim();
            if (!substring.isEmpty()) {
                float[] values = new float[0];
                // z and Z take no numbers and keep the empty array.
                if (substring.charAt(0) != 'z' && substring.charAt(0) != 'Z') {
                    try {
                        // A chunk of n characters holds fewer than n numbers, so a buffer of its
                        // length cannot overflow; copyFloats trims it to the count found.
                        float[] buffer = new float[substring.length()];
                        FloatParser floatParser = new FloatParser();
                        int segmentLength = substring.length();
                        // Numbers start at index 1, just after the command letter.
                        int startPosition = 1;
                        int count = 0;
                        while (startPosition < segmentLength) {
                            floatParser.endWithNegOrDot = false;
                            int currentIndex = startPosition;
                            boolean endOfNumber = false;
                            boolean foundDot = false;
                            boolean previousWasExponent = false;
                            while (currentIndex < substring.length()) {
                                char current = substring.charAt(currentIndex);
                                if (current == ' ') {
                                    endOfNumber = true;
                                    previousWasExponent = false;
                                } else if (current == 'E' || current == 'e') {
                                    previousWasExponent = true;
                                } else {
                                    if (current == ',') {
                                        endOfNumber = true;
                                    } else if (current == '-') {
                                        // A minus that is not first and not after an exponent
                                        // starts the next number, and the flag keeps that minus
                                        // for it: "M1-2.5.5" gives 1, -2.5 and .5.
                                        if (currentIndex != startPosition && !previousWasExponent) {
                                            endOfNumber = true;
                                            floatParser.endWithNegOrDot = true;
                                        }
                                    } else if (current == '.') {
                                        // A second dot in one number ends it and becomes the start
                                        // of the next, as with .5 in the example above.
                                        if (!foundDot) {
                                            foundDot = true;
                                        } else {
                                            endOfNumber = true;
                                            floatParser.endWithNegOrDot = true;
                                        }
                                    }
                                    previousWasExponent = false;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                                currentIndex++;
                            }
                            // Repeated separators such as two spaces produce an empty token, which
                            // adds nothing.
                            if (startPosition < currentIndex) {
                                buffer[count] = Float.parseFloat(substring.substring(startPosition, currentIndex));
                                count++;
                            }
                            // The next token begins on a minus or dot that ended this one, and
                            // otherwise one past the separator.
                            startPosition = floatParser.endWithNegOrDot ? currentIndex : currentIndex + 1;
                        }
                        values = copyFloats(buffer, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(StringHelper.concat("error in parsing \"", substring, "\""), e);
                    }
                }
                segments.add(new PathSegment(values, substring.charAt(0)));
            }
            start = next;
            end = next + 1;
        }
        // A lone trailing letter never enters the loop, since end would equal the length; "M1,2z"
        // ends with start 4 and end 5, so z is added here with no numbers, as is "z" on its own.
        if (end - start == 1 && start < str.length()) {
            segments.add(new PathSegment(new float[0], str.charAt(start)));
        }
        return (PathSegment[]) segments.toArray(new PathSegment[0]);
    }

    /**
     * Bit 1 of mask forces the first flag to false, and bit 2 decides the second; mask 3 gives
     * (false, true) and mask 0 gives (onCancelling, false).
     */
    public static CoroutineHandle invokeOnCompletionDefault(CoroutineBuilder job, boolean onCancelling,
            CoroutineOptions handler, int mask) {
        return job.invokeOnCompletion((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0, handler);
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG.
     */
    public static boolean isStartTag(XmlPullParser xmlPullParser) throws org.xmlpull.v1.XmlPullParserException {
        return xmlPullParser.getEventType() == 2;
    }

    /**
     * The event type is checked first, so getName is called only on start tags.
     */
    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String str) throws org.xmlpull.v1.XmlPullParserException {
        return isStartTag(xmlPullParser) && xmlPullParser.getName().equals(str);
    }

    /**
     * Climbs the superclass chain of classDescriptor and, at each class, searches its supertypes
     * for the class that contains the member; returns true at the first class where that search
     * succeeds unless that class is built-in, and false when the chain ends first.
     */
    public static final boolean isNotInheritedMember(ClassDescriptor classDescriptor,
            DeclarationDescriptor declarationDescriptor) {
        KotlinType supertypeSimpleType = ((ClassDescriptor) declarationDescriptor.getContainingDeclaration())
                .getDefaultType();
        ClassDescriptor supertypeConstructor = classDescriptor;
        while (true) {
            // SpecialDescriptor superclasses are skipped, and the climb continues from them to
            // their own superclass.
            supertypeConstructor = DescriptorUtils.getSuperClassDescriptor(supertypeConstructor);
            if (supertypeConstructor == null) {
                return false;
            }
            if (supertypeConstructor instanceof SpecialDescriptor) {
                continue;
            }
            SimpleType containingClassSimpleType = supertypeConstructor.getDefaultType();
            // A null default type is reported, and throw null then raises a NullPointerException.
            if (containingClassSimpleType == null) {
                TypeArguments.reportNull(0);
                throw null;
            }
            if (supertypeSimpleType == null) {
                TypeArguments.reportNull(1);
                throw null;
            }
            // Each queued entry links back to the entry it came from, so a match carries the path
            // from the start type down to it.
            TypeCache typeCache = new TypeCache();
            ArrayDeque containingClassInfoQueue = new ArrayDeque();
            containingClassInfoQueue.add(new SupertypeEntry(containingClassSimpleType, null));
            TypeNode firstTypeNode = null;
            TypeConstructor superTypeConstructor = supertypeSimpleType.getConstructor();
            // breadth-first search for the supertype whose constructor matches the member's class
            while (!containingClassInfoQueue.isEmpty()) {
                SupertypeEntry entry = (SupertypeEntry) containingClassInfoQueue.poll();
                KotlinType resultType = entry.type;
                TypeConstructor constructor = resultType.getConstructor();
                // Only the first match is used, since the break below leaves the queue.
                if (typeCache.sameConstructors(constructor, superTypeConstructor)) {
                    KotlinType modifiedType = resultType;
                    boolean containingClassNullable = modifiedType.isMarkedNullable();
                    // Walking back from the match towards the start type rewrites the found type,
                    // one link at a time, in terms of each subtype's own arguments.
                    SupertypeEntry nextEntry = entry.previous;
                    while (nextEntry != null) {
                        KotlinType chainTypeNullable = nextEntry.type;
                        List args = chainTypeNullable.getArguments();
                        SubstitutionFactory substitutor = TypeSubstitutors.FACTORY;
                        boolean needsSubstitution = true;
                        // If any argument is not invariant, the substitution captures the
                        // arguments and keeps the upper bound of the approximated result; if all
                        // are invariant, or there are none, a plain substitution is used.
                        if (args == null || !args.isEmpty()) {
                            Iterator iterator = args.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                Variance projectionFromCall = ((TypeProjection) iterator.next()).getProjectionKind();
                                if (projectionFromCall != Variance.INVARIANT) {
                                    modifiedType = (KotlinType) ConsentResult.approximate(TypeSubstitutor.create(
                                            ArrayComparator.wrapCapturing(substitutor.create(
                                                    chainTypeNullable.getConstructor(),
                                                    chainTypeNullable.getArguments())))
                                            .safeSubstitute(modifiedType, Variance.INVARIANT)).upper;
                                    needsSubstitution = false;
                                    break;
                                }
                            }
                            if (needsSubstitution) {
                                modifiedType = TypeSubstitutor.create(substitutor.create(
                                        chainTypeNullable.getConstructor(), chainTypeNullable.getArguments()))
                                        .safeSubstitute(modifiedType, Variance.INVARIANT);
                            }
                        } else {
                            modifiedType = TypeSubstitutor.create(substitutor.create(
                                    chainTypeNullable.getConstructor(), chainTypeNullable.getArguments()))
                                    .safeSubstitute(modifiedType, Variance.INVARIANT);
                        }
                        // Nullability is ORed along the chain: one type marked nullable anywhere
                        // makes the final type nullable.
                        if (!containingClassNullable && !chainTypeNullable.isMarkedNullable()) {
                            containingClassNullable = false;
                        } else {
                            containingClassNullable = true;
                        }
                        nextEntry = nextEntry.previous;
                    }
                    TypeConstructor modifiedConstructor = modifiedType.getConstructor();
                    // Substitution has to keep the constructor; if it changes, an AssertionError
                    // is thrown with both constructors described.
                    if (typeCache.sameConstructors(modifiedConstructor, superTypeConstructor)) {
                        firstTypeNode = TypeNullability.withNullability(modifiedType, containingClassNullable);
                    } else {
                        throw new AssertionError("Type constructors should be equals!\n" + "substitutedSuperType: "
                                + AdUtils.describeType(modifiedConstructor) + ", \n\nsupertype: "
                                + AdUtils.describeType(superTypeConstructor) + " \n"
                                + typeCache.sameConstructors(modifiedConstructor, superTypeConstructor));
                    }
                    break;
                }
                for (KotlinType superTypeElem : (Collection<KotlinType>) constructor.getSupertypes()) {
                    containingClassInfoQueue.add(new SupertypeEntry(superTypeElem, entry));
                }
            }
            // A null here means the class was not found above this superclass, so the climb moves
            // on to the next one.
            if (firstTypeNode != null) {
                if (BuiltInChecks.isBuiltIn(supertypeConstructor)) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Draws path commands into path, tracking the current point, last control point and subpath
     * start so that relative, smooth and close commands can be resolved.
     */
    public static void applyToPath(PathSegment[] segments, Path path) {
        // current point, last control point and subpath start, carried from segment to segment
        float[] state = new float[6];
        int count = segments.length;
        int index = 0;
        // Starting from 'm' means a leading smooth command has no earlier curve to reflect and
        // uses the current point as its first control point.
        char previousCommand = 'm';
        while (index < count) {
            PathSegment segment = segments[index];
            char command = segment.type;
            float currentX = state[0];
            float currentY = state[1];
            float controlX = state[2];
            float controlY = state[3];
            float startX = state[4];
            float startY = state[5];
            int step;
            // step is how many params one command group uses; a params length that is not a
            // multiple of it throws ArrayIndexOutOfBoundsException inside the loop, for example C
            // with five numbers.
            switch (command) {
                case 'A':
                case 'a':
                    step = 7;
                    break;
                case 'C':
                case 'c':
                    step = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    step = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    step = 4;
                    break;
                // Close returns the pen to the subpath start and resets both points there; it then
                // takes step 2, and with its usual empty params the loop below does nothing.
                case 'Z':
                case 'z':
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    controlX = currentX;
                    currentY = startY;
                    controlY = currentY;
                    // falls through
                default:
                    step = 2;
                    break;
            }
            // A segment can repeat its command, so params are read in groups of step, and each
            // group continues from the point the previous one ended at.
            for (int k = 0; k < segment.params.length; k += step) {
                float[] params = segment.params;
                switch (command) {
                    case 'A':
                        // Arc params are rx, ry, rotation, large-arc flag, sweep flag, then the
                        // end point; flags count as true when nonzero.
                        PathSegment.drawArc(path, currentX, currentY, params[k + 5], params[k + 6], params[k],
                                params[k + 1], params[k + 2], params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                        currentX = params[k + 5];
                        currentY = params[k + 6];
                        controlX = currentX;
                        controlY = currentY;
                        break;
                    case 'a':
                        // Relative arcs add the current point to the end point before drawing,
                        // then move the current point there.
                        PathSegment.drawArc(path, currentX, currentY, params[k + 5] + currentX,
                                params[k + 6] + currentY, params[k], params[k + 1], params[k + 2],
                                params[k + 3] != 0.0F, params[k + 4] != 0.0F);
                        currentX = currentX + params[k + 5];
                        currentY += params[k + 6];
                        controlX = currentX;
                        controlY = currentY;
                        break;
                    // The second control point is kept so that a following S or s can reflect it.
                    case 'C':
                        path.cubicTo(params[k], params[k + 1], params[k + 2], params[k + 3], params[k + 4],
                                params[k + 5]);
                        currentX = params[k + 4];
                        currentY = params[k + 5];
                        controlX = params[k + 2];
                        controlY = params[k + 3];
                        break;
                    // For relative curves the control point is stored in absolute terms, so it is
                    // computed before the current point moves.
                    case 'c':
                        path.rCubicTo(params[k], params[k + 1], params[k + 2], params[k + 3], params[k + 4],
                                params[k + 5]);
                        controlX = params[k + 2] + currentX;
                        controlY = params[k + 3] + currentY;
                        currentX += params[k + 4];
                        currentY += params[k + 5];
                        break;
                    case 'H':
                        path.lineTo(params[k], currentY);
                        currentX = params[k];
                        break;
                    case 'h':
                        path.rLineTo(params[k], 0.0F);
                        currentX += params[k];
                        break;
                    case 'V':
                        path.lineTo(currentX, params[k]);
                        currentY = params[k];
                        break;
                    case 'v':
                        path.rLineTo(0.0F, params[k]);
                        currentY += params[k];
                        break;
                    case 'L':
                        path.lineTo(params[k], params[k + 1]);
                        currentX = params[k];
                        currentY = params[k + 1];
                        break;
                    case 'l':
                        path.rLineTo(params[k], params[k + 1]);
                        currentX += params[k];
                        currentY += params[k + 1];
                        break;
                    // Only the first pair moves the pen and sets the subpath start; later pairs in
                    // the same segment are drawn as lines.
                    case 'M':
                        currentX = params[k];
                        currentY = params[k + 1];
                        if (k > 0) {
                            path.lineTo(currentX, currentY);
                        } else {
                            path.moveTo(currentX, currentY);
                            startX = currentX;
                            startY = currentY;
                        }
                        break;
                    // The current point is advanced before the branch, so startX and startY get
                    // the absolute position after the relative move.
                    case 'm':
                        currentX += params[k];
                        currentY += params[k + 1];
                        if (k > 0) {
                            path.rLineTo(params[k], params[k + 1]);
                        } else {
                            path.rMoveTo(params[k], params[k + 1]);
                            startX = currentX;
                            startY = currentY;
                        }
                        break;
                    case 'Q':
                        path.quadTo(params[k], params[k + 1], params[k + 2], params[k + 3]);
                        controlX = params[k];
                        controlY = params[k + 1];
                        currentX = params[k + 2];
                        currentY = params[k + 3];
                        break;
                    case 'q':
                        path.rQuadTo(params[k], params[k + 1], params[k + 2], params[k + 3]);
                        controlX = params[k] + currentX;
                        controlY = params[k + 1] + currentY;
                        currentX += params[k + 2];
                        currentY += params[k + 3];
                        break;
                    // After a cubic, the first control point is the current point reflected about
                    // the last control: current (10,10) with control (8,6) gives (12,14); after
                    // any other command it is the current point.
                    case 'S':
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C'
                                || previousCommand == 'S') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        path.cubicTo(currentX, currentY, params[k], params[k + 1], params[k + 2], params[k + 3]);
                        controlX = params[k];
                        controlY = params[k + 1];
                        currentX = params[k + 2];
                        currentY = params[k + 3];
                        break;
                    // The relative version passes the reflection as an offset, current minus
                    // control, or zero when the previous command was not a cubic.
                    case 's': {
                        float reflectedX;
                        float reflectedY;
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C'
                                || previousCommand == 'S') {
                            reflectedX = currentX - controlX;
                            reflectedY = currentY - controlY;
                        } else {
                            reflectedX = 0.0F;
                            reflectedY = 0.0F;
                        }
                        path.rCubicTo(reflectedX, reflectedY, params[k], params[k + 1], params[k + 2],
                                params[k + 3]);
                        controlX = params[k] + currentX;
                        controlY = params[k + 1] + currentY;
                        currentX += params[k + 2];
                        currentY += params[k + 3];
                        break;
                    }
                    // Reflects the last quad control point the same way as S; the resulting
                    // control point is also stored as the control for the next smooth quad.
                    case 'T':
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q'
                                || previousCommand == 'T') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        controlY = currentY;
                        path.quadTo(currentX, controlY, params[k], params[k + 1]);
                        controlX = currentX;
                        currentX = params[k];
                        currentY = params[k + 1];
                        break;
                    case 't': {
                        float reflectedX;
                        float reflectedY;
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q'
                                || previousCommand == 'T') {
                            reflectedX = currentX - controlX;
                            reflectedY = currentY - controlY;
                        } else {
                            reflectedX = 0.0F;
                            reflectedY = 0.0F;
                        }
                        path.rQuadTo(reflectedX, reflectedY, params[k], params[k + 1]);
                        controlX = reflectedX + currentX;
                        controlY = reflectedY + currentY;
                        currentX += params[k];
                        currentY += params[k + 1];
                        break;
                    }
                    default:
                        break;
                }
                // The group's command is recorded so that later groups in the same segment reflect
                // correctly.
                previousCommand = command;
            }
            state[0] = currentX;
            state[1] = currentY;
            state[2] = controlX;
            state[3] = controlY;
            state[4] = startX;
            state[5] = startY;
            index++;
            // Also set after the loop, so a segment with no params still becomes the previous
            // command.
            previousCommand = segment.type;
        }
    }

    /**
     * Subclasses read a float from the given object; nothing in this class calls it.
     */
    public abstract float getValue(Object obj);

    /**
     * Subclasses write f into the given object, the counterpart of getValue.
     */
    public abstract void setValue(Object obj, float f);
}

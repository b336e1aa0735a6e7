/*
 * Gathers static helpers around an abstract node visitor. The helpers cover sRGB colour
 * conversion, blending and darkening for the status-bar tint, a length-prefixed ByteBuffer reader,
 * item resolution gated by flag bits, fetcher selection by ReactiveMode, set utilities and
 * AES/CBC/PKCS5Padding string encryption. Encryption runs encryptWithBase64Key, then
 * encryptPacked, then aesCbcEncrypt, and decryption mirrors that through decryptWithBase64Key,
 * decryptPacked and aesCbcDecrypt. On the failures they check, these log under the "CBC" tag and
 * return an empty string or array instead of throwing. The visitor returns null except for
 * container, method and list nodes, which are handed to PlatformDelegate.F.
 */
package security;

import com.draverio.ezanvakti.R;
import app.io.StringUtils2;

import resources.ResourceAccessor;
import resources.ResourceReader;

import results.ResultItem;

import parsing.BlockReader;
import parsing.ExtensionParser;
import parsing.MalformedBlockException;

import logging.Logger2;

import actions.ActionFactory;
import actions.ActionResult;

import app.backup.BackupHelper;
import app.backup.SdkUtils;

import items.ItemDescriptor;
import items.ItemKeys;
import items.StringRefs;

import fetch.BatchFetcher;
import fetch.DefaultSettings;
import fetch.HttpFetcher;
import fetch.ReactiveMode;
import fetch.ReactiveStream;
import fetch.StreamFetcher;

import delegates.PlatformDelegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ClickHelper;
import app.support.GeneralUtils;
import app.util3.AppUtils;

import ads.util.DebugFlags;

import lookup.ResourceContext;

import client.HttpClientConfig;

import nodes.BlockNode;
import nodes.ClassDescriptor;
import nodes.ClassDescriptor2;
import nodes.ClassLiteralDescriptor;
import nodes.ContainerNode;
import nodes.EmptyNode;
import nodes.ListNode;
import nodes.MethodNode;
import nodes.NodeVisitor;
import nodes.RangeNode;
import nodes.SignalNode;
import nodes.ValueNode;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtil implements NodeVisitor {
    /**
     * Six int ids; final fixes only the array reference, so the elements themselves stay writable
     * by any caller.
     */
    public static final int[] themeAttrs = {
        2130968647,
        2130968649,
        2130968836,
        2130969120,
        2130969681,
        2130969692,
    };

    /**
     * Standard sRGB decoding of one channel in 0..1: at or below the 0.04045 knee it is linear
     * (divide by 12.92), above it a 2.4 power curve; e.g. 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214.
     */
    public static float srgbToLinear(float component) {
        return component <= 0.04045f ? component / 12.92f :
            (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Node kinds with no handling here yield null; only container, method and list nodes produce a
     * value, through PlatformDelegate.F.
     */
    @Override
    public Object visitEmptyNode(EmptyNode node, Object arg) {
        return null;
    }

    @Override
    public Object visitBlockNode(BlockNode blockNode, Object arg) {
        return null;
    }

    @Override
    public Object visitContainerNode(ContainerNode node, Object arg) {
        // Requires the runtime object to also implement PlatformDelegate; a subclass that does not
        // fails here with ClassCastException.
        return ((PlatformDelegate) this).F(node, arg);
    }

    @Override
    public Object visitLiteralNode(ClassLiteralDescriptor node, Object arg) {
        return null;
    }

    @Override
    public Object visitRangeNode(RangeNode rangeNode, Object arg) {
        return null;
    }

    @Override
    public Object visitMethodNode(MethodNode methodNode, Object arg) {
        return ((PlatformDelegate) this).F(methodNode, arg);
    }

    @Override
    public Object visitSignalNode(SignalNode signalNode, Object arg) {
        return null;
    }

    @Override
    public Object visitListNode(ListNode node, Object arg) {
        return ((PlatformDelegate) this).F(node, arg);
    }

    @Override
    public Object visitArgumentNode(ClassDescriptor node, Object arg) {
        return null;
    }

    @Override
    public Object visitTypeNode(ClassDescriptor2 node, Object arg) {
        return null;
    }

    @Override
    public Object visitValueNode(ValueNode node, Object arg) {
        return null;
    }

    /**
     * Returns null when the context has no ItemDescriptor extension. isAction wins: the result of
     * ActionFactory is converted through BackupHelper.toKey, and if ActionFactory gives null the
     * method returns null without trying the string branch. The name and value are read through
     * the reader's string references only when isAction is false, isString is true and bit 0x2 of
     * item.flags is set.
     */
    public static final ResultItem resolveItem(ResourceContext context, ResourceReader reader,
            ResourceAccessor accessor, boolean isAction, boolean isString, boolean isDynamic) {
        ItemDescriptor item = (ItemDescriptor) ExtensionParser.getExtension(context, ItemKeys.ITEM_KEY);
        if (item == null) return null;
        if (isAction) {
            ActionResult result = ActionFactory.create(context, reader, accessor, isDynamic);
            if (result != null) return BackupHelper.toKey(result);
        } else if (isString && (item.flags & 2) == 2) {
            StringRefs refs = item.stringRefs;
            String name = reader.getString(refs.keyRef);
            String value = reader.getString(refs.valueRef);
            return BackupHelper.createStringResult(name, value);
        }
        return null;
    }

    /**
     * Consumes a 4-byte int length in the buffer's byte order, then hands that many bytes to
     * BlockReader.slice. E.g. with 10 bytes remaining, getInt leaves 6, so a length of 6 succeeds
     * and a length of 7 throws MalformedBlockException.
     */
    public static ByteBuffer readLengthPrefixed(ByteBuffer buf) throws MalformedBlockException {
        int headerSize = BlockReader.PREFIX_LENGTH;
        // Under four bytes cannot hold the length, so this is reported as malformed instead of
        // letting getInt throw BufferUnderflowException.
        if (buf.remaining() < 4) {
            throw new MalformedBlockException("Remaining buffer too short to contain length of " +
                "length-prefixed field. Remaining: " + buf.remaining());
        }
        int length = buf.getInt();
        // A negative length raises IllegalArgumentException, not MalformedBlockException, so
        // callers catching only the latter will see it propagate.
        if (length < 0) throw new IllegalArgumentException("Negative length");
        // Checked after getInt, so remaining already excludes the four length bytes.
        if (length > buf.remaining()) {
            throw new MalformedBlockException("Length-prefixed field longer than remaining buffer. "
                + "Field length: " + length + ", remaining: " + buf.remaining());
        }
        return BlockReader.slice(length, buf);
    }

    /**
     * Inverse of srgbToLinear: linear at or below 0.0031308 (times 12.92), otherwise 1.055 *
     * c^(1/2.4) - 0.055, where 0.41666666 is 1/2.4; e.g. 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float component) {
        return component <= 0.0031308f ? component * 12.92f :
            (float) (1.055f * Math.pow(component, 0.41666666f) - 0.055f);
    }

    /**
     * Keeps alpha and multiplies R, G and B by factor, truncating toward zero; only the lower
     * bound is clamped, so results stay in 0..255 for factors in 0..1. E.g. factor 0.5 on
     * 0xFF804020 gives r=64, g=32, b=16, i.e. 0xFF402010.
     */
    public static int darkenColor(float factor, int color) {
        int a = Color.alpha(color), r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return Color.argb(a,
            Math.max((int) (r * factor), 0),
            Math.max((int) (g * factor), 0),
            Math.max((int) (b * factor), 0));
    }

    /**
     * Turns a flag word into resolveItem's three booleans: bit 0x8 blocks the action path, 0x10
     * blocks the string path and 0x20 turns on isDynamic. E.g. flags 0x28 with isAction and
     * isString both true gives allowAction=false, allowString=true, allowDynamic=true, so only the
     * string path can run.
     */
    public static ResultItem resolveItemWithDefaults(ResourceContext context, ResourceReader reader,
            ResourceAccessor accessor, boolean isAction, boolean isString, int flags) {
        boolean allowAction = isAction && !((flags & 8) != 0);
        boolean allowString = isString && !((flags & 0x10) != 0);
        boolean allowDynamic = (flags & 0x20) != 0;
        return resolveItem(context, reader, accessor, allowAction, allowString, allowDynamic);
    }

    /**
     * Each known mode gets a fetcher bound to the same config; batch and unary fetchers also
     * receive DefaultSettings.INSTANCE through field writes, while StreamFetcher takes the config
     * in its constructor. A null mode throws NullPointerException at the switch, and any other
     * constant throws IllegalShapeException.
     */
    public static ReactiveStream createFetcher(ReactiveMode mode, HttpClientConfig config) {
        switch (mode) {
            case BATCH: {
                BatchFetcher f = new BatchFetcher();
                f.config = config;
                f.settings = DefaultSettings.INSTANCE;
                return f;
            }
            case STREAM:
                return new StreamFetcher(config);
            case UNARY: {
                HttpFetcher f = new HttpFetcher();
                f.config = config;
                f.settings = DefaultSettings.INSTANCE;
                return f;
            }
            default:
                throw new errors.IllegalShapeException(0, 0);
        }
    }

    /**
     * True for every method string except GET and HEAD, as matched by ClickHelper.areEqual.
     */
    public static final boolean permitsRequestBody(String str) {
        return !ClickHelper.areEqual(str, "GET") && !ClickHelper.areEqual(str, "HEAD");
    }

    /**
     * Interpolates two ARGB colours, converting RGB to linear light before blending and back
     * afterwards, while alpha is blended directly. A ratio at or below 0 returns startColor and
     * one at or above 1 returns endColor exactly, with no conversion round trip; equal colours
     * return at once.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        if (startColor == endColor || ratio <= 0) return startColor;
        if (ratio >= 1) return endColor;
        float startA = (startColor >> 24 & 0xFF) / 255.0f;
        float startR = srgbToLinear((startColor >> 16 & 0xFF) / 255.0f);
        float startG = srgbToLinear((startColor >> 8 & 0xFF) / 255.0f);
        float startB = srgbToLinear((startColor & 0xFF) / 255.0f);
        float endA = (endColor >> 24 & 0xFF) / 255.0f;
        float endR = srgbToLinear((endColor >> 16 & 0xFF) / 255.0f);
        float endG = srgbToLinear((endColor >> 8 & 0xFF) / 255.0f);
        float endB = srgbToLinear((endColor & 0xFF) / 255.0f);
        // Alpha goes through the same interpolate call as the colour channels but skips the sRGB
        // conversion.
        float a = StringUtils2.interpolate(endA, startA, ratio, startA);
        float r = StringUtils2.interpolate(endR, startR, ratio, startR);
        float g = StringUtils2.interpolate(endG, startG, ratio, startG);
        float b = StringUtils2.interpolate(endB, startB, ratio, startB);
        // Back to sRGB and scaled to 0..255; e.g. a blended linear 0.214 becomes about 0.5 * 255 =
        // 127.5, which Math.round turns into 128.
        float finalR = linearToSrgb(r) * 255.0f;
        float finalG = linearToSrgb(g) * 255.0f;
        float finalB = linearToSrgb(b) * 255.0f;
        // Channels are ORed without masking, so each rounded value must lie in 0..255 for the
        // bytes not to overlap.
        return Math.round(a * 255.0f) << 24
            | Math.round(finalR) << 16
            | Math.round(finalG) << 8
            | Math.round(finalB);
    }

    /**
     * A null activity is ignored. If the layout has a header_view, that view gets the colour
     * unchanged; otherwise the window's status bar gets darkenColor(0.02f, color), which keeps
     * alpha and scales RGB to 2%, e.g. 0xFF3366CC becomes 0xFF010204.
     */
    public static void setStatusBarTint(final AppCompatActivity activity, int color) {
        if (activity == null) return;
        View statusBarView = activity.findViewById(R.id.header_view);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        } else {
            Window window = activity.getWindow();
            window.setStatusBarColor(darkenColor(0.02f, color));
        }
    }

    /**
     * The key text is turned into bytes by SdkUtils.hexToBytes and must give at least 16 bytes;
     * empty content, empty key text or a short key log and return an empty string, so an empty
     * result means failure.
     */
    public static String decryptWithBase64Key(String content, String keyBase64) {
        if (TextUtils.isEmpty(content)) {
            Logger2.logError("CBC", "decrypt 1 content is null");
            return "";
        }
        if (TextUtils.isEmpty(keyBase64)) {
            Logger2.logError("CBC", "decrypt 1 key is null");
            return "";
        }
        byte[] key = SdkUtils.hexToBytes(keyBase64);
        if (key.length >= 16) {
            return decryptPacked(content, key);
        }
        Logger2.logError("CBC", "decrypt 1 key error: 1 key length less than 16 bytes.");
        return "";
    }

    /**
     * Undoes the layout encryptPacked builds: characters 6-12, 16-26 and 32-48 (6 + 10 + 16 = 32
     * hex characters) form the IV, and the remaining characters in order form the ciphertext. E.g.
     * a 96-character packed string splits into a 32-character IV and a 64-character ciphertext,
     * that is 16 and 32 bytes.
     */
    public static String decryptPacked(String content, byte[] key) {
        if (TextUtils.isEmpty(content)) {
            Logger2.logError("CBC", "decrypt 2 content is null");
            return "";
        }
        if (key == null) {
            Logger2.logError("CBC", "decrypt 2 key is null");
            return "";
        }
        if (key.length < 16) {
            Logger2.logError("CBC", "decrypt 2 key error: 2 key length less than 16 bytes.");
            return "";
        }
        // The hex IV is interleaved with the hex ciphertext, as laid out by encryptPacked.
        String ivHex = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                // Content shorter than 48 characters throws here; the exception is logged, ivHex
                // stays empty and the method ends at the iv-is-null exit.
                ivHex = content.substring(6, 12) + content.substring(16, 26) + content.substring(32, 48);
            } catch (Exception e) {
                Logger2.logError("CBC", "getIv exception : " + e.getMessage());
            }
        }
        String encryptHex = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                // With exactly 48 characters substring(48) is empty, so the ciphertext is just the
                // 16 characters lying between the IV pieces.
                encryptHex = content.substring(0, 6) + content.substring(12, 16) + content.substring(26, 32) + content.substring(48);
            } catch (Exception e2) {
                Logger2.logError("CBC", "get encryptword exception : " + e2.getMessage());
            }
        }
        if (!TextUtils.isEmpty(ivHex)) {
            if (!TextUtils.isEmpty(encryptHex)) {
                // The IV's 32 characters must decode to the 16 bytes that the check below demands.
                byte[] iv = SdkUtils.hexToBytes(ivHex);
                if (TextUtils.isEmpty(encryptHex)) {
                    Logger2.logError("CBC", "decrypt 4 content is null");
                    return "";
                }
                if (key.length < 16) {
                    Logger2.logError("CBC", "decrypt 4 key error: 4 key length less than 16 bytes.");
                    return "";
                }
                if (iv.length < 16) {
                    Logger2.logError("CBC", "decrypt 4 iv error: 4 iv length less than 16 bytes.");
                    return "";
                }
                try {
                    // aesCbcDecrypt returns an empty array on failure, which becomes an empty
                    // string here.
                    byte[] decrypted = aesCbcDecrypt(SdkUtils.hexToBytes(encryptHex), key, iv);
                    return new String(decrypted, "UTF-8");
                } catch (UnsupportedEncodingException e3) {
                    Logger2.logError("CBC", " cbc decrypt data error" + e3.getMessage());
                    return "";
                }
            }
            Logger2.logError("CBC", "decrypt 2 encrypt content is null");
            return "";
        }
        Logger2.logError("CBC", "decrypt 2 iv is null");
        return "";
    }

    /**
     * ciphertext must be non-null, since its length is read before any check; key and iv are
     * checked for null and for a minimum of 16 bytes.
     */
    public static byte[] aesCbcDecrypt(byte[] ciphertext, byte[] key, byte[] iv) {
        if (ciphertext.length == 0) {
            Logger2.logError("CBC", "decrypt 6 content length is 0");
            return new byte[0];
        }
        if (key == null) {
            Logger2.logError("CBC", "decrypt 6 key is null");
            return new byte[0];
        }
        // Longer keys pass this check; AES then accepts only 16, 24 or 32 bytes, and any other
        // length ends in InvalidKeyException below.
        if (key.length < 16) {
            Logger2.logError("CBC", "decrypt 6 key error: 6 key length less than 16 bytes.");
            return new byte[0];
        }
        if (iv == null) {
            Logger2.logError("CBC", "decrypt 6 iv is null");
            return new byte[0];
        }
        // CBC needs exactly 16 IV bytes, so a longer IV passes here but fails at init with
        // InvalidAlgorithmParameterException.
        if (iv.length < 16) {
            Logger2.logError("CBC", "decrypt 6 iv error: 6 iv length less than 16 bytes.");
            return new byte[0];
        }
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, spec, new IvParameterSpec(iv));
            return cipher.doFinal(ciphertext);
        } catch (NoSuchAlgorithmException e) {
            Logger2.logError("CBC", "NoSuchAlgorithmException: " + e.getMessage());
            return new byte[0];
        } catch (NoSuchPaddingException e2) {
            Logger2.logError("CBC", "NoSuchPaddingException: " + e2.getMessage());
            return new byte[0];
        } catch (InvalidKeyException e3) {
            Logger2.logError("CBC", "InvalidKeyException: " + e3.getMessage());
            return new byte[0];
        } catch (InvalidAlgorithmParameterException e4) {
            Logger2.logError("CBC", "InvalidAlgorithmParameterException: " + e4.getMessage());
            return new byte[0];
        } catch (IllegalBlockSizeException e5) {
            Logger2.logError("CBC", "IllegalBlockSizeException: " + e5.getMessage());
            return new byte[0];
        } catch (BadPaddingException e6) {
            Logger2.logError("CBC", "BadPaddingException: " + e6.getMessage());
            Logger2.logError("CBC", "key is not right");
            return new byte[0];
        } catch (NullPointerException e7) {
            Logger2.logError("CBC", "NullPointerException: " + e7.getMessage());
            return new byte[0];
        }
    }

    /**
     * Mirror of decryptWithBase64Key: the key text goes through SdkUtils.hexToBytes, needs at
     * least 16 bytes, and failures give an empty string.
     */
    public static String encryptWithBase64Key(String content, String keyBase64) {
        if (TextUtils.isEmpty(content)) {
            Logger2.logError("CBC", "encrypt 1 content is null");
            return "";
        }
        if (TextUtils.isEmpty(keyBase64)) {
            Logger2.logError("CBC", "encrypt 1 key is null");
            return "";
        }
        byte[] key = SdkUtils.hexToBytes(keyBase64);
        if (key.length >= 16) {
            return encryptPacked(content, key);
        }
        Logger2.logError("CBC", "encrypt 1 key error: 1 key length less than 16 bytes.");
        return "";
    }

    /**
     * Takes a 16-byte IV from GeneralUtils.generateRandomBytes on each call and embeds it in the
     * output, so decryptPacked needs only the key to recover the content.
     */
    public static String encryptPacked(String content, byte[] key) {
        if (TextUtils.isEmpty(content)) {
            Logger2.logError("CBC", "encrypt 2 content is null");
            return "";
        }
        if (key == null) {
            Logger2.logError("CBC", "encrypt 2 key is null");
            return "";
        }
        if (key.length < 16) {
            Logger2.logError("CBC", "encrypt 2 key error: 2 key length less than 16 bytes.");
            return "";
        }
        byte[] iv = GeneralUtils.generateRandomBytes(16);
        byte[] encrypted;
        if (TextUtils.isEmpty(content)) {
            Logger2.logError("CBC", "encrypt 5 content is null");
            encrypted = new byte[0];
        } else if (key.length < 16) {
            Logger2.logError("CBC", "encrypt 5 key error: 5 key length less than 16 bytes.");
            encrypted = new byte[0];
        } else if (iv.length < 16) {
            Logger2.logError("CBC", "encrypt 5 iv error: 5 iv length less than 16 bytes.");
            encrypted = new byte[0];
        } else {
            try {
                encrypted = aesCbcEncrypt(content.getBytes("UTF-8"), key, iv);
            } catch (UnsupportedEncodingException e) {
                Logger2.logError("CBC", " cbc encrypt data error" + e.getMessage());
                encrypted = new byte[0];
            }
        }
        String result = "";
        // Every failure above leaves an empty array, which returns an empty string.
        if (encrypted == null || encrypted.length == 0) {
            return result;
        }
        String ivHex = SdkUtils.bytesToHex(iv);
        String encryptHex = SdkUtils.bytesToHex(encrypted);
        if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(encryptHex)) {
            return "";
        }
        // Interleave the hex IV into the hex ciphertext; decryptPacked takes them apart again.
        try {
            // Packed order: ciphertext 0-6, IV 0-6, ciphertext 6-10, IV 6-16, ciphertext 10-16, IV
            // 16-32, then ciphertext 16 onward. The IV thus lands at output positions 6-12, 16-26
            // and 32-48, as decryptPacked expects. Ciphertext hex is at least 32 characters, so
            // these substrings fit; a 16-byte message pads to 32 bytes and yields 64 + 32 = 96
            // characters.
            return encryptHex.substring(0, 6)
                    + ivHex.substring(0, 6)
                    + encryptHex.substring(6, 10)
                    + ivHex.substring(6, 16)
                    + encryptHex.substring(10, 16)
                    + ivHex.substring(16)
                    + encryptHex.substring(16);
        } catch (Exception e) {
            Logger2.logError("CBC", "mix exception: " + e.getMessage());
            return result;
        }
    }

    // The flag is read but never consulted; this always reports false.
    public static boolean isEnabled() {
        AtomicBoolean flag = DebugFlags.enabled;
        return false;
    }

    /**
     * Same checks as aesCbcDecrypt plus an explicit null-content check; iv must be non-null, since
     * its length is read unguarded.
     */
    public static byte[] aesCbcEncrypt(byte[] content, byte[] key, byte[] iv) {
        if (content == null) {
            Logger2.logError("CBC", "encrypt 6 content is null");
            return new byte[0];
        }
        if (content.length == 0) {
            Logger2.logError("CBC", "encrypt 6 content length is 0");
            return new byte[0];
        }
        if (key == null) {
            Logger2.logError("CBC", "encrypt 6 key is null");
            return new byte[0];
        }
        if (key.length < 16) {
            Logger2.logError("CBC", "encrypt 6 key error: 6 key length less than 16 bytes.");
            return new byte[0];
        }
        if (iv.length < 16) {
            Logger2.logError("CBC", "encrypt 6 iv error: 6 iv length less than 16 bytes.");
            return new byte[0];
        }
        Cipher cipher = null;
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding always adds 1 to 16 bytes, so 5 input
            // bytes give 16 and 16 give 32.
            cipher.init(1, spec, new IvParameterSpec(iv));
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e) {
            Logger2.logError("CBC", "NoSuchAlgorithmException: " + e.getMessage());
            return new byte[0];
        } catch (NoSuchPaddingException e2) {
            Logger2.logError("CBC", "NoSuchPaddingException: " + e2.getMessage());
            return new byte[0];
        } catch (InvalidKeyException e3) {
            Logger2.logError("CBC", "InvalidKeyException: " + e3.getMessage());
            return new byte[0];
        } catch (InvalidAlgorithmParameterException e4) {
            Logger2.logError("CBC", "InvalidAlgorithmParameterException: " + e4.getMessage());
            return new byte[0];
        } catch (IllegalBlockSizeException e5) {
            Logger2.logError("CBC", "IllegalBlockSizeException: " + e5.getMessage());
            return new byte[0];
        } catch (BadPaddingException e6) {
            Logger2.logError("CBC", "BadPaddingException: " + e6.getMessage());
            return new byte[0];
        } catch (NullPointerException e7) {
            Logger2.logError("CBC", "NullPointerException: " + e7.getMessage());
            return new byte[0];
        }
    }

    /**
     * Sums element hash codes, with null counting as 0, which is the rule Set.hashCode specifies;
     * the total is independent of iteration order and int addition wraps on overflow.
     */
    public static int hashSetElements(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /**
     * Records error only while ref holds no failure: the loop ends once AppUtils.casWithRetry
     * reports swapping null for error, or once ref already holds a failure, so the first stored
     * failure is kept.
     */
    public static void propagateFailure(AtomicReference<Throwable> ref, RuntimeException error) {
        while (true) {
            if (AppUtils.casWithRetry(ref, null, error) || ref.get() != null) {
                return;
            }
        }
    }

    /**
     * Same size plus containsAll, as the Set contract defines equality; a NullPointerException or
     * ClassCastException from the containment checks counts as not equal.
     */
    public static boolean setEquals(Set<?> set, Object object) {
        if (set == object) return true;
        if (!(object instanceof Set)) return false;
        Set<?> other = (Set<?>) object;
        try {
            return set.size() == other.size() && set.containsAll(other);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /**
     * Chooses the cheaper loop. When removals is not a Set or is no larger than set, it removes
     * each element of removals from set; otherwise it walks set and asks the larger removals Set
     * about each element. E.g. a 3-element set and a 100-element removal Set cost 3 contains calls
     * instead of 100 removes. Returns whether anything was removed.
     */
    public static boolean removeAllFrom(Set<?> set, Collection<?> removals) {
        // Throws NullPointerException for a null removals before set is touched.
        removals.getClass();
        boolean modified = false;
        if (!(removals instanceof Set) || removals.size() <= set.size()) {
            Iterator<?> it = removals.iterator();
            while (it.hasNext()) {
                modified |= set.remove(it.next());
            }
            return modified;
        }
        Iterator<?> it2 = set.iterator();
        while (it2.hasNext()) {
            if (removals.contains(it2.next())) {
                // Removing through the iterator avoids ConcurrentModificationException while set
                // is being walked.
                it2.remove();
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Graph comparison, lookup and linking hooks that concrete subclasses supply.
     */
    public abstract boolean edgeEquals(graphs.Graph graph, graphs.Edge edge, graphs.Edge edge2);

    public abstract boolean valueEquals(graphs.Graph graph, Object obj, Object obj2);

    public abstract boolean routeEquals(graphs.Graph graph, graphs.Route route, graphs.Route route2);

    public abstract graphs.Edge findEdge(graphs.Graph graph);

    public abstract graphs.Route findRoute(graphs.Graph graph);

    public abstract void linkRoutes(graphs.Route route, graphs.Route route2);

    public abstract void bindRouteThread(graphs.Route route, Thread thread);
}

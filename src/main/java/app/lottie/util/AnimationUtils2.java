/*
 * Collects static helpers. One group parses a single Lottie layer object from a streaming
 * JsonReader into a Layer. Others overlay JSON trees, read X.509 certificates out of
 * length-prefixed signing-block buffers, and map Kotlin type descriptors to JVM types and internal
 * names. Also present are index, argument and state checks, a lenient "%s" formatter, and small
 * Android resource, string and number helpers. Most methods stand alone. The linked paths are
 * parseLayer calling into content, keyframe and transform parsers while updating the composition,
 * readCertificates calling readCertificate once per signer slice, and mapType recursing through
 * itself and getInternalName. The position checks build their messages through badPositionIndex
 * and a lenient formatter.
 */
package app.lottie.util;

import apksig.ApkFile;
import apksig.ApkFormatException;
import apksig.BlockData;
import apksig.BlockReader;
import apksig.CertificateEntry;
import apksig.CertificateReadException;
import apksig.ReadFailedException;
import apksig.ReadOptions;

import jvmtype.InternalNameValue;
import jvmtype.JvmPrimitive;
import jvmtype.JvmTypeFactory;
import jvmtype.JvmTypeMapper;
import jvmtype.PrimitiveKind;
import jvmtype.TypeMappingMode;

import contentparse.ApiKeyProvider;

import lottieparse.DropShadowEffect;
import lottieparse.MaskKeys;
import lottieparse.ShapeKeys;

import builtins.BuiltIns;
import builtins.BuiltInsHolder;
import builtins.KnownClassIds;
import builtins.PrimitiveTypeEnum;

import display.DensityProvider;

import content.ContentModel;
import content.Mask;
import content.MaskMode;
import content.ShapeModel;

import animatable.AnimatableColor;
import animatable.AnimatableInteger;
import animatable.AnimatableScalar;
import animatable.AnimatableShape;
import animatable.AnimatableTextProperties;
import animatable.AnimatableValueHolder;
import animatable.TransformHolder;

import layer.Layer;
import layer.LayerType;
import layer.MatteType;

import app.sdkutil.InclusionMode;

import reactive.ReactiveMode;
import reactive.ReactiveStream;

import android.content.Context;
import android.graphics.Color;
import android.util.JsonReader;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import descriptorimpl.ClassLiteralRef;
import descriptorimpl.TypeSystemHolder;

import com.bytedance.adsdk.LD.r_2;
import com.google.android.gms.internal.ads.L3_2;
import com.draverio.ezanvakti.StringHelper;

import scope.ScopeProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.arrays.CollectionUtils;
import app.arrays.TypeListUtils;

import binding.MeAnnotatedRecord;
import binding.MeBinding;
import binding.MeComponents;
import binding.MeRecord;
import binding.MeResolvedBinding;
import binding.MeScopedBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util4.MiscUtils;

import declarations.ClassContainer;
import declarations.ClassDescriptor;
import declarations.ClassDescriptor2;
import declarations.ClassKind;
import declarations.ClassifierDescriptor;
import declarations.PackageFragment;
import declarations.PackageFragmentDescriptor;
import declarations.RangeNode;

import types.IntersectionType;
import types.KotlinType;
import types.SimpleType;
import types.TypeConstructor;
import types.TypeFactory;
import types.TypeFlags;
import types.TypeNullability;
import types.TypeProjection;
import types.TypeProjectionImpl;
import types.Variance;

import names.ClassIdValue;
import names.FqNameUnsafe;
import names.FqNameValue;
import names.Name;
import names.SpecialNames;

import common.CommonUtils;

import animation.keyframe.Keyframe;
import keyframes.KeyframesParser;
import transform.TransformParser;

import format.AppUtils;
import time.TimeUtil;
import reflect.CallableSignature;
import app.click.ClickHelper;
import text.TextEscapeUtils;
import intents.AdIntentLauncher;
import bounds.BoundMarker;
import bounds.GradientKind;
import errors.IllegalShapeException;
import databind.TypeDescription;
import typeutil.PrimitiveTypeUtils;
import mapping.TypeRecorder;
import typecache.TypeCache;
import typesystem.AppContext;
import nullability.KnownAnnotations;
import jvm.ArrayKindEnum;
import jvm.ClassNameMapper;
import platform.ClassIdMapper;
import platform.MappedClass;
import annotations.AnnotationSet;
import typeops.TypeUtils;
import errortypes.ErrorClassCheck;
import descriptors.InlineClassCheck;
import app.backup.ReflectionUtils;
import aliases.ParameterHolder;
import mappingdefaults.TypeMappingDefaults;
import labels.SimpleClassNameValue;
import region.RegionCode;

/**
 * Declared abstract and given only static members, so the helpers are called on the class and
 * never through an instance.
 */
public abstract class AnimationUtils2 {

    /**
     * A boxed Boolean, so besides true and false it can also hold null.
     */
    public static Boolean cachedFlag;

    /**
     * The same three numeric ids reappear in TEXT_VIEW_ATTRS, after the framework text attributes.
     */
    public static final int[] TEXT_EXTRA_ATTRS = {2130968635, 2130968636, 2130968853};

    public static final int[] ICON_ATTRS = {2130969383, 2130969387};

    public static final int[] TAB_ATTRS = {2130968750, 2130969312};

    public static final int[] IMAGE_VIEW_ATTRS = {android.R.attr.src, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968848, 2130969239, 2130969240, 2130969241, 2130969242};

    public static final int[] GRADIENT_ATTRS = {2130968667, 2130968915, 2130969243, 2130969812};

    /**
     * Framework text attributes first, then five numeric ids; the first three of those are the
     * entries of TEXT_EXTRA_ATTRS.
     */
    public static final int[] TEXT_VIEW_ATTRS = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.text,
            android.R.attr.fontFamily, android.R.attr.letterSpacing, android.R.attr.fontFeatureSettings,
            android.R.attr.fontVariationSettings, android.R.attr.textFontWeight, 2130968635, 2130968636, 2130968853,
            2130969505, 2130969518};

    public static final int[] PROGRESS_ATTRS = {2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080,
            2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086};

    /**
     * Framework text-appearance attributes, including the shadow ones, followed by four numeric
     * ids.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.letterSpacing, android.R.attr.fontFeatureSettings,
            android.R.attr.fontVariationSettings, android.R.attr.textFontWeight, 2130969160, 2130969169, 2130969871,
            2130969927};

    /**
     * Holds the single framework textAppearance attribute, as its own one-element set.
     */
    public static final int[] TEXT_APPEARANCE_REF_ATTRS = {android.R.attr.textAppearance};

    public static final int[] MASK_ATTRS = {2130968592, 2130969049, 2130969741};

    public static final int[] BACKGROUND_ATTRS = {android.R.attr.background, android.R.attr.elevation, 2130969046, 2130969063,
            2130969627};

    public static final int[] BADGE_ATTRS = {2130969591};

    public static final int[] FAB_ATTRS = {2130968724, 2130968838, 2130969701};

    public static final int[] CARD_ATTRS = {2130968627, 2130968628, 2130969022, 2130969023, 2130969024, 2130969122, 2130969123,
            2130969288, 2130969502, 2130969735, 2130969736, 2130969737};

    public static final int[] SWITCH_ATTRS = {2130969308, 2130969364, 2130969365, 2130969366, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969382, 2130969388};

    public static final int[] BUTTON_ATTRS = {2130969218, 2130969219, 2130969220};

    /** Parses one Lottie layer object from the reader. */
    public static Layer parseLayer(JsonReader reader, r_2 composition) throws IOException {
        // These defaults stand when a key is absent: no matte, no masks or shapes, frames at 0,
        // parent -1, time stretch 1 and the name "UNSET".
        MatteType matteType = MatteType.NONE;
        ArrayList masks = new ArrayList<>();
        ArrayList shapes = new ArrayList<>();
        reader.beginObject();
        // The boxed zero and one are reused as the values of the visibility keyframes that are
        // built once the object has been read.
        Float zero = 0.0F;
        Float one = 1.0F;
        float inFrame = 0.0F;
        float outFrame = 0.0F;
        float width = 0.0F;
        float height = 0.0F;
        float startFrame = 0.0F;
        // -1 remains when no "parent" key is present, so a layer with no parent keeps this marker.
        long parentId = -1L;
        String className = null;
        String refId = null;
        AnimatableValueHolder text = null;
        AnimatableTextProperties textProperties = null;
        LayerType layerType = null;
        AnimatableScalar timeRemapping = null;
        boolean hidden = false;
        ContentModel blurEffect = null;
        DropShadowEffect dropShadowEffect = null;
        TransformHolder transform = null;
        int solidWidth = 0;
        int solidHeight = 0;
        int solidColor = 0;
        long layerId = 0L;
        float timeStretch = 1.0F;
        String layerName = "UNSET";
        // Keys may arrive in any order. Each case consumes exactly its own value, so the reader
        // always rests on the next name, and any unknown key is skipped.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "parent":
                    parentId = reader.nextInt();
                    break;
                // Content items are parsed one at a time; parseContent may return null, and those
                // items are dropped rather than stored.
                case "shapes":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeModel shape = ApiKeyProvider.parseContent(reader, composition);
                        if (shape != null) {
                            shapes.add(shape);
                        }
                    }
                    reader.endArray();
                    break;
                case "h":
                    // Width and height are multiplied by the density scale; for example, 100 with
                    // a scale of 2.0 becomes 200.0.
                    height = (float) (reader.nextDouble() * DensityProvider.dpScale());
                    break;
                // In the text object, "d" holds document keyframes parsed with the density scale.
                // "a" is an array of which only the first element is examined; every other key is
                // skipped.
                case "t":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String textKey = reader.nextName();
                        if (!textKey.equals("a")) {
                            if (!textKey.equals("d")) {
                                reader.skipValue();
                                continue;
                            }
                            text = new AnimatableValueHolder(KeyframesParser.parse(reader, composition,
                                    DensityProvider.dpScale(), ShapeKeys.INSTANCE, false));
                            continue;
                        }
                        reader.beginArray();
                        if (reader.hasNext()) {
                            reader.beginObject();
                            // Cleared before the first element is scanned. If that element has
                            // several "a" entries, the last one wins.
                            textProperties = null;
                            while (reader.hasNext()) {
                                if (!reader.nextName().equals("a")) {
                                    reader.skipValue();
                                    continue;
                                }
                                reader.beginObject();
                                AnimatableColor fillColor = null;
                                AnimatableColor strokeColor = null;
                                AnimatableScalar strokeWidth = null;
                                AnimatableScalar tracking = null;
                                while (reader.hasNext()) {
                                    switch (reader.nextName()) {
                                        case "t":
                                            tracking = MiscUtils.parseScaledValue(reader, composition, true);
                                            break;
                                        case "fc":
                                            fillColor = MiscUtils.parseShapeValue(reader, composition);
                                            break;
                                        case "sc":
                                            strokeColor = MiscUtils.parseShapeValue(reader, composition);
                                            break;
                                        case "sw":
                                            strokeWidth = MiscUtils.parseScaledValue(reader, composition, true);
                                            break;
                                        default:
                                            reader.skipValue();
                                            break;
                                    }
                                }
                                reader.endObject();
                                textProperties = new AnimatableTextProperties(fillColor, strokeColor, strokeWidth, tracking);
                            }
                            reader.endObject();
                            // When the first element had no "a" object, an all-null property set
                            // is still created. So textProperties is non-null whenever the "a"
                            // array was non-empty, and stays null for an empty array.
                            if (textProperties == null) {
                                textProperties = new AnimatableTextProperties(null, null, null, null);
                            }
                        }
                        // Elements after the first are skipped, so endArray finds the reader at
                        // the array's end.
                        while (reader.hasNext()) {
                            reader.skipValue();
                        }
                        reader.endArray();
                    }
                    reader.endObject();
                    break;
                case "w":
                    width = (float) (reader.nextDouble() * DensityProvider.dpScale());
                    break;
                case "cl":
                    className = reader.nextString();
                    break;
                case "ef":
                    {
                        // Every effect "nm" read before the effect's "ty" is collected for the
                        // message at the end. Once "ty" is read, the inner loops consume the rest
                        // of that effect object. So an "nm" after "ty" is skipped, and "ef" is
                        // only processed when it follows "ty". Type 29 is handled as a blur and
                        // type 25 as a drop shadow.
                        reader.beginArray();
                        ArrayList effectNames = new ArrayList<>();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String effectKey = reader.nextName();
                                if (effectKey.equals("nm")) {
                                    effectNames.add(reader.nextString());
                                    continue;
                                }
                                if (!effectKey.equals("ty")) {
                                    reader.skipValue();
                                    continue;
                                }
                                int effectType = reader.nextInt();
                                if (effectType == 29) {
                                    // Reset for each type-29 effect, so one with no blurriness
                                    // value clears an earlier blur. Within it, the last non-null
                                    // value across the properties wins.
                                    blurEffect = null;
                                    while (reader.hasNext()) {
                                        if (!reader.nextName().equals("ef")) {
                                            reader.skipValue();
                                            continue;
                                        }
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            ContentModel blur = null;
                                            // The value is only read when the preceding "ty" marks the blurriness property.
                                            boolean isBlurriness = false;
                                            while (reader.hasNext()) {
                                                String propertyKey = reader.nextName();
                                                if (propertyKey.equals("ty")) {
                                                    isBlurriness = reader.nextInt() == 0;
                                                } else if (propertyKey.equals("v") && isBlurriness) {
                                                    blur = new ContentModel(MiscUtils.parseScaledValue(reader, composition, true));
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            if (blur != null) {
                                                blurEffect = blur;
                                            }
                                        }
                                        reader.endArray();
                                    }
                                } else if (effectType == 25) {
                                    // A mutable shadow gathers the properties one at a time. Only
                                    // when all five are found is a complete effect stored.
                                    // Otherwise dropShadowEffect becomes null, replacing any
                                    // earlier shadow.
                                    DropShadowEffect shadow = new DropShadowEffect();
                                    while (reader.hasNext()) {
                                        if (!reader.nextName().equals("ef")) {
                                            reader.skipValue();
                                            continue;
                                        }
                                        reader.beginArray();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            // Reset for each property object. Each "v" is routed
                                            // by the most recent "nm", so a "v" before its "nm" is
                                            // skipped, as are unknown names such as "Angle".
                                            String propertyName = "";
                                            while (reader.hasNext()) {
                                                String propertyKey = reader.nextName();
                                                if (propertyKey.equals("nm")) {
                                                    propertyName = reader.nextString();
                                                } else if (propertyKey.equals("v")) {
                                                    switch (propertyName) {
                                                        case "Distance":
                                                            shadow.distance = MiscUtils.parseScaledValue(reader, composition, true);
                                                            break;
                                                        case "Opacity":
                                                            shadow.opacity = MiscUtils.parseScaledValue(reader, composition, false);
                                                            break;
                                                        case "Direction":
                                                            shadow.direction = MiscUtils.parseScaledValue(reader, composition, false);
                                                            break;
                                                        case "Shadow Color":
                                                            shadow.color = MiscUtils.parseShapeValue(reader, composition);
                                                            break;
                                                        case "Softness":
                                                            shadow.softness = MiscUtils.parseScaledValue(reader, composition, true);
                                                            break;
                                                        default:
                                                            reader.skipValue();
                                                            break;
                                                    }
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                        }
                                        reader.endArray();
                                    }
                                    // Copied into locals so the five-way null check reads each
                                    // field once before the immutable effect is built.
                                    AnimatableColor color = shadow.color;
                                    AnimatableScalar opacity = shadow.opacity;
                                    AnimatableScalar direction = shadow.direction;
                                    AnimatableScalar distance = shadow.distance;
                                    AnimatableScalar softness = shadow.softness;
                                    if (color != null && opacity != null && direction != null && distance != null
                                            && softness != null) {
                                        dropShadowEffect = new DropShadowEffect(color, opacity, direction, distance, softness);
                                    } else {
                                        dropShadowEffect = null;
                                    }
                                }
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                        // Reached after any "ef" key, even when a blur or shadow was parsed. The
                        // collected names are appended in list form, for example "... Found:
                        // [Gaussian Blur]", and passed to composition.B.
                        composition.B("Lottie doesn't support layer effects. If you are using them for  fills, strokes, trim paths etc. then try adding them directly as contents  in your shape. Found: "
                                .concat(String.valueOf(effectNames)));
                        break;
                    }
                case "hd":
                    hidden = reader.nextBoolean();
                    break;
                case "ip":
                    inFrame = (float) reader.nextDouble();
                    break;
                case "ks":
                    transform = TransformParser.parse(reader, composition);
                    break;
                case "nm":
                    layerName = reader.nextString();
                    break;
                case "op":
                    outFrame = (float) reader.nextDouble();
                    break;
                case "sc":
                    // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                    // string, and that exception propagates out of parseLayer.
                    solidColor = Color.parseColor(reader.nextString());
                    break;
                case "sh":
                    {
                        // The int is scaled and then truncated; for example, 51 with a scale of
                        // 1.5 gives 76.5, stored as 76.
                        float value = reader.nextInt();
                        solidHeight = (int) (DensityProvider.dpScale() * value);
                        break;
                    }
                case "sr":
                    timeStretch = (float) reader.nextDouble();
                    break;
                case "st":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "sw":
                    {
                        float value = reader.nextInt();
                        solidWidth = (int) (DensityProvider.dpScale() * value);
                        break;
                    }
                case "tm":
                    timeRemapping = MiscUtils.parseScaledValue(reader, composition, false);
                    break;
                case "tt":
                    {
                        // An index at or past the enum size keeps the previous matteType and skips
                        // the increment of composition.A. Luma kinds are stored and still counted.
                        int matteIndex = reader.nextInt();
                        if (matteIndex >= MatteType.values().length) {
                            composition.B("Unsupported matte type: ".concat(String.valueOf(matteIndex)));
                            break;
                        }
                        matteType = MatteType.values()[matteIndex];
                        switch (matteType) {
                            case LUMA:
                                composition.B("Unsupported matte type: Luma");
                                break;
                            case LUMA_INVERTED:
                                composition.B("Unsupported matte type: Luma Inverted");
                                break;
                            default:
                                break;
                        }
                        composition.A++;
                        break;
                    }
                case "ty":
                    {
                        // Indexes 0 to 5 select a LayerType by ordinal, and 6 or more gives
                        // UNKNOWN. The type is also UNKNOWN-free (null) when no "ty" key appears.
                        int typeIndex = reader.nextInt();
                        layerType = LayerType.UNKNOWN;
                        if (typeIndex < 6) {
                            layerType = LayerType.values()[typeIndex];
                        }
                        break;
                    }
                case "ind":
                    // "ind" is read as an int and widened to the long layer id.
                    layerId = reader.nextInt();
                    break;
                case "refId":
                    refId = reader.nextString();
                    break;
                case "masksProperties":
                    {
                        // Each mask object becomes a Mask even when keys are missing, so its mode,
                        // path or opacity may be null. Mode "i", "n" and "s" map to intersect,
                        // none and subtract, and any other string maps to add.
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            boolean inverted = false;
                            MaskMode maskMode = null;
                            AnimatableShape maskPath = null;
                            AnimatableInteger maskOpacity = null;
                            while (reader.hasNext()) {
                                switch (reader.nextName()) {
                                    case "o":
                                        maskOpacity = MiscUtils.parseFloatValue(reader, composition);
                                        break;
                                    case "pt":
                                        maskPath = new AnimatableShape(KeyframesParser.parse(reader, composition,
                                                DensityProvider.dpScale(), MaskKeys.INSTANCE, false));
                                        break;
                                    case "inv":
                                        inverted = reader.nextBoolean();
                                        break;
                                    case "mode":
                                        switch (reader.nextString()) {
                                            case "i":
                                                composition.B("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                                                maskMode = MaskMode.MASK_MODE_INTERSECT;
                                                break;
                                            case "n":
                                                maskMode = MaskMode.MASK_MODE_NONE;
                                                break;
                                            case "s":
                                                maskMode = MaskMode.MASK_MODE_SUBTRACT;
                                                break;
                                            default:
                                                maskMode = MaskMode.MASK_MODE_ADD;
                                                break;
                                        }
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            masks.add(new Mask(maskMode, maskPath, maskOpacity, inverted));
                        }
                        int size = masks.size();
                        // composition.A grows by the size of the mask list; for example, three
                        // parsed masks add 3.
                        composition.A += size;
                        reader.endArray();
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Builds visibility keyframes. When ip is positive, a zero keyframe spans 0 to ip. A one
        // keyframe then spans ip to op, and a zero keyframe spans op to Float.MAX_VALUE. For
        // example, ip 10 and op 90 give spans of 0–10, 10–90 and 90–MAX.
        ArrayList inOutKeyframes = new ArrayList<>();
        if (inFrame > 0.0F) {
            inOutKeyframes.add(new Keyframe(composition, zero, zero, null, 0.0F, Float.valueOf(inFrame)));
        }
        // The negated comparison also catches NaN. Any op that is not positive falls back to
        // composition.R before the keyframes are built.
        if (!(outFrame > 0.0F)) {
            outFrame = composition.R;
        }
        inOutKeyframes.add(new Keyframe(composition, one, one, null, inFrame, Float.valueOf(outFrame)));
        inOutKeyframes.add(new Keyframe(composition, zero, zero, null, outFrame, Float.valueOf(Float.MAX_VALUE)));
        // A name ending in ".ai", or the class name "ai", sends the conversion message to
        // composition.B; the layer is still returned.
        if (layerName.endsWith(".ai") || "ai".equals(className)) {
            composition.B("Convert your Illustrator layers to shape layers.");
        }
        return new Layer(shapes, composition, layerName, layerId, layerType, parentId, refId, masks, transform,
                solidWidth, solidHeight, solidColor, timeStretch, startFrame, width, height, text, textProperties,
                inOutKeyframes, matteType, timeRemapping, hidden, blurEffect, dropShadowEffect);
    }

    /** Overlays the second array on the first element by element, merging nested objects and arrays. */
    public static JSONArray mergeJsonArrays(JSONArray jSONArray, JSONArray jSONArray2) {
        // An empty override returns the base unchanged, even when the base is null. After that, a
        // null or empty base yields null rather than an empty array.
        if (jSONArray2.length() <= 0) {
            return jSONArray;
        }
        if (jSONArray == null || jSONArray.length() <= 0) {
            return null;
        }
        // The result follows the base's length, so override elements past the end of the base are
        // dropped. For example, [1,{a:1}] overlaid with [null,{b:2},5] gives [1,{a:1,b:2}].
        JSONArray jSONArray3 = new JSONArray();
        int i = 0;
        try {
            for (; i < jSONArray.length(); i++) {
                Object base = jSONArray.opt(i);
                Object override = jSONArray2.opt(i);
                Object merged;
                // A missing or JSONObject.NULL override keeps the base value. Two objects or two
                // arrays are merged recursively; any other pairing takes the override as is.
                if (override == null || override == JSONObject.NULL) {
                    merged = base;
                } else if ((base instanceof JSONObject) && (override instanceof JSONObject)) {
                    merged = mergeJsonObjects((JSONObject) base, (JSONObject) override);
                } else {
                    merged = ((base instanceof JSONArray) && (override instanceof JSONArray)) ? mergeJsonArrays((JSONArray) base, (JSONArray) override) : override;
                }
                jSONArray3.put(i, merged);
            }
        } catch (JSONException unused) {
        }
        return jSONArray3;
    }

    /** Overlays the second object on the first, merging nested objects and arrays and adding new keys. */
    public static JSONObject mergeJsonObjects(JSONObject jSONObject, JSONObject jSONObject2) {
        // A null or empty override, or a null base, returns the base itself, so a null base gives
        // null. Otherwise a new object is built, and neither input is changed.
        JSONObject jSONObject3 = new JSONObject();
        if (jSONObject2 == null || jSONObject2.length() <= 0 || jSONObject == null) {
            return jSONObject;
        }
        try {
            // Base keys are written first, merged with the override by the same rules as the array
            // version. For example, {a:1,b:{x:1}} overlaid with {b:{y:2},c:3} gives
            // {a:1,b:{x:1,y:2},c:3}.
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object base = jSONObject.opt(next);
                Object override = jSONObject2.opt(next);
                Object merged;
                if (override == null || override == JSONObject.NULL) {
                    merged = base;
                } else if ((base instanceof JSONObject) && (override instanceof JSONObject)) {
                    merged = mergeJsonObjects((JSONObject) base, (JSONObject) override);
                } else {
                    merged = ((base instanceof JSONArray) && (override instanceof JSONArray)) ? mergeJsonArrays((JSONArray) base, (JSONArray) override) : override;
                }
                jSONObject3.put(next, merged);
            }
            // A second pass copies keys that exist only in the override, with their values as they
            // are.
            Iterator<String> overrideKeys = jSONObject2.keys();
            while (overrideKeys.hasNext()) {
                String next2 = overrideKeys.next();
                if (!jSONObject.has(next2)) {
                    jSONObject3.put(next2, jSONObject2.opt(next2));
                }
            }
        } catch (JSONException unused) {
        }
        return jSONObject3;
    }

    /**
     * Reads one signer slice. It takes the outer length-prefixed block, skips its first nested
     * field, and reads the second nested field as an explicitly length-prefixed encoded
     * certificate, which is parsed with the X.509 CertificateFactory. A negative or oversized
     * length throws ApkFormatException. A parse failure or a non-X.509 result returns null.
     */
    public static CertificateEntry readCertificate(ByteBuffer byteBuffer) throws ApkFormatException {
        ByteBuffer signedData = CommonUtils.getLengthPrefixedSlice(byteBuffer);
        // Reads every remaining byte, then flips. Because the position had reached the limit, flip
        // keeps the same limit and rewinds to zero, so the slice can be read again from its start.
        signedData.get(new byte[signedData.remaining()]);
        ((Buffer) signedData).flip();
        ((Buffer) signedData).position(0);
        // The first nested length-prefixed field is consumed only to move past it.
        CommonUtils.getLengthPrefixedSlice(signedData);
        ByteBuffer certificates = CommonUtils.getLengthPrefixedSlice(signedData);
        int version = BlockReader.VERSION;
        int length = certificates.getInt();
        if (length < 0) {
            throw new ApkFormatException("Negative length");
        }
        // For example, a length of 300 with 200 bytes left throws with "Length: 300, available:
        // 200".
        if (length > certificates.remaining()) {
            throw new ApkFormatException(org.apache.commons.io.LayoutAndStringHelpers.builderOf("Underflow while reading length-prefixed value. Length: ", length,
                    ", available: ").append(certificates.remaining()).toString());
        }
        byte[] bArr = new byte[length];
        certificates.get(bArr);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        Certificate certificate;
        try {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream);
        } catch (Exception unused) {
            // Any exception from certificate generation is swallowed and null is returned instead.
            return null;
        }
        if (certificate instanceof X509Certificate) {
            try {
                // The entry pairs the subject DN's string form with the raw encoded bytes that
                // were read.
                return new CertificateEntry(String.valueOf(((X509Certificate) certificate).getSubjectDN()), bArr);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    /**
     * Frame 0 of a Throwable created here is this method, so frame 1 is its caller. The result has
     * the form ".(Main.java:42) run()".
     */
    public static String getCallerLocationWithMethod() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ") " + stackTraceElement.getMethodName() + "()";
    }

    /**
     * Builds an internal name recursively. A class in package a.b gives "a/b/Name", a class in the
     * root package gives just "Name", and a nested class gives the outer name plus "$", as in
     * "a/b/Outer$Inner". typeMapper is only passed along through the recursion.
     */
    public static final String getInternalName(ClassDescriptor descriptor, JvmTypeMapper typeMapper) {
        ClassContainer container = descriptor.getContainingDeclaration();
        Name name = descriptor.getName();
        if (name != null) {
            Name defaultName = SpecialNames.DEFAULT;
            // A null or special name is replaced by SpecialNames.ANONYMOUS before the simple name
            // is taken.
            if (name.isSpecial) {
                name = SpecialNames.ANONYMOUS;
            }
        } else {
            name = SpecialNames.ANONYMOUS;
        }
        String simpleName = name.asString();
        StringBuilder builder;
        if (container instanceof PackageFragment) {
            FqNameValue fqName = ((ClassLiteralRef) container).fqName;
            if (fqName.isRoot()) {
                return simpleName;
            }
            builder = new StringBuilder();
            builder.append(fqName.asString().replace('.', '/'));
            builder.append('/');
        } else {
            ClassDescriptor outerClass;
            if (container instanceof ClassDescriptor) {
                outerClass = (ClassDescriptor) container;
            } else {
                outerClass = null;
            }
            // A container that is neither a package fragment nor a class throws
            // IllegalArgumentException.
            if (outerClass == null) {
                throw new IllegalArgumentException("Unexpected container: " + container + " for " + descriptor);
            }
            String outerName = getInternalName(outerClass, typeMapper);
            builder = new StringBuilder();
            builder.append(outerName);
            builder.append('$');
        }
        return builder.append(simpleName).toString();
    }

    /**
     * A ReadFailedException from BlockReader is rethrown as CertificateReadException with the same
     * message. The block's first length-prefixed slice holds the signers, and each signer is its
     * own slice handed to readCertificate. Null is returned when there are no signers, and on any
     * format or underflow error. List entries may be null where a certificate did not parse.
     */
    public static ArrayList readCertificates(ApkFile apkFile, ReadOptions readOptions) throws CertificateReadException, IOException {
        BlockData blockData;
        try {
            blockData = BlockReader.read(apkFile, readOptions);
        } catch (ReadFailedException e) {
            throw new CertificateReadException(e.getMessage());
        }
        ByteBuffer block = blockData.data;
        ByteBuffer signers;
        try {
            signers = CommonUtils.getLengthPrefixedSlice(block);
        } catch (ApkFormatException unused) {
            return null;
        }
        if (signers.hasRemaining()) {
            ArrayList list = new ArrayList<>();
            while (signers.hasRemaining()) {
                try {
                    list.add(readCertificate(CommonUtils.getLengthPrefixedSlice(signers)));
                } catch (ApkFormatException | BufferUnderflowException unused) {
                    return null;
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Keeps the existing components and uses fetcher as the new stream. A non-null scopeProvider
     * wraps the inputs in a MeScopedBinding; otherwise the existing binding is reused.
     */
    public static final MeResolvedBinding createBinding(MeResolvedBinding resolvedBinding, ClassContainer container, ScopeProvider scopeProvider, int i, ReactiveStream fetcher) {
        MeComponents components = resolvedBinding.components;
        MeBinding binding = scopeProvider != null ? new MeScopedBinding(resolvedBinding, container, scopeProvider, i) : resolvedBinding.binding;
        return new MeResolvedBinding(components, binding, fetcher);
    }

    /**
     * Accepts 0 <= index < size. Example: index 3 with size 3 throws "index (3) must be less than size
     * (3)".
     */
    public static void checkElementIndex(int index, int size) {
        // A negative index is reported first. A non-negative index with a negative size throws
        // IllegalArgumentException instead; for example, (0, -2) reports the size.
        String str;
        if (index < 0 || index >= size) {
            if (index < 0) {
                str = AppUtils.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                throw new IllegalArgumentException(TimeUtil.concatWithInt("negative size: ", size));
            } else {
                str = AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * The declared parameter count must equal the array length exactly; for example, two
     * parameters with three arguments throws, with both counts in the message.
     */
    public static void checkArgumentCount(CallableSignature callableSignature, Object[] objArr) {
        if (callableSignature.getParameters().size() != objArr.length) {
            throw new IllegalArgumentException(StringHelper.appendIntAndString(new StringBuilder("Callable expects ").append(callableSignature.getParameters().size()).append(" arguments, but "), objArr.length, " were provided."));
        }
    }

    /**
     * Throws with no message, for call sites that need no detail.
     */
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The same frame-1 lookup as getCallerLocationWithMethod, but without the method name, giving
     * for example ".(Main.java:42)".
     */
    public static String getCallerLocation() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    /**
     * The message goes through String.valueOf, so a null message still throws, carrying the text
     * "null".
     */
    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** Compares the strings, also after removing one pair of parentheses that wraps the whole first string. */
    public static boolean matchesUnwrapped(String text, String other) {
        // Equal strings match at once. Otherwise the first string must open with '(' and close its
        // first paren only at its last character. Then its trimmed inside is compared, so "( abc
        // )" matches "abc", "((x))" matches "(x)", while "(a)(b)" and "(a" fail.
        if (ClickHelper.areEqual(text, other)) {
            return true;
        }
        if (text.length() == 0) {
            return false;
        }
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            if (i == 0 && charAt != '(') {
                return false;
            }
            if (charAt == '(') {
                depth++;
            } else if (charAt == ')' && --depth == 0 && i != text.length() - 1) {
                return false;
            }
        }
        if (depth == 0) {
            return ClickHelper.areEqual(TextEscapeUtils.trim(text.substring(1, text.length() - 1)).toString(), other);
        }
        return false;
    }

    /**
     * A BoundMarker yields its stored value. Otherwise MIN gives Float.MIN_VALUE, the smallest
     * positive float rather than the most negative, MAX gives Float.MAX_VALUE, and any other kind
     * throws IllegalShapeException.
     */
    public static final float boundaryValue(AdIntentLauncher value, GradientKind kind) {
        if (value instanceof BoundMarker) {
            return ((BoundMarker) value).value;
        }
        switch (kind) {
            case MIN:
                return Float.MIN_VALUE;
            case MAX:
                return Float.MAX_VALUE;
            default:
                throw new IllegalShapeException(0, 0);
        }
    }

    /**
     * The id -1 gives "UNKNOWN" without any lookup. A failing lookup, such as an id with no entry,
     * returns a fallback built from "?" and the id instead of throwing.
     */
    public static String getResourceName(Context context, int i) {
        try {
            if (i != -1) {
                return context.getResources().getResourceEntryName(i);
            }
            return "UNKNOWN";
        } catch (Exception unused) {
            return TimeUtil.concatWithInt("?", i);
        }
    }

    /**
     * A null template becomes "null". An argument whose toString throws is logged and replaced by
     * a marker naming its class, identity hash and exception class.
     */
    public static String lenientFormat(String template, Object... args) {
        String string = String.valueOf(template);
        // Each argument is replaced in args by its string form, so the caller's array is
        // changed.
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            if (value == null) {
                value = "null";
            } else {
                try {
                    value = value.toString();
                } catch (Exception e) {
                    String str2 = value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + str2, e);
                    value = StringHelper.concatThree("<", str2, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = value;
        }
        // The capacity allows about 16 characters per argument on top of the template, to limit
        // regrowth.
        StringBuilder sb = new StringBuilder(args.length * 16 + string.length());
        int argIndex = 0;
        int templateStart = 0;
        // Placeholders are filled left to right. For example, ("%s of %s", 1, 2) gives "1 of 2",
        // while ("%s and %s", "a") leaves the second "%s" in place.
        while (argIndex < args.length) {
            int index = string.indexOf("%s", templateStart);
            if (index == -1) {
                break;
            }
            sb.append(string, templateStart, index);
            sb.append(args[argIndex]);
            templateStart = index + 2;
            argIndex++;
        }
        sb.append(string, templateStart, string.length());
        // Arguments left over are appended in brackets; for example, ("%s", 1, 2, 3) gives "1 [2,
        // 3]".
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static void checkIndex(int index, int size) {
        // Accepts 0 <= index < size and throws without a message.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Valid only when 0 <= start <= end <= size. A start outside 0 to size is reported first, then
     * an end outside that range, then an end below start. For example, (2, 1, 5) gives "end index
     * (1) must not be less than start index (2)". With a negative size, badPositionIndex throws
     * IllegalArgumentException.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? AppUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Returns a message naming the module to add for java.time top-level types, Joda types and any
     * name starting with java.util.Optional, which includes OptionalInt. 46 is '.', searched from
     * index 10, just past "java.time.". So a subpackage type such as java.time.format.X returns
     * null, as does every other class.
     */
    public static String getUnsupportedTypeMessage(TypeDescription typeDescription) {
        String name = typeDescription.rawClass.getName();
        if (name.startsWith("java.time.")) {
            if (name.indexOf(46, 10) >= 0) {
                return null;
            }
            return "Java 8 date/time type " + PrimitiveTypeUtils.getTypeName(typeDescription) + " not supported by default: add Module \"com.fasterxml.jackson.datatype:jackson-datatype-jsr310\" to enable handling";
        }
        if (name.startsWith("org.joda.time.")) {
            return "Joda date/time type " + PrimitiveTypeUtils.getTypeName(typeDescription) + " not supported by default: add Module \"com.fasterxml.jackson.datatype:jackson-datatype-joda\" to enable handling";
        }
        if (name.startsWith("java.util.Optional")) {
            return "Java 8 optional type " + PrimitiveTypeUtils.getTypeName(typeDescription) + " not supported by default: add Module \"com.fasterxml.jackson.datatype:jackson-datatype-jdk8\" to enable handling";
        }
        return null;
    }

    /**
     * Maps a Kotlin type to a JVM type value. When L3_2.R(type) holds, the type is first rebuilt
     * through L3_2.D from receiverType, contextReceivers, the parameter types and a return type
     * taken from the last type argument. The rebuilt type keeps the original nullability and is
     * mapped instead.
     */
    public static final Object mapType(KotlinType type, TypeMappingMode mode, TypeRecorder recorder) {
        JvmTypeFactory factory = JvmTypeFactory.INSTANCE;
        if (L3_2.R(type)) {
            TypeSystemHolder typeSystemHolder = BuiltInsHolder.INSTANCE;
            L3_2.R(type);
            BuiltIns builtIns = type.getConstructor().getBuiltIns();
            AnnotationSet annotations = type.getAnnotations();
            KotlinType receiverType = L3_2.M(type);
            List contextReceivers = L3_2.I(type);
            Iterable parameterProjections = L3_2.O(type);
            ArrayList parameterTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(parameterProjections, 10));
            for (TypeProjection projection : (Iterable<TypeProjection>) parameterProjections) {
                parameterTypes.add(projection.getType());
            }
            TypeFlags flags = TypeFlags.DEFAULT;
            TypeConstructor constructor = BuiltInsHolder.INSTANCE.getTypeConstructor();
            L3_2.P(type);
            KotlinType returnType = ((TypeProjection) TypeListUtils.last(type.getArguments())).getType();
            return mapType(L3_2.D(builtIns, annotations, receiverType, contextReceivers,
                    TypeListUtils.combine(TypeFactory.simpleType(flags, constructor, Collections.singletonList(new TypeProjectionImpl(returnType)), false), parameterTypes),
                    type.getConstructor().getBuiltIns().getDefaultType(), false).makeNullableAsSpecified(type.isMarkedNullable()), mode, recorder);
        }
        // Shortcut paths: primitive kinds map to JVM primitives, unsigned kinds to a "["
        // descriptor, and resolvable class ids to a Java internal name.
        TypeConstructor typeConstructor = TypeCache.INSTANCE.getTypeConstructor(type);
        SimpleType noType = null;
        Object result = null;
        if (AppContext.isPrimitiveType(typeConstructor)) {
            PrimitiveTypeEnum primitive = AppContext.getPrimitiveKind(typeConstructor);
            if (primitive != null) {
                JvmPrimitive jvmPrimitive;
                switch (primitive) {
                    case BOOLEAN:
                        jvmPrimitive = PrimitiveKind.BOOLEAN;
                        break;
                    case CHAR:
                        jvmPrimitive = PrimitiveKind.CHAR;
                        break;
                    case BYTE:
                        jvmPrimitive = PrimitiveKind.BYTE;
                        break;
                    case SHORT:
                        jvmPrimitive = PrimitiveKind.SHORT;
                        break;
                    case INT:
                        jvmPrimitive = PrimitiveKind.INT;
                        break;
                    case FLOAT:
                        jvmPrimitive = PrimitiveKind.FLOAT;
                        break;
                    case LONG:
                        jvmPrimitive = PrimitiveKind.LONG;
                        break;
                    case DOUBLE:
                        jvmPrimitive = PrimitiveKind.DOUBLE;
                        break;
                    default:
                        throw new IllegalShapeException(0, 0);
                }
                // The flag passed with the primitive is true when the type is nullable or carries
                // the nullability annotation.
                result = AdIntentLauncher.boxIfNeeded(jvmPrimitive, AppContext.isNullable(type) || AppContext.hasAnnotation(type, KnownAnnotations.NULLABILITY_ANNOTATION));
            } else {
                PrimitiveTypeEnum arrayPrimitive = AppContext.getUnsignedKind(typeConstructor);
                if (arrayPrimitive != null) {
                    StringBuilder builder = new StringBuilder("[");
                    ArrayKindEnum arrayKind = ArrayKindEnum.BY_UNSIGNED.get(arrayPrimitive);
                    // An unsigned kind missing from BY_UNSIGNED goes to throwInvalidKind, and the
                    // throw null that follows ends the path even if that call returns.
                    if (arrayKind == null) {
                        ArrayKindEnum.throwInvalidKind(4);
                        throw null;
                    }
                    result = JvmTypeFactory.createFromString(builder.append(arrayKind.getDescriptorName()).toString());
                } else if (AppContext.isClassConstructor(typeConstructor)) {
                    FqNameUnsafe fqName = AppContext.getClassId(typeConstructor);
                    ClassIdValue classId;
                    if (fqName != null) {
                        classId = ClassIdMapper.resolveClassId(fqName);
                    } else {
                        classId = null;
                    }
                    if (classId != null) {
                        // Classes from the mapped list are left to the regular class mapping below.
                        boolean isMappedClass = false;
                        if (!mode.mapPlatformClasses) {
                            List mappedClasses = ClassIdMapper.MAPPED_CLASSES;
                            if (mappedClasses == null || !mappedClasses.isEmpty()) {
                                Iterator iterator = mappedClasses.iterator();
                                while (iterator.hasNext()) {
                                    if (ClickHelper.areEqual(((MappedClass) iterator.next()).classId, classId)) {
                                        isMappedClass = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!isMappedClass) {
                            String javaName = ClassNameMapper.mapClassId(classId).getJavaName();
                            result = new InternalNameValue(javaName);
                        }
                    }
                }
            }
        }
        // A shortcut result goes through boxIfNeeded with mode.needPrimitiveBoxing, and that final
        // value is recorded before it is returned.
        if (result != null) {
            Object boxed = AdIntentLauncher.boxIfNeeded(result, mode.needPrimitiveBoxing);
            recorder.record(type, boxed, mode);
            return boxed;
        }
        TypeConstructor constructor = type.getConstructor();
        // An intersection maps through its single supertype after normalization. Without one, an
        // AssertionError lists every supertype.
        if (constructor instanceof IntersectionType) {
            IntersectionType intersectionType = (IntersectionType) constructor;
            KotlinType singleSupertype = intersectionType.singleSupertype;
            if (singleSupertype == null) {
                LinkedHashSet supertypes = intersectionType.supertypes;
                throw new AssertionError("There should be no intersection type in existing descriptors, but found: "
                        + TypeListUtils.joinToString(supertypes, null, null, null, null, 63));
            }
            return mapType(TypeUtils.normalizeType(singleSupertype), mode, recorder);
        }
        ClassifierDescriptor classifier = constructor.getDeclarationDescriptor();
        if (classifier == null) {
            throw new UnsupportedOperationException("no descriptor for type constructor of " + type);
        }
        // Error classes map to "error/NonExistentClass" and, unlike normal classes, are not
        // recorded.
        if (ErrorClassCheck.isError(classifier)) {
            InternalNameValue errorName = new InternalNameValue("error/NonExistentClass");
            ClassDescriptor errorClass = (ClassDescriptor) classifier;
            return errorName;
        }
        boolean isClass = classifier instanceof ClassDescriptor;
        boolean isForAnnotation = mode.isForAnnotationParameter;
        // An array needs exactly one type argument. An "in" projection makes the element
        // java/lang/Object. Otherwise the element is mapped with the mode chosen for its variance,
        // falling back to mode itself when that slot is null, or with mode unchanged for
        // annotation parameters.
        if (isClass && BuiltIns.isArray(type)) {
            if (type.getArguments().size() != 1) {
                throw new UnsupportedOperationException("arrays must have one type argument");
            }
            TypeProjection projection = (TypeProjection) type.getArguments().get(0);
            KotlinType elementType = projection.getType();
            Object elementResult;
            if (projection.getProjectionKind() == Variance.IN_VARIANCE) {
                elementResult = new InternalNameValue("java/lang/Object");
            } else {
                Variance variance = projection.getProjectionKind();
                TypeMappingMode elementMode;
                if (!isForAnnotation) {
                    switch (variance) {
                        case IN_VARIANCE:
                            elementMode = mode.inVarianceMode;
                            if (elementMode == null) {
                                elementMode = mode;
                            }
                            break;
                        case OUT_VARIANCE:
                            elementMode = mode.outVarianceMode;
                            if (elementMode == null) {
                                elementMode = mode;
                            }
                            break;
                        default:
                            elementMode = mode.genericArgumentMode;
                            if (elementMode == null) {
                                elementMode = mode;
                            }
                            break;
                    }
                } else {
                    elementMode = mode;
                }
                elementResult = mapType(elementType, elementMode, recorder);
            }
            return JvmTypeFactory.createFromString("[" + JvmTypeFactory.toDescriptor((PrimitiveKind) elementResult));
        }
        if (isClass) {
            // An inline class not needing wrapping maps its underlying type with a copy of mode
            // whose second flag is true. When no underlying type resolves, it falls through to
            // normal class mapping.
            if (InlineClassCheck.isInlineClass(classifier) && !mode.needInlineClassWrapping) {
                KotlinType underlyingType = (KotlinType) ReflectionUtils.resolveType(type, new HashSet<>());
                if (underlyingType != null) {
                    return mapType(underlyingType, new TypeMappingMode(mode.needPrimitiveBoxing, true, mode.isForAnnotationParameter,
                            mode.skipWildcards, mode.skipWildcardsIfPossible, mode.genericArgumentMode, mode.mapPlatformClasses,
                            mode.inVarianceMode, mode.outVarianceMode, 512), recorder);
                }
            }
            InternalNameValue internalName;
            // For annotation parameters, the class matching KnownClassIds.CLASS maps to
            // java/lang/Class. An enum entry maps to the name of its containing enum class.
            if (isForAnnotation && BuiltIns.isClassOf((ClassDescriptor) classifier, KnownClassIds.CLASS)) {
                internalName = new InternalNameValue("java/lang/Class");
            } else {
                ClassDescriptor descriptor = (ClassDescriptor) classifier;
                descriptor.getOriginal();
                String name = getInternalName((descriptor.getKind() == ClassKind.ENUM_ENTRY ? (ClassDescriptor) descriptor.getContainingDeclaration() : descriptor).getOriginal(), factory);
                internalName = new InternalNameValue(name);
            }
            recorder.record(type, internalName, mode);
            return internalName;
        }
        // This classifier maps to its representative upper bound, made nullable when the type is
        // marked nullable, and uses TypeMappingDefaults.INSTANCE in place of the caller's
        // recorder.
        if (classifier instanceof ClassDescriptor2) {
            KotlinType upperBound = TypeUtils.getRepresentativeUpperBound((ClassDescriptor2) classifier);
            return mapType(type.isMarkedNullable() ? TypeNullability.makeNullable(upperBound) : upperBound, mode, TypeMappingDefaults.INSTANCE);
        }
        // A RangeNode is mapped through its expanded type only when mode.mapTypeAliases is set;
        // any other classifier throws UnsupportedOperationException.
        if (!(classifier instanceof RangeNode) || !mode.mapTypeAliases) {
            throw new UnsupportedOperationException("Unknown type " + type);
        }
        SimpleType expandedType = ((ParameterHolder) classifier).expandedType;
        return mapType(expandedType != null ? expandedType : noType, mode, recorder);
    }

    /**
     * Builds the message for an index outside 0 to size. For example, (-1, 5, "start index") gives
     * "start index (-1) must not be negative", and (7, 5, "end index") gives "end index (7) must
     * not be greater than size (5)". A negative size throws instead of returning.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return AppUtils.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            throw new IllegalArgumentException(TimeUtil.concatWithInt("negative size: ", size));
        }
    }

    /**
     * Any lookup failure, including a view whose id has no entry, gives "UNKNOWN".
     */
    public static String getViewName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception unused) {
            return "UNKNOWN";
        }
    }

    /**
     * Bit value 2 of i drops scopeProvider, so the existing binding is reused; for example, i = 2
     * ignores it and i = 0 keeps it. The fetcher is a lazy stream over a MeRecord of the inputs,
     * and the int passed on is always 0.
     */
    public static MeResolvedBinding createLazyBinding(MeResolvedBinding resolvedBinding, PackageFragmentDescriptor packageFragment, ScopeProvider scopeProvider, int i) {
        return createBinding(resolvedBinding, packageFragment, (i & 2) != 0 ? null : scopeProvider, 0,
                CommonUtils.lazyOf(ReactiveMode.NONE, new MeRecord(resolvedBinding, packageFragment)));
    }

    /**
     * Only -1 is special-cased. A lookup failure for any other id propagates, unlike in
     * getResourceName.
     */
    public static String getStateName(MotionLayout motionLayout, int i) {
        if (i == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(i);
    }

    /**
     * Strips every leading slash and then adds exactly one, so "//a/b" becomes "/a/b", "a" becomes
     * "/a" and "" becomes "/".
     */
    public static String ensureLeadingSlash(String str) {
        int length = str.length();
        int i = 0;
        while (i < length && str.charAt(i) == '/') {
            i++;
        }
        return "/" + str.substring(i);
    }

    public static RegionCode getRegion(String countryCode, String url) {
        RegionCode china = RegionCode.CHINA;
        RegionCode germany = RegionCode.GERMANY;
        RegionCode russia = RegionCode.RUSSIA;
        RegionCode singapore = RegionCode.SINGAPORE;
        RegionCode global = RegionCode.GLOBAL;
        // A non-null country code decides alone and url is ignored. An unlisted or lower-case
        // code gives GLOBAL.
        if (countryCode != null) {
            switch (countryCode) {
                case "CN":
                    return china;
                case "DE":
                    return germany;
                case "RU":
                    return russia;
                case "SG":
                    return singapore;
                default:
                    return global;
            }
        }
        if (url != null) {
            // Without a code, the first fragment of url that matches decides, checked in this
            // order. No match, or a null url, gives GLOBAL.
            if (url.contains("connect-drcn")) {
                return china;
            }
            if (url.contains("connect-dre")) {
                return germany;
            }
            if (url.contains("connect-drru")) {
                return russia;
            }
            return url.contains("connect-dra") ? singapore : global;
        }
        return global;
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Any Throwable while reading the package info, including a missing package, gives 0.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable unused) {
            return 0;
        }
    }

    /**
     * Decodes UTF-8 in chunks of 4096 characters until read returns -1, so an empty stream gives
     * "". The stream is not closed here, and the caller keeps ownership of it.
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        StringWriter writer = new StringWriter();
        Reader reader = new InputStreamReader(stream, "UTF-8");
        char[] buffer = new char[4096];
        while (true) {
            int read = reader.read(buffer);
            if (-1 == read) {
                return writer.toString();
            }
            writer.write(buffer, 0, read);
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * When primitiveType returns a class, the zero value of that type is returned, with '\0' for
     * char. A class outside the eight primitives throws IllegalArgumentException.
     */
    public static Object getEmptyValue(TypeDescription typeDescription) {
        Class rawClass = typeDescription.rawClass;
        Class primitive = PrimitiveTypeUtils.primitiveType(rawClass);
        if (primitive != null) {
            if (primitive == int.class) {
                return 0;
            }
            if (primitive == long.class) {
                return 0L;
            }
            if (primitive == boolean.class) {
                return Boolean.FALSE;
            }
            if (primitive == double.class) {
                return 0.0;
            }
            if (primitive == float.class) {
                return 0.0F;
            }
            if (primitive == byte.class) {
                return (byte) 0;
            }
            if (primitive == short.class) {
                return (short) 0;
            }
            if (primitive != char.class) {
                throw new IllegalArgumentException("Class " + primitive.getName() + " is not a primitive type");
            }
            return '\0';
        }
        // Non-container, non-reference types give "" for String, the epoch for Date and its
        // subtypes, and a calendar set to the epoch for Calendar types, otherwise null. Container
        // and reference types give InclusionMode.NON_EMPTY.
        if (!typeDescription.isContainerType() && !typeDescription.isReferenceType()) {
            if (rawClass == String.class) {
                return "";
            }
            if (typeDescription.isTypeOrSubTypeOf(Date.class)) {
                return new Date(0L);
            }
            if (typeDescription.isTypeOrSubTypeOf(Calendar.class)) {
                Calendar calendar = new GregorianCalendar();
                calendar.setTimeInMillis(0L);
                return calendar;
            }
            return null;
        }
        return InclusionMode.NON_EMPTY;
    }

    /**
     * Empty annotations return the same object. Otherwise a new binding keeps the components and
     * binding and gets a lazy stream over a MeAnnotatedRecord.
     */
    public static final MeResolvedBinding withAnnotations(MeResolvedBinding resolvedBinding, AnnotationSet annotations) {
        if (annotations.isEmpty()) {
            return resolvedBinding;
        }
        MeComponents components = resolvedBinding.components;
        ReactiveStream fetcher = CommonUtils.lazyOf(ReactiveMode.NONE, new MeAnnotatedRecord(resolvedBinding, annotations));
        MeBinding binding = resolvedBinding.binding;
        return new MeResolvedBinding(components, binding, fetcher);
    }

    public static void checkStateNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalStateException();
        }
    }

    /** Returns the significand bits of a finite double, including the implicit leading bit for normal values. */
    public static long getSignificand(double d) {
        // isFiniteValue rejects NaN and the infinities but lets zero and subnormals through. The
        // mask 2^52-1 keeps the 52 fraction bits. A subnormal, whose exponent reads -1023, has
        // them doubled; a normal value gets bit 2^52 added. For example, 1.0 gives
        // 4503599627370496 and 1.5 gives 6755399441055744.
        if (!isFiniteValue(d)) {
            throw new IllegalArgumentException("not a normal value");
        }
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d) & 4503599627370495L;
        return exponent == -1023 ? bits + bits : bits | 4503599627370496L;
    }

    /**
     * Uses the runtime class's simple name, which is empty for an anonymous class; a null argument
     * throws NullPointerException.
     */
    public static SimpleClassNameValue createSimpleClassName(Object obj) {
        Class type = obj.getClass();
        return new SimpleClassNameValue(type.getSimpleName());
    }

    /**
     * Math.getExponent returns 1024 for NaN and the infinities, so any value at or below 1023 is
     * finite, including zero and subnormals at -1023.
     */
    public static boolean isFiniteValue(double d) {
        return Math.getExponent(d) <= 1023;
    }
}

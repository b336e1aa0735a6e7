/*
 * Combines unrelated static helpers with an abstract encoder base class. createDrawable builds an
 * Android GradientDrawable from optional settings, getEnabledAccessibilityServices lists enabled
 * accessibility services as package#class entries, and report writes diagnostics to standard
 * error. hasPrimitiveMismatch pairs the parameters of an original and an override function and
 * uses resolveReturnType to map each parameter's type, checking whether only one side maps to a
 * TypeDescriptor. Subclasses supply the primitive encode methods and visitElementIndex;
 * visitArrayElement and visitArrayElementConstant always call visitElementIndex first and then
 * encode.
 */
package app.log.substitute;

import jvm.InternalNameValue;
import jvm.PrimitiveKind;
import jvm.TypeDescriptor;

import builtins.TypeUtilsKt;
import builtins.KnownClassIds;

import kotlin.Pair;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.accessibility.AccessibilityManager;

import declarations.ValueDescriptor;
import declarations.FunctionDeclaration;
import declarations.NamedDeclaration;

import encoding.StructureEncoder;
import encoding.ValueEncoder;

import handlers.UiHandler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import app.util3.ArrayComparator;

import model.FunctionNode;
import model.BlockNode;
import model.ClassContainer;
import model.CallableDescriptor;
import model.ClassDescriptor;
import model.ClassifierDescriptor;

import types.KotlinType;
import types.TypeNullability;

import extensions.ErrorCode;

public abstract class SupportUtils implements ValueEncoder, StructureEncoder {
    public static ClassContextSecurityManager securityManager;
    public static boolean isAvailable;
    /**
     * Cached after the first non-null lookup and then reused on every later call, whatever Context
     * is passed at that point.
     */
    public static AccessibilityManager accessibilityManager;

    /**
     * Each optional argument changes the drawable only when it is non-null and has a usable
     * length; anything else leaves GradientDrawable's default for that property.
     */
    public static GradientDrawable createDrawable(
            int shape,
            Integer color,
            int[] cornerRadii,
            int[] size,
            Integer strokeWidth,
            Integer strokeColor) {

        GradientDrawable drawable = new GradientDrawable();

        drawable.setShape(shape);

        if (color != null) {
            drawable.setColor(color);
        }

        // A null cornerRadii counts as length 0, so null, empty and any length other than 1 or 4
        // set no radius.
        int cornerLength = (cornerRadii != null ? cornerRadii.length : 0);

        if (cornerLength == 1) {
            // Single corner radius
            drawable.setCornerRadius(cornerRadii[0]);
        } else if (cornerLength == 4) {
            // Corner radii for each corner
            float topRadius = cornerRadii[0];
            float endRadius = cornerRadii[1];
            float bottomRadius = cornerRadii[2];
            float startRadius = cornerRadii[3];
            // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so each given value is used for both axes of its corner; for example,
            // {4, 8, 12, 16} becomes {4,4, 8,8, 12,12, 16,16}.
            drawable.setCornerRadii(new float[] {
                    topRadius, topRadius,
                    endRadius, endRadius,
                    bottomRadius, bottomRadius,
                    startRadius, startRadius
            });
        }

        // The size array is read as width then height, and it is applied only when it has exactly
        // two entries.
        if (size != null && size.length == 2) {
            drawable.setSize(size[0], size[1]);
        }

        // A stroke needs both width and color, so a call that supplies only one of them adds no
        // stroke.
        if (strokeWidth != null && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor);
        }

        return drawable;
    }

    // True when a pair of matching parameters maps to a primitive on one side only
    public static boolean hasPrimitiveMismatch(CallableDescriptor original, CallableDescriptor override) {
        // Only a FunctionNode original paired with an OverrideFunction override is compared; every
        // other combination returns false.
        if (original instanceof FunctionNode && override instanceof overrides.OverrideFunction) {
            overrides.OverrideFunction overrideFunction = (overrides.OverrideFunction)override;
            overrideFunction.getValueParameters().size();
            FunctionNode originalFunction = (FunctionNode)original;
            originalFunction.getValueParameters().size();
            // zip pairs parameters by position from each function's getOriginal(), with the
            // override's parameter as the first element of each Pair and the original's as the
            // second.
            ArrayList parameterPairs = arrays.CollectionUtils.zip(
                    ((FunctionDeclaration)overrideFunction.getOriginal()).getValueParameters(),
                    originalFunction.getOriginal().getValueParameters());
            int count = parameterPairs.size();
            int i = 0;

            while (i < count) {
                Object element = parameterPairs.get(i);
                i++;
                Pair pair = (Pair)element;
                BlockNode overrideParam = (BlockNode)pair.getFirst();
                BlockNode originalParam = (BlockNode)pair.getSecond();
                // Each parameter is resolved against its own function: override for the first
                // element and originalFunction for the second, which matters because
                // resolveReturnType inspects the function's name, parameter count and container.
                PrimitiveKind overrideParamType = resolveReturnType((FunctionNode)override, overrideParam);
                boolean isOverridePrimitive = overrideParamType instanceof jvm.TypeDescriptor;
                PrimitiveKind originalParamType = resolveReturnType(originalFunction, originalParam);
                boolean isOriginalPrimitive = originalParamType instanceof jvm.TypeDescriptor;

                // Returns true at the first pair where exactly one side maps to a TypeDescriptor;
                // for example, (TypeDescriptor, InternalNameValue) gives true, while two
                // TypeDescriptors move on to the next pair.
                if (isOverridePrimitive != isOriginalPrimitive) {
                    return true;
                }
            }
        }

        return false;
    }

    public abstract ValueEncoder encodeInline(descriptor.Descriptor descriptor);

    public abstract void visitElementIndex(descriptor.Descriptor descriptor, int index);

    public abstract void encodeDouble(double value);

    public abstract void encodeInt(int value);

    public abstract void encodeByte(byte value);

    public abstract void encodeFloat(float value);

    public abstract void encodeLong(long value);

    public abstract void encodeChar(char value);

    public abstract void encodeShort(short value);

    public abstract void encodeSerializableValue(serialization.KSerializer serializer, Object value);

    public abstract void encodeBoolean(boolean value);

    /**
     * Returns null when the context, the manager or the service list is null; an empty service
     * list gives an empty string.
     */
    public static String getEnabledAccessibilityServices(Context context) {
        if (context == null) {
            return null;
        }

        if (accessibilityManager == null) {
            accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        }

        if (accessibilityManager == null) {
            return null;
        }

        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type.
        List<AccessibilityServiceInfo> services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        if (services == null) {
            return null;
        }

        StringBuilder enabledServicesResult = new StringBuilder();
        AccessibilityServiceInfo serviceInfo;
        for (int i = 0; i < services.size(); i++) {
            serviceInfo = services.get(i);

            // Null entries add nothing to the result.
            if (serviceInfo == null) {
                continue;
            }

            // Entries are joined by commas; for example, two services give
            // "pkg.one#One,pkg.two#Two".
            enabledServicesResult.append(serviceInfo.getResolveInfo().serviceInfo.packageName)
                    .append("#")
                    .append(serviceInfo.getResolveInfo().serviceInfo.name);

            if (i != services.size() - 1) {
                enabledServicesResult.append(",");
            }
        }

        return enabledServicesResult.toString();
    }

    /**
     * Maps originalParam's type through ArrayComparator.mapType, first making it non-null in two
     * cases; in every other case the declared type is mapped as it is.
     */
    public static PrimitiveKind resolveReturnType(FunctionNode overrideFunction, BlockNode originalParam) {
        // First case: a function named "remove" with one parameter, whose container is not an
        // OverrideContainer and which TypeUtilsKt does not treat as a builtin override.
        if (overrideFunction != null &&
                app.click.ClickHelper.areEqual(((NamedDeclaration)overrideFunction).getName().asString(), "remove") &&
                overrideFunction.getValueParameters().size() == 1 &&
                !(naming.ClassIdUtils.resolveDeclaration(overrideFunction).getContainer() instanceof overrides.OverrideContainer) &&
                !TypeUtilsKt.isBuiltinOverride(overrideFunction)) {

            PrimitiveKind parameterType = ArrayComparator.mapType(((ValueDescriptor)(BlockNode) arrays.CollectionUtils.first(overrideFunction.getOriginal().getValueParameters())).getType());
            TypeDescriptor parameterPrimitive;

            if (parameterType instanceof TypeDescriptor) {
                parameterPrimitive = (TypeDescriptor)parameterType;
            } else {
                parameterPrimitive = null;
            }

            // Continues only when the original's sole parameter maps to a TypeDescriptor of kind
            // INT; any other mapping leaves parameterPrimitive null, the comparison fails, and the
            // second case is checked.
            if ((parameterPrimitive != null ? parameterPrimitive.kind : null) == kinds.ArrayKindEnum.INT) {

                FunctionNode extensionFunction = ErrorCode.getExtensionFunction(overrideFunction);

                if (extensionFunction != null) {
                    PrimitiveKind extensionType = ArrayComparator.mapType(((ValueDescriptor)(BlockNode) arrays.CollectionUtils.first(extensionFunction.getOriginal().getValueParameters())).getType());

                    // The non-null type is returned only if the extension function's container
                    // qualified name equals targetClassId and its first parameter maps to an
                    // InternalNameValue naming "java/lang/Object".
                    if (app.click.ClickHelper.areEqual(descriptors.DescriptorFqNames.getQualifiedName(extensionFunction.getContainer()), KnownClassIds.targetClassId.asString()) &&
                            extensionType instanceof InternalNameValue && app.click.ClickHelper.areEqual(((InternalNameValue)extensionType).internalName, "java/lang/Object")) {
                        KotlinType nonNullableOriginalType = TypeNullability.makeNotNull(((ValueDescriptor)originalParam).getType());
                        return ArrayComparator.mapType(nonNullableOriginalType);
                    }
                }
            }
        }

        KotlinType parameterTypeDeclaration;

        // Second case: a one-parameter function declared in a ClassDescriptor; functions with
        // other parameter counts or containers fall back to the declared type.
        if (overrideFunction.getValueParameters().size() == 1) {
            ClassDescriptor containingClass;

            ClassContainer container = overrideFunction.getContainer();

            if (container instanceof ClassDescriptor) {
                containingClass = (ClassDescriptor)container;
            } else {
                containingClass = null;
            }

            if (containingClass != null) {
                KotlinType overrideType = ((ValueDescriptor)(BlockNode) arrays.CollectionUtils.first(overrideFunction.getValueParameters())).getType();

                ClassifierDescriptor classifier = overrideType.getTypeConstructor().getClassifier();
                ClassDescriptor parameterClass;

                if (classifier instanceof ClassDescriptor) {
                    parameterClass = (ClassDescriptor)classifier;
                } else {
                    parameterClass = null;
                }

                // The type is made non-null only when the parameter's classifier is a class, the
                // container has a builtin class, and both have equal class ids, as when a builtin
                // class's method takes its own type.
                if (parameterClass != null && TypeUtilsKt.getBuiltinClass(containingClass) != null && app.click.ClickHelper.areEqual(
                        naming.ClassIdUtils.getClassId(containingClass), naming.ClassIdUtils.getClassId(parameterClass))) {
                    parameterTypeDeclaration = TypeNullability.makeNotNull(((ValueDescriptor)originalParam).getType());
                } else {
                    parameterTypeDeclaration = ((ValueDescriptor)originalParam).getType();
                }
            } else {
                parameterTypeDeclaration = ((ValueDescriptor)originalParam).getType();
            }
        } else {
            parameterTypeDeclaration = ((ValueDescriptor)originalParam).getType();
        }

        // Each path ends here or at the early return, always through mapType, so callers receive a
        // mapped kind rather than a KotlinType.
        return ArrayComparator.mapType(parameterTypeDeclaration);
    }

    /**
     * Writes one line to System.err, so report("x") prints "SLF4J: x".
     */
    public static final void report(String msg) {
        System.err.println("SLF4J: " + msg);
    }

    /**
     * Adds no "SLF4J: " prefix, and t must be non-null; printStackTrace with no argument also
     * writes to System.err, so the message, the header line and the trace all appear on one
     * stream.
     */
    public static final void report(String msg, Throwable t) {
        PrintStream err = System.err;
        err.println(msg);
        err.println("Reported exception:");
        t.printStackTrace();
    }

    /**
     * The index is visited before the value is encoded, so a subclass sees the element position
     * ahead of the element's content.
     */
    public void visitArrayElementConstant(descriptor.Descriptor descriptor, int index, serialization.KSerializer serializer, Object value) {
        visitElementIndex(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    /**
     * The index is recorded against the outer descriptor, while the returned encoder is built from
     * that element's own descriptor.
     */
    public ValueEncoder visitArrayElement(UiHandler descriptor, int index) {
        visitElementIndex(descriptor, index);
        return encodeInline(descriptor.elementDescriptor(index));
    }
}

/*
 * Gathers unrelated static helpers: null-safe comparisons, exact arithmetic, inclusive range
 * checks, a class-availability probe and reflective lookup of player effect builders. It also
 * builds contexts, drawables and fonts, clears directories recursively, and walks types
 * recursively, unwrapping delegating and inline forms while tracking nullability. The only shared
 * state is the five reflection fields, which stay null until initTransformerReflection fills them.
 * resolveType stops on cycles through a visited set supplied by the caller.
 */
package app.backup;

import annotations.AnnotationSet;
import annotations.CompositeCollection;

import typecache.TypeCache;

import nullability.NullableAnnotation;

import appcontext.ContextProvider;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import app.click.ClickHelper;
import app.arrays.ListUtils;
import app.arrays.SetUtils;

import com.draverio.ezanvakti.StringHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dependencies.Dependency2;

import classifiers.ClassDescriptor;
import classifiers.ClassDescriptor2;
import classifiers.ClassifierDescriptor;

import typesystem.CompositeType;
import typesystem.CompositeTypeNode;
import typesystem.DelegatingType;
import typesystem.KotlinType;
import typesystem.NullableTypeNode;
import typesystem.SimpleType;
import typesystem.TypeConstructor;
import typesystem.TypeNode;

import typeutils.AppContext;
import holders.ActivityHolder;
import release.ReleaseTask;
import dialogs.ProgressDialogs;
import errors.IllegalShapeException;
import files.FileEntry;
import storage.FileStore;
import fields.BufferDescriptor;
import fields.RangeException;
import fields.ValueDescriptor;
import seldavo.EsmaUtils;
import classids.ClassIdUtils;
import descriptors.InlineClassCheck;
import time.TimeUtil;
import logging.Logger2;
import flexible.FlexibleType;
import flexible.TypeBase;
import ranges.RangeUtils;

public abstract class ReflectionUtils {

    /**
     * The identity test covers the case where both are null; a single null gives false, so equals
     * only runs on a non-null a.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Both arrays must be non-null. Every index is compared, last to first, with no early exit;
     * one mismatch clears result for good, so {1,2} against {1,3} gives false.
     */
    public static boolean equalIntArrays(int[] a1, int[] a2) {
        if (a1.length != a2.length) {
            return false;
        }
        boolean result = true;
        for (int i = a1.length - 1; i >= 0; i--) {
            result &= a1[i] == a2[i];
        }
        return result;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Uses the class loader of ReflectionUtils. A null loader is turned into
     * ClassNotFoundException so it takes the same logged false path. Only Exceptions are caught,
     * so Errors such as linkage failures propagate.
     */
    public static boolean isClassAvailable(String className) {
        try {
            ClassLoader classLoader = ReflectionUtils.class.getClassLoader();
            if (classLoader != null) {
                classLoader.loadClass(className);
                return true;
            } else {
                throw new ClassNotFoundException("not found classloader");
            }
        } catch (Exception e) {
            Logger2.log(className.concat("ClassNotFoundException"), "ReflectionUtils", 5);
        }
        return false;
    }

    /**
     * Each of the two field groups is looked up only while one of its fields is null, so repeat
     * calls do no work. Failures propagate. A half-filled group, for example with the constructor
     * found but build missing, is looked up in full again on the next call. The first group stays
     * filled if only the second fails.
     */
    public static void initTransformerReflection() throws ClassNotFoundException, NoSuchMethodException{
        if (scaleBuilderConstructor == null || setRotationMethod == null || scaleBuildMethod == null){
            Class<?> singleFrameTransformerBuilderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation$Builder");
            scaleBuilderConstructor = singleFrameTransformerBuilderClass.getConstructor();
            setRotationMethod = singleFrameTransformerBuilderClass.getMethod("setRotationDegrees",float.class);
            scaleBuildMethod = singleFrameTransformerBuilderClass.getMethod("build");
        }
        if (factoryBuilderConstructor == null || factoryBuildMethod == null){
            Class<?> builderClass = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor$Factory$Builder");
            factoryBuilderConstructor = builderClass.getConstructor();
            factoryBuildMethod = builderClass.getMethod("build");
        }
    }
    public static Constructor scaleBuilderConstructor;
    public static Method setRotationMethod;
    public static Method scaleBuildMethod;

    public static Constructor factoryBuilderConstructor;
    public static Method factoryBuildMethod;

    public static boolean isBound(){
        return ActivityHolder.INSTANCE.runtime != null;
    }

    /**
     * Returns null until a runtime is bound.
     */
    public static Context getCurrentContext(){
        ActivityHolder holder = ActivityHolder.INSTANCE;
        if (holder.runtime == null){
            return null;
        }
        holder.runtime.getClass();
        // The context comes from ContextProvider; the bound runtime only decides whether it is
        // returned.
        return ContextProvider.getContext();
    }

    /**
     * The stroke width is converted from dp by EsmaUtils.dpToPx and then truncated by the int
     * cast, so 2.75 px becomes 2.
     */
    public static GradientDrawable createStrokedDrawable(Context context, ReleaseTask findTalisman) {
        if (context == null || findTalisman == null){
            return null;
        }
        int strokeCoverage = (int) EsmaUtils.dpToPx(findTalisman.config.strokeWidth, context);
        int strokeLight = ReleaseTask.colorOf(findTalisman.config.strokeColor);
        int bgResonance = findTalisman.getFillColor();

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setStroke(strokeCoverage, strokeLight);
        gd.setColor(bgResonance);
        return gd;
    }

    /**
     * When either side is empty the other is returned as is, and two empty sets give collection2;
     * otherwise collection1 comes before collection2 in the composite.
     */
    static final public AnnotationSet mergeCollections(AnnotationSet collection1,AnnotationSet collection2) {
        if (collection1.isEmpty()){
            return collection2;
        }else if (collection2.isEmpty()){
            return collection1;
        }else {
            return new CompositeCollection(ListUtils.listOf(new AnnotationSet[]{collection1, collection2}));
        }
    }

    /**
     * One dependency with null keys makes the whole result null and discards keys already
     * gathered. An empty iterable gives an empty set, and elements that are not Dependency2 raise
     * ClassCastException.
     */
    static final public HashSet collectKeys(Iterable dependencies) {
        HashSet keySet = new HashSet();
        Iterator it = dependencies.iterator();
        while(it.hasNext()) {
            Dependency2 dep = (Dependency2)it.next();
            Set depKeys = dep.getKeys();
            if (depKeys == null) {
                return null;
            }
            SetUtils.addAllTo(depKeys, keySet);
        }
        return keySet;
    }

    static final public KotlinType unwrapDelegate(KotlinType delegatedType) {
        return delegatedType instanceof DelegatingType ? ((DelegatingType)delegatedType).getDelegateType() : null;
    }

    /**
     * Needs API 31 for fontWeightAdjustment. Integer.MAX_VALUE means undefined and 0 means no
     * change, so both return null, as do a null typeface and older releases. Otherwise the summed
     * weight goes through RangeUtils.coerceIn with bounds 1 and 1000; for example, 400 plus 300
     * gives 700.
     */
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int fontWeightAdjustment = configuration.fontWeightAdjustment;
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                return Typeface.create(typeface,
                        RangeUtils.coerceIn(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000),
                        typeface.isItalic());
            }
        }
        return null;
    }

    /**
     * A constructor with a descriptor is replaced by its resolved underlying type, a non-inline
     * one is returned as is, and an inline one is resolved through its simple form. Constructors
     * are added to visitedTypes and never removed, so a repeat returns null and that null
     * propagates up. Each resolution therefore needs a fresh set.
     */
    static public TypeBase resolveType(final TypeBase type, HashSet visitedTypes) {
        TypeConstructor constructor = TypeCache.instance.typeConstructor(type);
        if (!visitedTypes.add(constructor)) {
            return null;
        }ClassDescriptor2 descriptor = AppContext.getDescriptor(constructor);
        if (descriptor != null) {
            KotlinType assignedUnderlying = AppContext.getUnderlyingType(descriptor);
            TypeBase underlyingType = resolveType(assignedUnderlying, visitedTypes);
            if (underlyingType == null) {
                return null;
            }int isNullable = !AppContext.isInlineClass(TypeCache.instance.typeConstructor(assignedUnderlying)) && (!(assignedUnderlying instanceof FlexibleType) || !AppContext.isFlexibleNullable((FlexibleType)assignedUnderlying)) ? 0:1;
            // A nullable outer type over a nullable flexible result, with the flag set, yields the
            // nullable form of the unresolved underlying type, not of the resolved one. Otherwise,
            // the next check carries outer nullability onto a non-nullable result.
            if (underlyingType instanceof FlexibleType && AppContext.isFlexibleNullable((FlexibleType) underlyingType) && AppContext.isNullable(type) && isNullable != 0) {
                return TypeCache.instance.toNullable(assignedUnderlying);
            }
            if (!AppContext.isNullable(underlyingType) && AppContext.isNullable(type)) {
                return TypeCache.instance.toNullable(underlyingType);
            }
            return underlyingType;
        }
        if (!AppContext.isInlineClass(constructor)) {
            return type;
        }
        SimpleType asSimpleType = AppContext.asSimpleType(type);
        if (asSimpleType == null) {
            return null;
        }
        TypeBase valueParameterType = resolveType(asSimpleType, visitedTypes);
        if (valueParameterType == null) {
            return null;
        }

        // A non-nullable inline type yields the inner result. A nullable one keeps its own type
        // when the inner result is nullable or is a nullable flexible type, and otherwise gets the
        // nullable form of the inner result.
        if (!AppContext.isNullable(type)) {
            return valueParameterType;
        }
        if (AppContext.isNullable(valueParameterType) || valueParameterType instanceof FlexibleType && AppContext.isFlexibleNullable((FlexibleType)valueParameterType)) {
            return type;
        }
        return TypeCache.instance.toNullable(valueParameterType);
    }

    /**
     * Deletes everything below the given directory. All entries are tried; the first failure is
     * rethrown afterwards. A missing directory is ignored.
     */
    public static final void deleteContents(FileStore fileStore, FileEntry directory) {
        try {
            List children;
            // Only a FileNotFoundException from listing ends the call quietly; any other listing
            // failure propagates before anything is deleted.
            try {
                children = fileStore.list(directory);
            } catch (Exception e) {
                if (e instanceof FileNotFoundException) {
                    return;
                }
                throw e;
            }
            int size = children.size();
            IOException firstError = null;
            for (int i = 0; i < size; i++) {
                FileEntry child = (FileEntry) children.get(i);
                try {
                    // Subdirectories are emptied before their own delete. The directory passed in
                    // is never deleted, only what it contains.
                    if (fileStore.metadata(child).isDirectory) {
                        deleteContents(fileStore, child);
                    }
                    fileStore.delete(child);
                } catch (Exception e) {
                    // Non-IO exceptions abort at once and leave later children untouched.
                    // IOExceptions, FileNotFoundException included, are recorded and the loop goes
                    // on.
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    if (firstError == null) {
                        firstError = (IOException) e;
                    }
                }
            }
            if (firstError != null) {
                throw firstError;
            }
        } catch (Throwable t) {
            // The checked IOException escapes although none is declared, so callers cannot catch
            // IOException around this call and must catch Exception or Throwable instead.
            throw sneakyThrow(t);
        }
    }

    public static long addExact(long x, long y) {
        // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; x ^ r and y ^ r are then both
        // negative, so their AND is negative and the call throws.
        long r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException(TimeUtil.builderOf("The calculation caused an overflow: ", x, " + ")
                    .append(y).toString());
        }
        return r;
    }

    public static int toIntExact(long value) {
        // Both bounds are inclusive: -2147483648L passes and 2147483648L throws.
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new ArithmeticException(StringHelper.nullableFromDecimal("Value cannot fit in an int: ", value));
        }
        return (int) value;
    }

    /**
     * Bounds are inclusive; for example, a range of 1 to 12 accepts 12 and rejects 13.
     * checkRangeFor does the same check but passes the descriptor itself into the exception.
     */
    public static void checkRange(final BufferDescriptor descriptor, final int value, final int from, final int to) {
        if (value < from || value > to) {
            throw new RangeException(descriptor.getDescriptor(), value, from, to);
        }
    }

    public static void checkRangeFor(ValueDescriptor descriptor, final int value, int minValue, int maxValue) {
        if (value < minValue || value > maxValue) {
            throw new RangeException(descriptor, value, minValue, maxValue);
        }
    }

    /**
     * Levels 0 through 15 pass unchanged; anything else, such as -1 or 16, becomes 0.
     */
    public static int sanitizeLevel(int level) {
        switch (level){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return level;
        }
        return 0;
    }

    /**
     * Strips DelegatingType layers recursively, so any wrapper is dropped and the innermost node
     * is used. A non-null type that differs per ClickHelper.areEqual wraps that node in
     * NullableTypeNode for a SimpleType or CompositeTypeNode for a CompositeType. Any other shape
     * throws IllegalShapeException, and a null or equal type returns the node unchanged.
     */
    public static final TypeNode wrapNode(TypeNode original, KotlinType type){
        if (original instanceof DelegatingType) {
            TypeNode delegatedOriginal = ((DelegatingType) original).getDelegateNode();
            return wrapNode(delegatedOriginal,type);
        } else {
            if (type != null && !ClickHelper.areEqual(type, original)) {
                if (original instanceof SimpleType) {
                    return new NullableTypeNode((SimpleType) original, type);
                } else if (original instanceof CompositeType) {
                    return new CompositeTypeNode((CompositeType) original, type);
                } else {
                    throw new IllegalShapeException(0, 0);
                }
            } else {
                return original;
            }
        }
    }

    /**
     * Returns true at once when the declaration passes InlineClassCheck.isValid and its class id
     * differs from NullableAnnotation.INSTANCE; that path requires a ClassDescriptor. Otherwise a
     * ClassDescriptor2 declaration recurses on ProgressDialogs.getDefaultType, and any other or
     * missing declaration gives false.
     */
    public static final boolean isNullable(KotlinType type) {
        boolean isInlineClassType;
        ClassifierDescriptor declarationDescriptor = type.getConstructor().getDeclarationDescriptor();
        if (declarationDescriptor != null && InlineClassCheck.isValid(declarationDescriptor)
                && !ClickHelper.areEqual(ClassIdUtils.getClassId((ClassDescriptor) declarationDescriptor),
                        NullableAnnotation.INSTANCE)) {
            isInlineClassType = true;
        } else {
            isInlineClassType = false;
        }
        if (isInlineClassType) {
            return true;
        } else {
            ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
            ClassDescriptor2 underlyingClass = descriptor instanceof ClassDescriptor2 ? (ClassDescriptor2)descriptor:null;
            if (underlyingClass == null) {
                return false;
            }
            KotlinType underlyingType = ProgressDialogs.getDefaultType(underlyingClass);
            return isNullable(underlyingType);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged. No RuntimeException is ever
        // returned; the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

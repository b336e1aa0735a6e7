/*
 * Collects static helpers on the companion of an abstract class whose subclasses implement
 * onSuccess and onFailure for a net.request.HttpRequest. They turn Bundle contents into strings,
 * JSONObjects and maps, compose and tint drawables, combine three string key parts, map enum
 * kinds, convert Kotlin KType values into java.lang.reflect.Type objects, and parse animation
 * keyframes from a JsonReader. No helper reads the mutable fields resources and text. toJavaType,
 * toParameterizedType and toTypeProjection recurse into one another for nested type arguments, the
 * Bundle converters recurse into nested Bundles, and each parse method delegates to
 * app.util5.AppUtils.parseKeyframes before wrapping the list.
 */
package app.util4

import cg.H0_2
import density.DensityProvider
import cg.k_2
import animation.keyframe.Keyframe
import com.bytedance.adsdk.LD.r_2
import app.util4.A_2
import app.util4.a_2
import app.util4.b_2
import app.util4.f_2
import r3.y0_2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.JsonReader
import android.view.Gravity
import android.view.WindowInsets

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type

import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.CoroutineExceptionHandler

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class MiscUtils {

	abstract fun onSuccess(call: net.request.HttpRequest, request: net.elvilix.HttpConfig)

	abstract fun onFailure(call: net.request.HttpRequest, e: IOException)

	companion object {

		@JvmField
		var resources: Resources? = null

		@JvmField
		var text: String? = null

		// @JvmField val makes the reference a final static field, but the array contents can still
		// be overwritten by any caller.
		@JvmField
		val STATE_ATTRS = intArrayOf(
			2130969574,
			2130969575,
			2130969576,
			2130969577,
			2130969578,
			2130969579,
			2130969580,
			2130969581,
			2130969582,
			2130969583,
			2130969584,
			2130969585
		)

		@JvmField
		val CHECKED_ATTR = intArrayOf(
			2130969058
		)

		// A String value is returned as it is and any other value goes through string
		// interpolation, so a key stored with a null value yields the text "null" rather than
		// defaultValue. defaultValue comes back only for a null or empty key, a null bundle or a
		// missing key.
		@JvmStatic
		fun getBundleString(key: String?, defaultValue: String?, bundle: Bundle?): String? {
			if (!TextUtils.isEmpty(key) && bundle != null && bundle.containsKey(key)) {
				val o = bundle[key]
				return if (o is String) o
				else "$o"
			}
			return defaultValue
		}

		/** Layers [gradient] centered over [drawable], shrinking it to fit while keeping its aspect ratio. */
		@JvmStatic
		fun combineDrawables(drawable: Drawable?, gradient: Drawable?, width: Int, height: Int): Drawable? {
			// When only one input is present, that input is returned unchanged and no
			// LayerDrawable is built.
			if (drawable == null) return gradient
			if (gradient == null) return drawable

			var newWidth = width
			var newHeight = height
			// A size of -1 means use the gradient's intrinsic size, falling back to the base
			// drawable's size when the gradient also reports -1.
			if (newWidth == -1) newWidth = gradient.intrinsicWidth.let { if (it == -1) drawable.intrinsicWidth else it }
			if (newHeight == -1) newHeight = gradient.intrinsicHeight.let { if (it == -1) drawable.intrinsicHeight else it }
			// A box larger than the base drawable on either axis is refit inside it at the
			// requested aspect ratio. Example: a 200x100 request over a 100x100 drawable gives
			// ratio 2 against 1, so width becomes 100 and height becomes 100 / 2 = 50.
			if (newWidth > drawable.intrinsicWidth || newHeight > drawable.intrinsicHeight) {
				val ratio = newWidth.toFloat() / newHeight
				val scaleRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
				// A wider-than-base ratio pins the width to the base and derives the height;
				// otherwise the height is pinned and the width derived.
				if (ratio >= scaleRatio) {
					newWidth = drawable.intrinsicWidth
					newHeight = (newWidth / ratio).toInt()
				} else {
					newHeight = drawable.intrinsicHeight
					newWidth = (newHeight * ratio).toInt()
				}
			}

			val drawables = arrayOf(drawable, gradient)
			val layerDrawable = LayerDrawable(drawables)
			// Index 1 is the gradient, sized and centered on top of the base drawable at index 0.
			layerDrawable.setLayerSize(1, newWidth, newHeight)
			layerDrawable.setLayerGravity(1, Gravity.CENTER)
			return layerDrawable
		}

		@JvmStatic
		fun applyTint(d: Drawable?, tint: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
			// With a null tint the drawable is returned untouched, and tintMode on its own is
			// never applied.
			var drawable = d ?: return null
			if (tint != null) {
				// mutate() keeps the tint from reaching other drawables that share this one's
				// constant state.
				drawable = drawable.mutate()
				drawable.setTintList(tint)
				if (tintMode != null) drawable.setTintMode(tintMode)
			}
			return drawable
		}

		@JvmStatic
		fun getColorStateList2(drawable: Drawable?): ColorStateList? {
			// A ColorStateListDrawable is recognised only on API 29 (Q) and above; every drawable
			// type other than these two yields null.
			if (drawable is ColorDrawable) {
				return ColorStateList.valueOf(drawable.color)
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
				return drawable.colorStateList
			}
			return null
		}

		// The input is never modified. The result is the same array when state_checked appears
		// before any 0, a clone with the first 0 slot filled, or a copy one element longer.
		// Example: [a, 0, 0] gives [a, state_checked, 0] and [a, b] gives [a, b, state_checked].
		@JvmStatic
		fun withCheckedState(states: IntArray): IntArray {
			// Find first state that is either 0 or checked.
			for (i in states.indices) {
				val state = states[i]
				if (state == android.R.attr.state_checked) {
					// State already exists.
					return states
				} else if (state == 0) {
					// Found empty slot for new state.
					val newStates = states.clone()
					newStates[i] = android.R.attr.state_checked
					return newStates
				}
			}

			// Append new state.
			val newStates = states.copyOf(states.size + 1)
			newStates[states.size] = android.R.attr.state_checked
			return newStates
		}

		/** Combines three hex-encoded key parts by XOR and derives a root key with PBKDF2. */
		@JvmStatic
		fun deriveRootKey(
			key1: String,
			key2: String,
			key3: String,
			key4: ByteArray,
			iterations: Int,
			useSHA256: Boolean
		): ByteArray {
			val bytes1 = app.backup.M_2.Z(key1)
			val bytes2 = app.backup.M_2.Z(key2)
			val bytes3 = app.backup.M_2.Z(key3)

			// limit is the length of the shortest of the three converted parts, so trailing bytes
			// of a longer part are ignored.
			val limit = min(min(bytes1.size.toLong(), bytes2.size.toLong()), bytes3.size.toLong()).toInt()

			// Fails with IllegalArgumentException unless all three parts reach 16 bytes and key4
			// has at least 16 bytes.
			require(limit >= 16 && key4.size >= 16) { "key length must be more than 128bit." }
			val chars = CharArray(limit)
			for (i in 0 until limit) {
				// Bytes are sign-extended before the XOR, so a negative result lands in the high
				// char range: -128 xor 0 xor 0 is -128, which toChar turns into U+FF80.
				chars[i] = (bytes1[i].toInt() xor bytes2[i].toInt() xor bytes3[i].toInt()).toChar()
			}

			if (!useSHA256) {
				Dh.x_2.Y("BaseKeyUtil", "exportRootKey: sha1")
				// iterations is multiplied by 8 before being passed on; the last argument is false
				// here and true in the SHA-256 branch.
				return jg.A_2.A(chars, key4, iterations * 8, false)
			} else {
				Dh.x_2.Y("BaseKeyUtil", "exportRootKey: sha256")
				// Below API 26 (O) the SHA-256 path returns an empty array instead of throwing, so
				// callers must check the length.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					Dh.x_2.U("PBKDF2", "system version not high than 26")
					return ByteArray(0)
				}
				return jg.A_2.A(chars, key4, iterations * 8, true)
			}
		}

		// null and any kind not listed fall through to r3.f_2.DECLARATION.
		@JvmStatic
		fun toDeclarationKind(kind: k_2?) = when (kind) {
			k_2.FAKE_OVERRIDE -> r3.f_2.FAKE_OVERRIDE
			k_2.DELEGATION    -> r3.f_2.DELEGATION
			k_2.SYNTHESIZED   -> r3.f_2.SYNTHESIZED
			else              -> r3.f_2.DECLARATION
		}

		// null and any value not listed fall back to y0_2.A, the same result as PUBLIC.
		@JvmStatic
		fun toPlatformType(type: H0_2?) = when (type) {
			H0_2.INTERNAL        -> y0_2.D
			H0_2.PRIVATE         -> y0_2.B
			H0_2.PROTECTED       -> y0_2.C
			H0_2.PUBLIC          -> y0_2.A
			H0_2.PRIVATE_TO_THIS -> y0_2.E
			H0_2.LOCAL           -> y0_2.F
			else                 -> y0_2.A
		}

		// Null values are skipped. Nested Bundles become nested JSONObjects, and Collections or
		// Parcelable arrays become JSONArrays whose Bundle elements are converted too. Other
		// values, including primitive arrays, are handed to JSONObject.put as they are.
		@JvmStatic
		fun bundleToJson(bundle: Bundle?): JSONObject {
			if (bundle == null) return JSONObject()

			val json = JSONObject()
			// A JSONException from any put ends the loop; keys added before it stay in the
			// returned object, and the exception is logged rather than thrown.
			try {
				val keys = bundle.keySet()
				for (key in keys) {
					var value = bundle[key] ?: continue
					if (value is Bundle) {
						value = bundleToJson(value)
					} else if (value is Collection<*> || (value is Array<*> && value.isArrayOf<Parcelable>())) {
						val values = if (value is Collection<*>) {
							value
						} else {
							(value as Array<*>).asList()
						}

						val newJsonArray = JSONArray()
						for (bundleOrSimpleValue in values) {
							val newValue =
								if (bundleOrSimpleValue is Bundle) bundleToJson(bundleOrSimpleValue) else bundleOrSimpleValue
							newJsonArray.put(newValue)
						}
						json.put(key, newJsonArray)
						continue
					}

					json.put(key, value)
				}
			} catch (jsonException: JSONException) {
				Z5.s0_2.F("AppLovinSdk", "Failed to convert Bundle to JSONObject", jsonException)
			}

			return json
		}

		// Same traversal as bundleToJson but builds HashMap and ArrayList values. Nothing is
		// caught here, so any exception reaches the caller, and null values are left out of the
		// map rather than stored as null.
		@JvmStatic
		fun bundleToMap(bundle: Bundle?): HashMap<String, Any?> {
			if (bundle == null) return HashMap()

			val map = HashMap<String, Any?>(bundle.size())
			for (key in bundle.keySet()) {
				var value = bundle[key] ?: continue
				if (value is Bundle) {
					value = bundleToMap(value)
				} else if (value is Collection<*> || (value is Array<*> && value.isArrayOf<Parcelable>())) {
					val values = if (value is Collection<*>) {
						value
					} else {
						(value as Array<*>).asList()
					}

					val newList = ArrayList<Any?>()
					for (bundleOrSimpleValue in values) {
						val newValue =
							if (bundleOrSimpleValue is Bundle) bundleToMap(bundleOrSimpleValue) else bundleOrSimpleValue
						newList.add(newValue)
					}

					value = newList
				}

				map[key] = value
			}

			return map
		}

		// Flat conversion with no recursion: every value, including null and nested Bundles, is
		// stored as its string form, so a null value becomes "null".
		@JvmStatic
		fun bundleToStringMap(bundle: Bundle?): HashMap<String, String> {
			if (bundle == null) return HashMap(0)

			val map = HashMap<String, String>(bundle.size())
			for (key in bundle.keySet()) {
				val value = bundle[key]
				map[key] = "$value"
			}

			return map
		}

		/** Maps the bit flags 1 shl 0 .. 1 shl 7 to the matching platform WindowInsets types. */
		@JvmStatic
		fun bitTypesToWindowInsetsTypes(mask: Int): Int {
			// Each bit set in mask adds its WindowInsets.Type flag; for example, mask 3 gives
			// statusBars() or navigationBars(). WindowInsets.Type needs API 30.
			var result = 0
			// The loop also tests bit 8 (value 256), which reaches the else branch and adds
			// nothing; bits above 8 are never tested.
			for (i in 0..8) {
				val shifted = 1 shl i
				if ((mask and shifted) == 0) continue

				result = result or when (shifted) {
					1                                     -> WindowInsets.Type.statusBars()
					2                                     -> WindowInsets.Type.navigationBars()
					4                                     -> WindowInsets.Type.captionBar()
					8                                     -> WindowInsets.Type.ime()
					16                                    -> WindowInsets.Type.systemGestures()
					32                                    -> WindowInsets.Type.mandatorySystemGestures()
					64                                    -> WindowInsets.Type.tappableElement()
					128                                   -> WindowInsets.Type.displayCutout()
					else                                  -> continue
				}
			}
			return result
		}

		/** Compares two longs as unsigned values. */
		@JvmStatic
		fun compareUnsigned(first: Long, second: Long): Int {
			// Flipping the sign bit moves unsigned order onto signed order. Example: -1 against 1
			// becomes Long.MAX_VALUE against Long.MIN_VALUE + 1, so -1, read as 2^64 - 1, compares
			// greater and a positive number is returned.
			return (first xor Long.MIN_VALUE).compareTo(second xor Long.MIN_VALUE)
		}

		// The wrapper is chosen by runtime type, testing enum first, then annotation, array and
		// Class; anything else goes to G4.e_2 with the arguments in the reverse order. Enum
		// constants with bodies are subclasses of Enum, so isAssignableFrom still picks them up.
		@JvmStatic
		fun createValueWrapper(value: Any, annotationUtils: uh.G_2): G4.K_2 {
			val clazz = value.javaClass

			return if (Enum::class.java.isAssignableFrom(clazz)) {
				G4.c_2(annotationUtils, value as Enum<*>)
			} else if (value is Annotation) {
				G4.L_2(annotationUtils, value)
			} else if (value is Array<*>) {
				G4.M_2(annotationUtils, value as Array<Any?>)
			} else if (value is Class<*>) {
				G4.Y_2(annotationUtils, value)
			} else {
				G4.e_2(value, annotationUtils)
			}
		}

		// A CoroutineExceptionHandler found in context receives the exception and ends handling;
		// with no handler, or when the handler throws, the error is passed to H0.l1_2.R.
		@JvmStatic
		fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
			var error = exception
			try {
				val jobContextElement = context[CoroutineExceptionHandler]
				if (jobContextElement != null) {
					jobContextElement.handleException(context, error)
					return
				}
			} catch (exception2: Throwable) {
				// The handler itself failed: report both failures together.
				if (error !== exception2) {
					val wrapped = RuntimeException("Exception while trying to handle coroutine exception", exception2)
					wrapped.addSuppressed(error)
					error = wrapped
				}
				H0.l1_2.R(context, error)
				return
			}
			H0.l1_2.R(context, error)
		}

		/** Like [Class.getName], but writes array classes as the element name followed by one "[]" per dimension. */
		@JvmStatic
		fun typeToString(t: Type): String {
			// Example: for String[][] the sequence is String[][], String[], String, ending when
			// componentType returns null; last() gives String and count() - 1 gives 2, so the
			// result is "java.lang.String[][]". Non-Class types use their own toString().
			return when (t) {
				is Class<*>                         -> {
					if (t.isArray) {
						val iterator = generateSequence(t, ComponentTypeRef)
						val type = iterator.last()
						return type.name + "[]".repeat(iterator.count() - 1)
					} else {
						t.name
					}
				}

				else                                -> t.toString()
			}
		}

		/** Converts a Kotlin type to a Java reflection type; [useBoxes] selects wrapper classes for primitives. */
		@JvmStatic
		fun toJavaType(t: KType, useBoxes: Boolean): Type {
			val classifier = t.classifier

			// A type parameter goes straight to b_2; any classifier that is neither a
			// KTypeParameter nor a KClass raises UnsupportedOperationException.
			if (classifier is KTypeParameter) {
				return b_2(classifier)
			} else if (classifier !is KClass<*>)
				throw UnsupportedOperationException("Unsupported type classifier: $t")

			// e.g., kotlin.Array or java.lang.String
			val javaType: Type = if (useBoxes) classifier.javaObjectType else classifier.java
			val arguments = t.arguments
			// With no type arguments the class itself is the result, and useBoxes decides its
			// form: Int gives Integer with boxes and the primitive int without.
			if (arguments.isEmpty()) {
				return javaType
			}

			// Special handling for arrays (have a single type argument).
			val javaClass = javaType as Class<*>
			if (javaClass.isArray) {
				// An array with a primitive component returns javaType directly. For object
				// arrays, an in-projected or star argument yields the raw array class; otherwise
				// the element is converted unboxed, and only a non-Class element such as
				// List<String> in Array<List<String>> is wrapped in A_2.
				return if (!javaClass.componentType.isPrimitive) {
					val argument = arguments.singleOrNull()
						?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $t")
					when (argument.variance) {
						null, KVariance.IN                 -> javaType
						KVariance.INVARIANT, KVariance.OUT -> {
							// A projection's type is non-null whenever its variance is non-null,
							// so this !! cannot fail in this branch.
							val elementType = toJavaType(argument.type!!, false)
							if (elementType is Class<*>) javaType else A_2(elementType)
						}
					}
				} else {
					javaType
				}
			} else {
				// Any other generic class becomes the parameterized form built by
				// toParameterizedType.
				return toParameterizedType(javaClass, arguments)
			}
		}

		// Top-level classes get a null owner, static nested classes get the raw declaring class,
		// and inner classes get an owner parameterized from the trailing arguments.
		@JvmStatic
		fun toParameterizedType(javaClass: Class<*>, nestedArguments: List<KTypeProjection>): a_2 {
			val ownerClass = javaClass.declaringClass

			if (ownerClass == null) {
				val types = nestedArguments.map { argument -> toTypeProjection(argument) }
				return a_2(javaClass, null, types)
			} else if (Modifier.isStatic(javaClass.modifiers)) {
				val types = nestedArguments.map { argument -> toTypeProjection(argument) }
				return a_2(javaClass, ownerClass, types)
			} else {
				// Example: for Outer<A>.Inner<B> the KType lists [B, A]; Inner has one type
				// parameter, so [A] goes to the owner and [B] stays here. subList throws when
				// fewer arguments than typeParametersCount are given.
				val typeParametersCount = javaClass.typeParameters.size

				// An inner class takes its own arguments first; the remaining ones belong to the owner.
				val modifiedOwnerClass = toParameterizedType(ownerClass, nestedArguments.subList(typeParametersCount, nestedArguments.size))
				val typeArgumentsForThisClass = nestedArguments.subList(0, typeParametersCount)
				val types = typeArgumentsForThisClass.map { argument -> toTypeProjection(argument) }
				return a_2(javaClass, modifiedOwnerClass, types)
			}
		}

		// A star projection (null variance) maps to f_2.C, and invariant arguments convert
		// directly; in and out arguments fill the second and first f_2 slot. Unlike array elements
		// in toJavaType, arguments here are always converted with boxing.
		@JvmStatic
		fun toTypeProjection(argument: KTypeProjection): Type = when (argument.variance) {
			null                            -> f_2.C
			KVariance.INVARIANT             -> toJavaType(argument.type!!, true)
			KVariance.IN                    -> f_2(null, toJavaType(argument.type!!, true))
			KVariance.OUT                   -> f_2(toJavaType(argument.type!!, true), null)
		}

		// Reflection lets the call run where android.os.Looper is absent. It returns true only
		// when getMainLooper returns non-null, and only the four listed reflection exceptions are
		// swallowed.
		@JvmStatic
		fun hasMainLooper(): Boolean {
			try {
				val looperClazz = Class.forName("android.os.Looper")
				val mainLooperMethod = looperClazz.getDeclaredMethod("getMainLooper")
				return mainLooperMethod.invoke(null) != null
			} catch (ignored: ClassNotFoundException) {
			} catch (ignored: NoSuchMethodException) {
			} catch (ignored: IllegalAccessException) {
			} catch (ignored: InvocationTargetException) {
			}
			return false
		}

		/** Sets [path] on [outline]; before Android 11 only convex paths are accepted. */
		@JvmStatic
		fun setOutlinePath(outline: Outline, path: Path) {
			// API 30 and above take any path through setPath. API 29 tries setConvexPath and
			// ignores any IllegalArgumentException, leaving the outline as it was. Older releases
			// check isConvex first and otherwise leave the outline unchanged.
			val sdk = Build.VERSION.SDK_INT
			if (sdk >= 30) {
				outline.setPath(path)
				return
			}
			if (sdk >= 29) {
				try {
					outline.setConvexPath(path)
				} catch (ignored: IllegalArgumentException) {
				}
				return
			}
			if (path.isConvex) {
				outline.setConvexPath(path)
			}
		}

		/** Formats an ASN.1 tag class and tag number, e.g. "[CONTEXT 0]". */
		@JvmStatic
		fun toTagString(bannedAttrMask: Int, index: Int): String {
			// Only the exact values 64, 128 and 192 are recognised, so any other bits must already
			// be cleared; 0 and any other value, such as 160, print as UNIVERSAL. index is printed
			// unchanged.
			val typeTag = when (bannedAttrMask) {
				64                             -> "APPLICATION"
				128                            -> "CONTEXT"
				192                            -> "PRIVATE"
				else                           -> "UNIVERSAL"
			}
			return "[$typeTag $index]"
		}

		// The parse methods differ only in the scale factor, the parser and the last flag passed
		// to AppUtils.parseKeyframes, then wrap the list in their own R6 type. Read errors surface
		// as IOException.
		@JvmStatic
		@Throws(IOException::class)
		fun parseFloatValue(jsonReader: JsonReader, animationLogger: r_2): R6.H_2 {
			val keyframes = app.util5.AppUtils.parseKeyframes(jsonReader, animationLogger, 1f, H6.H_2.A, false)

			return R6.H_2(keyframes)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun parseScaledValue(jsonReader: JsonReader, animationLogger: r_2, isScalable: Boolean): R6.B_2 {
			// Only scalable values are multiplied by DensityProvider.dpScale(); otherwise the factor is 1.
			val scaleFactor = if (!isScalable) 1f else DensityProvider.dpScale()
			val keyframes = app.util5.AppUtils.parseKeyframes(jsonReader, animationLogger, scaleFactor, H6.L_2.A, false)

			return R6.B_2(keyframes)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun parseClampedFloat(jsonReader: JsonReader, animationLogger: r_2): R6.J_2 {
			// This is the only parse method here that passes true as the last argument, and it
			// always scales by DensityProvider.dpScale().
			val keyframes = app.util5.AppUtils.parseKeyframes(jsonReader, animationLogger, DensityProvider.dpScale(), H6.E_2.A, true)

			return R6.J_2(keyframes)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun parseShapeValue(jsonReader: JsonReader, animationLogger: r_2): R6.C_2 {
			val keyframes = app.util5.AppUtils.parseKeyframes(jsonReader, animationLogger, 1f, H6.I_2.A, false)

			return R6.C_2(keyframes)
		}

		/** Parses keyframes and gives both ends of each keyframe the same merged set of positions. */
		@JvmStatic
		@Throws(IOException::class)
		fun parseMergedKeyframes(jsonReader: JsonReader, composition: r_2, valueCount: Int): R6.K_2 {
			// The parser receives valueCount through its A field before parsing starts.
			val keyframeParser = D4.K_2(0, 0).apply { this.A = valueCount }
			val keyframes = app.util5.AppUtils.parseKeyframes(jsonReader, composition, 1f, keyframeParser, false)

			// Each keyframe is replaced in place in the parsed list; one with a null end or with
			// equal B sizes on both ends is put back unchanged.
			for (i in 0 until keyframes.size) {
				var keyframeA = keyframes[i] as Keyframe
				val startValue = keyframeA.startValue as Q6.M_2?
				val endValue = keyframeA.endValue as Q6.M_2?

				if (startValue != null && endValue != null
					&& startValue.B.size != endValue.B.size
				) {
					// Example: B arrays [0, 0.5, 1] and [0, 1] merge and sort to [0, 0, 0.5, 1,
					// 1], which the next block compacts to [0, 0.5, 1] with uniqueEndIndex 3.
					val mergedFloats = FloatArray(startValue.B.size + endValue.B.size)
					System.arraycopy(startValue.B, 0, mergedFloats, 0, startValue.B.size)
					System.arraycopy(endValue.B, 0, mergedFloats, startValue.B.size, endValue.B.size)
					mergedFloats.sort()

					val uniqueEndIndex = run {
						// Starting from NaN keeps the first element, since NaN equals nothing.
						// After the sort, duplicates sit next to each other, so comparing with the
						// previous element is enough.
						var lastValue = Float.NaN
						var index = 0
						for (j in mergedFloats.indices) {
							val value = mergedFloats[j]
							if (value != lastValue) {
								// not a repeating value
								mergedFloats[index++] = value
							}
							lastValue = mergedFloats[j]
						}
						index
					}

					val expandedValuesStart = mergedFloats.copyOfRange(0, uniqueEndIndex)

					// Both ends pass the same unique array to A, and the resulting pair replaces
					// the original keyframe.
					val expandedStartVector = startValue.A(expandedValuesStart)
					val expandedEndVector = endValue.A(expandedValuesStart)

					keyframeA = Keyframe(expandedStartVector, expandedEndVector)
				}

				keyframes[i] = keyframeA
			}

			return R6.K_2(keyframes)
		}
	}
}

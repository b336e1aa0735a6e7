/*
 * Gathers static helpers on the companion of an abstract class whose five abstract members are
 * never called here. The largest group reads and writes org.json values tolerantly: the opt and
 * put helpers log failures through Logger2 and fall back to a default or do nothing, while
 * unwrapJson, jsonToMap and deepList call one another to turn nested JSON into plain maps and
 * lists. parseComposition drives a single-pass JsonReader parse, calling readJsonArray,
 * readLottieBackMap and readLayerRefs as their keys appear, and stores every result into the
 * composition only after the closing brace. The rest stand alone: a daily name picker over SQLite,
 * coroutine bridges, Opus and seek-table readers, reflection and descriptor lookups, unsigned
 * number parsers and two mutable companion fields.
 */
package app.json3

import ads.core.CallCancelHandler
import ads.core.ContentHandler
import ads.core.Logger2
import ads.core.ResumeCallback
import ads.core.ResumeWithExceptionRunnable
import ads.util.AdUtils
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.SQLException
import android.graphics.PointF
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.util.JsonReader
import android.util.JsonToken
import android.util.LongSparseArray
import android.util.SparseArray
import app.descriptors.ClassDescriptor
import app.descriptors.ClassifierDescriptor
import app.descriptors.DeclarationDescriptor
import app.descriptors.ModuleDescriptor
import app.descriptors.PackageFragmentDescriptor
import com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable as FlacSeekTable
import app.landebex.CityDatabaseHelper
import app.landebex.ContentItem
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.FallbackOptions
import app.lookup.LookupLocation
import R6.B_2 as AnimatableFloatValue
import R6.H_2 as AnimatableIntegerValue
import animatable.AnimatableValue as AnimatablePointValue
import app.lottie.animatable.AnimatableScaleValue
import animatable.SplitPathValue as AnimatableSplitPointValue
import app.lottie.animatable.AnimatableTransform
import app.lottie.content.ContentParser
import app.lottie.font.Font
import app.lottie.font.FontCharacter
import app.lottie.font.Marker
import animation.keyframe.Keyframe
import app.lottie.keyframe.ScaleXY
import layer.Layer
import layer.LayerType
import app.lottie.util.AnimationUtils2
import pathvalue.AnimatablePathValue
import app.util2.SdkUtils
import app.lottie.scale.ScaleParser
import app.lottie.shape.ShapeGroup
import density.DensityProvider as ScreenUtils
import app.util4.MiscUtils
import com.google.android.exoplayer2.util.ParsableByteArray
import app.names.QualifiedName
import app.network.NetworkObserver
import app.network.NetworkObserverListener
import app.network.RealNetworkObserver
import app.numbers.NumberErrors
import drawables.ColorGradientDrawable
import app.observer.EmptyNetworkObserver
import app.reflection.CallableLookup
import app.render.RenderTarget
import app.resolve.MappedClassDescriptor
import app.resolve.PackageView
import app.sdkutil.PermissionChecker
import app.strings.StringUtils
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import app.typecheck.DefaultTypePreparator
import app.typecheck.TypePreparator
import app.typecheck.TypeRefiner
import app.typecheck.TypeSystemContext
import app.types.MapSubstitution
import app.types.TypeCheckerState
import app.types.TypeProjection
import com.bytedance.adsdk.LD.j0_2
import com.bytedance.adsdk.LD.k0_2
import com.bytedance.adsdk.LD.o_2
import com.bytedance.adsdk.LD.p_2
import com.bytedance.adsdk.LD.q_2
import com.bytedance.adsdk.LD.r_2
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the five abstract members. findAccessor, findConstructor and getFieldNames
 * return nullable results, so code using an implementation must handle a missing accessor,
 * constructor or name list.
 */
abstract class JsonUtils {
  abstract fun findAccessor(cls: Class<*>, fieldInTheClass: Field): Method?

  abstract fun applyValues(x: Float, y: Float, target: RenderTarget)

  abstract fun findConstructor(clazz: Class<*>): Constructor<*>?

  abstract fun getFieldNames(cls: Class<*>): Array<String>?

  abstract fun isSupported(cls: Class<*>): Boolean

  companion object {
    /**
     * Converts each element of a JSON array into a Bundle through jsonToBundle, keeping order; a
     * null or empty array gives a fresh empty list. optJSONObject yields null for an element that
     * is not an object, and jsonToBundle turns null into an empty Bundle, so [1, {"a":2}] becomes
     * an empty Bundle followed by a Bundle holding a=2.
     */
    @JvmStatic
    fun jsonArrayToBundleList(jsonArray: JSONArray?): ArrayList<Bundle> {
      if (jsonArray == null || jsonArray.length() == 0) {
        return ArrayList<Bundle>()
      }
      // Presized to the array length because exactly one Bundle is added per element.
      val bundleList = ArrayList<Bundle>(jsonArray.length())
      for (i in 0 until jsonArray.length()) {
        bundleList.add(jsonToBundle(jsonArray.optJSONObject(i)))
      }
      return bundleList
    }

    /**
     * True only for a non-null object that has the key. has() checks for a mapping, not its value,
     * so a key mapped to JSON null still counts as present.
     */
    @JvmStatic
    fun hasKey(key: String?, jsonObject: JSONObject?): Boolean {
      return jsonObject != null && jsonObject.has(key)
    }

    /**
     * Flattens one level of an object into strings. Each value is first unwrapped by unwrapJson,
     * so a nested object becomes a HashMap and an array a list before toString: {"a":1,"b":[1,2]}
     * gives a to "1" and b to "[1, 2]". JSON null is stored as a null value under its key, and a
     * key whose read fails is skipped without ending the loop.
     */
    @JvmStatic
    fun jsonToStringValueMap(jsonObj: JSONObject): HashMap<String?, String?> {
      val mMap = HashMap<String?, String?>()
      val iterator: MutableIterator<String> = jsonObj.keys()
      while (iterator.hasNext()) {
        val key = iterator.next()
          try {
              val mObject = unwrapJson(jsonObj.get(key))
              mMap[key] = (mObject?.toString())
          } catch (_: Throwable) {
          }
      }
      return mMap
    }

    /**
     * Strict form of jsonToStringValueMap. A JSONException from get reaches the caller, and a JSON
     * null value, which unwrapJson turns into null, ends the call with a NullPointerException from
     * the !! instead of being stored.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun jsonToStringMap(jsonObj: JSONObject): HashMap<String?, String> {
      val map = HashMap<String?, String>()
      val iterator: MutableIterator<String> = jsonObj.keys()
      while (iterator.hasNext()) {
        val key = iterator.next()
        map[key] = unwrapJson(jsonObj.get(key))!!.toString()
      }
      return map
    }

    /**
     * Recursively converts an object into a Bundle, choosing the put method from each value's
     * runtime type. Nested objects become nested Bundles, and arrays become string lists or Bundle
     * lists. Values of a type that matches no branch, such as a Float, are left out of the Bundle.
     */
    @JvmStatic
    fun jsonToBundle(jsonObj: JSONObject?): Bundle {
      if (jsonObj == null || jsonObj.length() == 0) {
        return Bundle()
      }

      val result = Bundle()
      val keys: MutableIterator<String> = jsonObj.keys()

      while (keys.hasNext()) {
        val key = keys.next()
        // isNull is checked before opt, so a JSON null never reaches the type dispatch below and
        // is kept as a null String, leaving the key present in the Bundle.
        if (jsonObj.isNull(key)) {
          result.putString(key, null)
          continue
        }

        val value = jsonObj.opt(key)
        when (value) {
          is JSONObject -> {
            // Simple JSONObject to Bundle
            result.putBundle(key, jsonToBundle(value))
          }

          is JSONArray -> {
            val valueJsonArray = value
            // The first element decides the kind of list: a String makes a string list of every
            // element, anything else sends the whole array through jsonArrayToBundleList. An empty
            // array has no first element to test and becomes an empty string list.
            if (valueJsonArray.length() == 0) {
              result.putStringArrayList(key, ArrayList<String>(0))
            } else if (optItem(valueJsonArray, 0, null) is String) {
              val valueStringArrayList =
                  ArrayList<String>(valueJsonArray.length())
              for (i in 0 until valueJsonArray.length()) {
                valueStringArrayList.add(
                    optItem(valueJsonArray, i, null) as String
                )
              }
              result.putStringArrayList(key, valueStringArrayList)
            } else {
              result.putParcelableArrayList(key, jsonArrayToBundleList(valueJsonArray))
            }
          }

          is Boolean -> {
            result.putBoolean(key, value as Boolean)
          }

          is String -> {
            result.putString(key, value)
          }

          is Int -> {
            // Int, Long and Double are checked separately, so each value keeps its exact boxed
            // type in the Bundle and must be read back with the matching getter.
            result.putInt(key, value as Int)
          }

          is Long -> {
            result.putLong(key, value as Long)
          }

          is Double -> {
            result.putDouble(key, value as Double)
          }
        }
      }
      return result
    }

    /**
     * Returns the raw stored value, which may be a JSONObject, JSONArray or JSONObject.NULL, with
     * no unwrapping. defaultValue comes back when the object is null, the key is absent or get
     * throws, and only the throw is logged. The argument order here is default, key, object.
     */
    @JvmStatic
    fun optObject(defaultValue: Any?, key: String?, jsonObject: JSONObject?): Any? {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          val ignoredReturnValue = jsonObject.get(key)
          if (ignoredReturnValue != null) {
            return ignoredReturnValue
          }
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve Object for key = ".plus(key), jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Reads a boolean leniently. When getBoolean throws, the value is retried as an int and
     * anything above zero counts as true; if that fails too, optInt logs and returns 1 or 0 from
     * the default. Example: 2 gives true, 0 gives false, and "abc" with default true gives true.
     * With a null default a present but unreadable value gives false, while an absent key gives
     * null.
     */
    @JvmStatic
    fun optBoolean(jsonObject: JSONObject?, key: String?, defaultValue: Boolean?): Boolean? {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getBoolean(key)
        } catch (jsonException: JSONException) {
          return optInt(
              if (defaultValue != null && defaultValue
              ) 1
              else 0, key, jsonObject
          ) > 0
        }
      }
      return defaultValue
    }

    /**
     * Returns the int under key, or defaultValue when the object is null, the key is missing or
     * getInt throws; only the last case is logged. Used by optBoolean as its fallback.
     */
    @JvmStatic
    fun optInt(defaultValue: Int, key: String?, jsonObject: JSONObject?): Int {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getInt(key)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve int property for key = ".plus(key), jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Long counterpart of optInt with the same fallback and logging rules and the same
     * default-first argument order.
     */
    @JvmStatic
    fun optLong(defaultValue: Long, key: String?, jsonObject: JSONObject?): Long {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getLong(key)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve long property for key = ".plus(key), jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Reads a double and narrows it to Float only when it lies strictly inside the float range.
     * Example: 1.5 gives 1.5f, while 1e39 falls through to the default without any log entry,
     * since no exception was thrown.
     */
    @JvmStatic
    fun optFloat(jsonObject: JSONObject?, key: String?, defaultValue: Float): Float {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          val doubleValue = jsonObject.getDouble(key)
          if (-3.4028234663852886E38 < doubleValue && doubleValue < 3.4028234663852886E38) {
            return doubleValue.toFloat()
          }
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve float property for key = ".plus(key), jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Reads the fixed key "price" as a double; the default is returned when the object is null,
     * has no price or getDouble throws.
     */
    @JvmStatic
    fun optPrice(jsonObject: JSONObject?, defaultValue: Double): Double {
      if (jsonObject != null && jsonObject.has("price")) {
        try {
          return jsonObject.getDouble("price")
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve double property for key = price", jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Same as optInt but with null as the fallback, so callers can tell a missing or unreadable
     * value apart from every int.
     */
    @JvmStatic
    fun optIntegerOrNull(jsonObject: JSONObject?, key: String?): Int? {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getInt(key)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve int property for key = ".plus(key), jsonException)
        }
      }
      return null
    }

    /**
     * Returns the nested object only when the value is a JSONObject; a value of another type makes
     * getJSONObject throw, which is logged and answered with defaultValue.
     */
    @JvmStatic
    fun optJsonObject(key: String?, jsonObject: JSONObject?, defaultValue: JSONObject?): JSONObject? {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getJSONObject(key)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve JSON property for key = $key", jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Array counterpart of optJsonObject. optStringList, optIntList and optList read their arrays
     * through this with a null default, so their failure logging comes from here.
     */
    @JvmStatic
    fun optJsonArray(jsonObject: JSONObject?, key: String?, defaultValue: JSONArray?): JSONArray? {
      if (jsonObject != null && jsonObject.has(key)) {
        try {
          return jsonObject.getJSONArray(key)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to retrieve JSON array for key = $key", jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Unlike the other readers, the null and has checks sit inside the try, and any Exception, not
     * only JSONException, is caught, logged and turned into defaultValue.
     */
    @JvmStatic
    fun optString(jsonObject: JSONObject?, key: String?, defaultValue: String?): String? {
      try {
        if (jsonObject != null && jsonObject.has(key)) {
          return jsonObject.getString(key)
        }
      } catch (jsonException: Exception) {
        Logger2.error("JsonUtils", "Failed to retrieve string property for key = $key", jsonException)
      }
      return defaultValue
    }

    /**
     * Reads the object at index from a nullable array. Only the upper bound is checked here; a
     * negative index, like an element that is not an object, is left to getJSONObject, whose
     * JSONException is logged and answered with defaultValue.
     */
    @JvmStatic
    fun optJsonObjectAt(objList: JSONArray?, index: Int, defaultValue: JSONObject?): JSONObject? {
      if (objList != null && index < objList.length()) {
        try {
          return objList.getJSONObject(index)
        } catch (jsonException: JSONException) {
          val errorString = "Failed to retrieve JSON object from array for index = $index"
          Logger2.error("JsonUtils", errorString, jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Returns the raw element at index, or the String default when the index is past the end or
     * get throws. jsonToBundle calls it with a null default both to test an array's first element
     * and to read each string.
     */
    @JvmStatic
    fun optItem(itemList: JSONArray, index: Int, defaultValue: String?): Any? {
      if (itemList.length() > index) {
        try {
          return itemList[index]
        } catch (jsonException: JSONException) {
          val errorString = "Failed to retrieve object at index $index for JSON array"
          Logger2.error("JsonUtils", errorString, jsonException)
        }
      }
      return defaultValue
    }

    /**
     * Collects the String elements of the array under key; other elements fail the cast and are
     * skipped silently, so ["a", 2, "b"] gives [a, b]. defaultValue is returned only when no array
     * can be read; an empty array gives an empty list, not the default.
     */
    @JvmStatic
    fun optStringList(jsonObject: JSONObject?, defaultValue: List<String>?, key: String?): List<String>? {
      val jsonArray = optJsonArray(jsonObject, key, null)

      if (jsonArray == null) {
        return defaultValue
      }

      val list = ArrayList<String>()

      for (i in 0 until jsonArray.length()) {
        try {
          list.add(jsonArray[i] as String)
        } catch (ignore: Throwable) {
        }
      }

      return list
    }

    /**
     * Integer form of optStringList, with null instead of a default for a missing array. Only
     * elements held as Int pass the cast, so [1, "2", 3.5] gives [1].
     */
    @JvmStatic
    fun optIntList(jsonObject: JSONObject?, key: String?): List<Int>? {
      val jsonArray = optJsonArray(jsonObject, key, null)

      if (jsonArray == null) {
        return null
      }

      val list = ArrayList<Int>()

      for (i in 0 until jsonArray.length()) {
        try {
          list.add(jsonArray[i] as Int)
        } catch (ignore: Throwable) {
        }
      }

      return list
    }

    /**
     * Returns the array under key as a plain list, with nested objects and arrays unwrapped into
     * maps and lists. A JSONException while unwrapping discards the partial result and returns
     * defaultValue.
     */
    @JvmStatic
    fun optList(jsonObject: JSONObject?, defaultValue: List<*>?, key: String?): List<*>? {
      try {
        val jsonArray = optJsonArray(jsonObject, key, null)
        if (jsonArray != null) {
          return deepList(jsonArray, ArrayList<Any?>())
        }
      } catch (_: JSONException) {
      }
      return defaultValue
    }

    /**
     * Unwraps each element through unwrapJson into a new list. The result argument is returned
     * only when array is null; otherwise it is ignored and a fresh list comes back, so callers
     * must use the return value.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun deepList(array: JSONArray?, result: List<Any?>): List<Any?> {
      if (array == null) return result

      val list = ArrayList<Any?>(array.length())
      for (i in 0 until array.length()) {
        list.add(unwrapJson(array[i]))
      }
      return list
    }

    /**
     * Turns a parsed JSON value into plain values: JSONObject.NULL becomes null, objects become
     * HashMaps through jsonToMap and arrays become lists through deepList. Both of those call back
     * into this method, so nesting of any depth is unwrapped; other values pass through unchanged.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun unwrapJson(value: Any?): Any? {
      if (value === JSONObject.NULL) {
        return null
      }
      if (value is JSONObject) {
        return jsonToMap(value)
      }
      return if (value is JSONArray) deepList(value, ArrayList<Any?>()) else value
    }

    /**
     * Case-insensitive test over string elements only; numbers and nested values never match, and
     * a read error ends the scan with false.
     */
    @JvmStatic
    fun containsIgnoreCase(value: String, jsonArray: JSONArray): Boolean {
      try {
        for (i in 0 until jsonArray.length()) {
          val item = jsonArray.get(i)
          if (item is String && item.equals(value, ignoreCase = true)) {
            return true
          }
        }
      } catch (_: JSONException) {
      }
      return false
    }

    @JvmStatic
    fun containsString(value: String?, jsonArray: JSONArray?): Boolean {
      // Exact match; a null value matches a JSON null element. A null array holds nothing.
      if (jsonArray == null) {
        return false
      }
      for (i in 0 until jsonArray.length()) {
        val item = jsonArray.opt(i)
        // JSON null is mapped to Kotlin null before comparing, and == compares with equals, so the
        // string "1" does not match the number 1.
        if ((if (item === JSONObject.NULL) null else item) == value) {
          return true
        }
      }
      return false
    }

    /**
     * Writes an int into a nullable object; a null object makes the call a no-op, and a
     * JSONException from put is logged rather than thrown.
     */
    @JvmStatic
    fun putInt(value: Int, key: String?, jsonObject: JSONObject?) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put int property for key = ".plus(key), jsonException)
        }
      }
    }

    /**
     * Long counterpart of putInt with the same null-object and logging rules.
     */
    @JvmStatic
    fun putLong2(value: Long, key: String?, jsonObject: JSONObject?) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put long property for key = $key", jsonException)
        }
      }
    }

    /**
     * Same rules as putInt; note the argument order is key, object, value.
     */
    @JvmStatic
    fun putBoolean(key: String?, jsonObject: JSONObject?, value: Boolean) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put boolean property for key = ".plus(key), jsonException)
        }
      }
    }

    /**
     * With Android's JSONObject, putting a null value removes the key instead of storing JSON
     * null.
     */
    @JvmStatic
    fun putString(jsonObject: JSONObject?, key: String, value: String?) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put String property for key = ".plus(key), jsonException)
        }
      }
    }

    /**
     * Writes only when both key and value pass StringUtils.isValidString; otherwise the object is
     * left untouched and any existing value under key stays.
     */
    @JvmStatic
    fun putStringIfValid(json: JSONObject?, key: String, value: String?) {
      if (StringUtils.isValidString(key) && StringUtils.isValidString(value)) {
        putString(json, key, value)
      }
    }

    /**
     * Stores value as given. A NaN or infinite Double makes put throw, and that failure is logged.
     */
    @JvmStatic
    fun putObject(value: Any?, key: String?, jsonObject: JSONObject?) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put Object property for key = $key", jsonException)
        }
      }
    }

    /**
     * Same null-object no-op and logging rules as putInt, for a nested object value.
     */
    @JvmStatic
    fun putJsonObject(key: String?, jsonObject: JSONObject?, value: JSONObject?) {
      if (jsonObject != null) {
        try {
          jsonObject.put(key, value)
        } catch (jsonException: JSONException) {
          Logger2.error("JsonUtils", "Failed to put JSON property for key = ".plus(key), jsonException)
        }
      }
    }

    /**
     * The target object is non-null here, so only a failing put needs handling.
     */
    @JvmStatic
    fun putJsonArray(jsonObject: JSONObject, name: String?, value: JSONArray?) {
      try {
        jsonObject.put(name, value)
      } catch (ignore: JSONException) {
        Logger2.error("JsonUtils", "Failed to put JSONArray property for key = $name", ignore)
      }
    }

    /**
     * Copies every non-null entry into the object through putObject. Null values are skipped
     * rather than put, so they never remove an existing key; a null map or null object makes the
     * call a no-op.
     */
    @JvmStatic
    fun putAllMap(map: Map<String?, Any?>?, jsonObject: JSONObject?) {
      if (map == null) {
        return
      }
      for ((key, mValue) in map) {
        if (mValue == null) continue
        putObject(mValue, key, jsonObject)
      }
    }

    /**
     * Picks a name row for a gender and language that stays the same for a whole day. The day
     * value is 1000 * year + day of year, so day 45 of year Y gives 1000 * Y + 45. A row already
     * stamped with today's value wins; otherwise one row is drawn at random from the 1000 matches
     * with the lowest stamps and stamped with today. Null is returned when nothing matches.
     */
    @JvmStatic
    fun queryRandomName(context: Context, gender: String?, language: String?): ContentItem? {
      var contentItem: ContentItem? = null
      var openDb: Closeable? = null
      var openCursor: Closeable? = null
      try {
        val db = CityDatabaseHelper(context, "names.db", null, 1).writableDatabase
        openDb = db


        val cal = Calendar.getInstance()
        val thisDay = cal[Calendar.DAY_OF_YEAR] + 1000 * cal[Calendar.YEAR]

        // Gender and language are bound as arguments, not spliced into the SQL text
        val selectionArgs = arrayOf("$gender", "$language")

        // The string templates turn a null gender or language into the text "null", which is then
        // matched literally. thisDay is an Int computed here, and it is the only value joined into
        // the SQL text.
        var cursor = db.rawQuery(
            ("SELECT * FROM names where gender=? and language=? and last="
                    + thisDay),
            selectionArgs)
        openCursor = cursor


        // When more than one row carries today's stamp, readNameRow takes the first one the cursor
        // returns.
        if (cursor.count > 0) {
          contentItem = readNameRow(cursor)
        } else {
          // The first cursor is closed before openCursor is pointed at the second, so the error
          // path only needs to close the latest one.
          cursor.close()
          cursor = db.rawQuery(
              ("Select * from (Select * from names where gender=? and language=?"
                      + " order by last limit 1000) order by RANDOM() limit 1"),
              selectionArgs)
          openCursor = cursor

          // The update targets only this row's id, making it the row the first query finds on
          // later calls the same day.
          if (cursor.count > 0) {
            contentItem = readNameRow(cursor)
            val newValues = ContentValues()
            newValues.put("last", thisDay)
            db.update("names", newValues, "id=" + contentItem.id, null)
          }
        }

        cursor.close()

        db.close()
        return contentItem
      } catch (e: SQLException) {
        try {
          openCursor?.close()
          openDb?.close()
          val dbFile = context.getDatabasePath("names.db")
          if (dbFile.exists()) {
            dbFile.delete()
          }
        } catch (ignored: Exception) {
        }
        e.printStackTrace()
        return contentItem
      }
    }

    /**
     * Reads the first row into a new ContentItem; callers check count > 0 first, since an empty
     * cursor has no row to move to. The result must contain the columns id, name, meaning and
     * gender.
     */
    @JvmStatic
    fun readNameRow(cursor: Cursor): ContentItem {
      cursor.moveToFirst()

      val newItem = ContentItem()
      newItem.id = cursor.getInt(cursor.getColumnIndex("id"))
      newItem.title = cursor.getString(cursor.getColumnIndex("name"))
      newItem.note = cursor.getString(cursor.getColumnIndex("meaning"))
      newItem.gender = cursor.getString(cursor.getColumnIndex("gender"))
      return newItem
    }

    /**
     * Copies keys recursively: nested objects and arrays are rebuilt through deepCopyObject and
     * deepCopyArray, so changes to containers in the copy never reach the source. Other values are
     * put as they are. A key whose copy fails is logged and is missing from the result.
     */
    @JvmStatic
    fun deepCopyObject(objectToDeepCopy: JSONObject): JSONObject {
      val copy = JSONObject()
      val iter: MutableIterator<String> = objectToDeepCopy.keys()
      var cur: String
      while (iter.hasNext()) {
        cur = iter.next()
        try {
          var value = objectToDeepCopy[cur]
          if (value is JSONObject) {
            value = deepCopyObject(value)
          } else if (value is JSONArray) {
            value = deepCopyArray(value)
          }
          copy.put(cur, value)
        } catch (jsonException: JSONException) {
          Logger2.warn("Failed to copy over item for key '$cur' to JSONObject deep copy")
        }
      }
      return copy
    }

    /**
     * Array counterpart of deepCopyObject; each element is written back at its own index, and a
     * failing element is logged.
     */
    @JvmStatic
    fun deepCopyArray(arrayToDeepCopy: JSONArray): JSONArray {
      val copy = JSONArray()
      for (i in 0 until arrayToDeepCopy.length()) {
        try {
          var value = arrayToDeepCopy[i]
          if (value is JSONObject) {
            value = deepCopyObject(value)
          } else if (value is JSONArray) {
            value = deepCopyArray(value)
          }
          copy.put(i, value)
        } catch (jsonException: JSONException) {
          val errorString = "Failed to copy over item at index $i to JSONArray deep copy"
          Logger2.warn(errorString)
        }
      }
      return copy
    }

    /**
     * Copies each key of sourceObject into target, replacing target's value for keys both share.
     * Values are passed as read, without the recursive copy deepCopyObject makes. A null target or
     * source makes the call a no-op.
     */
    @JvmStatic
    fun mergeJsonObjects(target: JSONObject?, sourceObject: JSONObject?) {
      if (target == null || sourceObject == null) {
        return
      }

      val iter: MutableIterator<String> = sourceObject.keys()
      var cur: String
      while (iter.hasNext()) {
        cur = iter.next()
        val value = optObject(null, cur, sourceObject)
        if (value != null) {
          putObject(value, cur, target)
        }
      }
    }

    /**
     * Joins with commas and no spaces. An empty iterable gives an empty string, and a null element
     * is appended as the text null, so [a, null, b] gives "a,null,b".
     */
    @JvmStatic
    fun joinWithComma(values: Iterable<CharSequence?>): String {
      val builder = StringBuilder()
      val iter = values.iterator()
      if (iter.hasNext()) {
        while (true) {
          val v = iter.next()
          builder.append(v)
          if (!iter.hasNext()) break
          builder.append(",")
        }
      }
      return builder.toString()
    }

    /**
     * Copies only the top level: each value is put as read, with none of the recursion into nested
     * objects or arrays that deepCopyObject does.
     */
    @JvmStatic
    fun deepCopyJsonObject(jsonObject: JSONObject): JSONObject {
      val deepCopy = JSONObject()

      val iter: MutableIterator<String> = jsonObject.keys()
      while (iter.hasNext()) {
        val key = iter.next()
        try {
          deepCopy.put(key, jsonObject[key])
        } catch (jsonException: JSONException) {
          Logger2.warn("Failed to copy over item for key '$key' to JSONObject copy")
        }
      }
      return deepCopy
    }

    /**
     * Builds a HashMap over every key, unwrapping values recursively through unwrapJson; a
     * JSONException ends the call and reaches the caller instead of skipping a key.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun jsonToMap(json: JSONObject): HashMap<String?, Any?> {
      val retMap = HashMap<String?, Any?>()

      val keysItr = json.keys()
      while (keysItr.hasNext()) {
        val key = keysItr.next()
        var value = json[key]
        value = unwrapJson(value)

        retMap[key] = value
      }
      return retMap
    }

    /**
     * Text that is not a valid JSON object is logged together with the full string and answered
     * with defaultValue.
     */
    @JvmStatic
    fun parseJsonOrDefault(str: String?, defaultValue: JSONObject?): JSONObject? {
      return try {
        JSONObject(str)
      } catch (jsonException: JSONException) {
        Logger2.error("JsonUtils", "Failed to convert JSON string '$str' to JSONObject", jsonException)
        defaultValue
      }
    }

    /**
     * Reads an object with optional lottie_back and lel sections, skipping every other key. After
     * the closing brace the lottie_back object is removed from the map and appended to the lel
     * array, or wrapped in a new one-element array when lel is absent. Example:
     * {"lel":[{"vid":"a","hd":1}],"lottie_back":{"hd":3}} returns lel =
     * [{vid:a,hd:1},{hd:3,vid:lottie_back}]. The merge runs after the loop, so the order of keys
     * in the input does not matter.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readLottieBackMap(reader: JsonReader): HashMap<String, Any> {
      val map = HashMap<String, Any>()
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.nextName()) {
          "lottie_back" -> {
            val equi = JSONObject()
            map["lottie_back"] = equi
            reader.beginObject()
            while (reader.hasNext()) {
              when (reader.nextName()) {
                "hd" -> try {
                  // vid is written only after hd reads successfully; a lottie_back object without
                  // hd stays empty yet is still appended to lel.
                  equi.putOpt("hd", reader.nextInt())
                  equi.putOpt("vid", "lottie_back")
                } catch (_: JSONException) {
                }

                else -> reader.skipValue()
              }
            }
            reader.endObject()
          }

          "lel" -> { map["lel"] = readJsonArray(reader) }
          else -> reader.skipValue()
        }
      }
      reader.endObject()
      val lottie_back = map.remove("lottie_back")
      if (lottie_back is JSONObject) {
        val lel = map["lel"]
        if (lel is JSONArray) {
          lel.put(lottie_back)
        }
        else{
          val arr = JSONArray()
          arr.put(lottie_back)
          map["lel"] = arr
        }
      }
      return map
    }

    // Reads a point given as [x, y] or {"x": .., "y": ..}; both coordinates are multiplied by scale.
    @JvmStatic
    fun readPoint(reader: JsonReader, scale: Float): PointF {
      var x = 0f
      var y = 0f
      // The array form takes the first two numbers and skips the rest, so [2, 3, 7] with scale 1.5
      // gives (3.0, 4.5). In the object form a missing x or y stays 0.
      if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray()
        x = reader.nextDouble().toFloat()
        y = reader.nextDouble().toFloat()
        while (reader.hasNext()) reader.skipValue()
        reader.endArray()
      } else {
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.nextName()) {
            "x" -> x = reader.nextDouble().toFloat()
            "y" -> y = reader.nextDouble().toFloat()
            else -> reader.skipValue()
          }
        }
        reader.endObject()
      }
      return PointF(x * scale, y * scale)
    }

    /**
     * Reads an array of objects, keeping only vid as a string and hd as an int from each. Each
     * object is added to the result before it is filled, so if an exception stops reading, the
     * partly read element is still included. The exception is swallowed and the reader is left
     * wherever parsing stopped, and callers go on from that position.
     */
    @JvmStatic
    fun readJsonArray(reader: JsonReader): JSONArray {
      val array = JSONArray()
      try {
        reader.beginArray()
        while (reader.hasNext()) {
          val item = JSONObject()
          array.put(item)
          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.nextName()) {
              "vid" -> try {
                item.put("vid", reader.nextString())
              } catch (_: JSONException) {
              }

              "hd" -> try {
                item.put("hd", reader.nextInt())
              } catch (_: JSONException) {
              }

              else -> reader.skipValue()
            }
          }
          reader.endObject()
        }
        reader.endArray()
      } catch (_: Exception) {
      }
      return array
    }

    /**
     * Closes a possibly null Closeable. Only IOException is caught and logged; any other exception
     * from close propagates.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
      try {
        closeable?.close()
      } catch (ioe: IOException) {
        AdUtils.i("IOUtil", "closeSecure IOException")
      }
    }


    /**
     * Throws IllegalArgumentException naming the value when it is below zero; zero passes.
     */
    @JvmStatic
    fun checkNonNegative(values: Int, name: String) {
      if (values < 0) {
        throw IllegalArgumentException(("$name cannot be negative but was: $values"))
      }
    }

    /**
     * Fills config from an object: fr goes to A, el to E, and lel, read through readJsonArray, to
     * D; other keys are skipped. Only IOException is caught here; a token of the wrong type raises
     * IllegalStateException from JsonReader, which the gc section of parseComposition catches.
     */
    @JvmStatic
    fun readLayerRefs(r: JsonReader, config: p_2) {
      try {
        r.beginObject() // {
        while (r.hasNext()) {
          when (r.nextName()) {
            "fr" -> {
              config.A = r.nextInt()
            }

            "el" -> {
              config.E = r.nextString()
            }

            "lel" -> {
              config.D = readJsonArray(r)
            }

            else -> r.skipValue()
          }
        }
        r.endObject() // }
      } catch (ignored: IOException) {
      }
    }

    /**
     * Reads transform keys either from a wrapping object or from the reader's current object;
     * isObject records which, so only a brace that was opened gets closed. The anchor point is the
     * only value nested under a k key. Opacity, start opacity and end opacity are passed on as
     * parsed, with no neutral-value check.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseTransform(reader: JsonReader, composition: r_2): AnimatableTransform {
      val isObject = reader.peek() == JsonToken.BEGIN_OBJECT
      if (isObject) {
        reader.beginObject()
      }
      var rotation: AnimatableFloatValue? = null
      var skewAngle: AnimatableFloatValue? = null
      var scale: AnimatableScaleValue? = null
      var anchorPoint: AnimatablePathValue? = null
      var position: AnimatablePointValue? = null
      var skew: AnimatableFloatValue? = null
      var opacity: AnimatableIntegerValue? = null
      var startOpacity: AnimatableFloatValue? = null
      var endOpacity: AnimatableFloatValue? = null
      while (reader.hasNext()) {
        val name = reader.nextName()
        when (name) {
          "a" -> {
            reader.beginObject()
            while (reader.hasNext()) {
              if (reader.nextName() == "k") {
                anchorPoint = SdkUtils.parseKeyframes(reader, composition)
              } else {
                reader.skipValue()
              }
            }
            reader.endObject()
          }

          "o" -> opacity = MiscUtils.parseFloatValue(reader, composition)
          "p" -> position = SdkUtils.parsePosition(reader, composition)
          "rz", "r" -> {
            // "rz" is read like "r" once the warning is recorded
            if (name == "rz") {
              composition.B("Lottie doesn't support 3D layers.")
            }
            val parsedRotation = MiscUtils.parseScaledValue(reader, composition, false)
            rotation = parsedRotation
            val keyframes = parsedRotation.keyframes
            // An empty rotation gets a placeholder keyframe, and a first keyframe with a null
            // start value is replaced by one, so keyframes[0] exists for the checks after the
            // loop.
            if (keyframes.isEmpty()) {
              keyframes.add(Keyframe(composition, 0.0f, 0.0f, null, 0.0f, composition.R))
            } else if ((keyframes[0] as Keyframe).startValue == null) {
              keyframes[0] = Keyframe(composition, 0.0f, 0.0f, null, 0.0f, composition.R)
            }
          }

          "s" -> scale = AnimatableScaleValue(
              app.util5.AppUtils.parseKeyframes(reader, composition, 1.0f, ScaleParser.INSTANCE, false))
          "eo" -> endOpacity = MiscUtils.parseScaledValue(reader, composition, false)
          "sa" -> skewAngle = MiscUtils.parseScaledValue(reader, composition, false)
          "sk" -> skew = MiscUtils.parseScaledValue(reader, composition, false)
          "so" -> startOpacity = MiscUtils.parseScaledValue(reader, composition, false)
          else -> reader.skipValue()
        }
      }
      if (isObject) {
        reader.endObject()
      }
      // Values that are static and neutral are dropped
      val usedAnchorPoint = if (anchorPoint != null && (!anchorPoint.isStatic()
              || !((anchorPoint.keyframes[0] as Keyframe).startValue as PointF).equals(0.0f, 0.0f))) anchorPoint else null
      val usedPosition = if (position != null && (position is AnimatableSplitPointValue || !position.isStatic()
              || !((position.getKeyframes()[0] as Keyframe).startValue as PointF).equals(0.0f, 0.0f))) position else null
      // Example: a static rotation of 0 gives null, while a static 45 or any animated rotation is
      // kept.
      val usedRotation = if (rotation != null && (!rotation.isStatic()
              || ((rotation.keyframes[0] as Keyframe).startValue as Float) != 0.0f)) rotation else null
      // Scale is dropped only when static at exactly 1 on both axes, so (1, 0.5) is kept.
      if (scale != null) {
        if (scale.isStatic()) {
          val scaleXY = (scale.keyframes[0] as Keyframe).startValue as ScaleXY
          if (scaleXY.scaleX == 1.0f && scaleXY.scaleY == 1.0f) {
            scale = null
          }
        }
      }
      // Skew and skew angle follow the rotation rule: a static 0 gives null.
      val usedSkew = if (skew != null && (!skew.isStatic()
              || ((skew.keyframes[0] as Keyframe).startValue as Float) != 0.0f)) skew else null
      val usedSkewAngle = if (skewAngle != null && (!skewAngle.isStatic()
              || ((skewAngle.keyframes[0] as Keyframe).startValue as Float) != 0.0f)) skewAngle else null
      return AnimatableTransform(usedAnchorPoint, usedPosition, scale, usedRotation, opacity,
          startOpacity, endOpacity, usedSkew, usedSkewAngle)
    }

    /**
     * Streams a whole composition in one pass, filling local collections in whatever order the
     * keys appear. Layers and character shapes are parsed against the same composition object
     * while it is still being filled, so the fields assigned at the end do not yet hold this
     * input's values during those parses. The globalEvent, gc and timer sections swallow any
     * exception, and the loop then goes on with the next key.
     */
    @JvmStatic
    fun parseComposition(reader: JsonReader): r_2 {
      // dpScale scales only the bounds: width 400 and height 300 at scale 2.0 give Rect(0, 0, 800,
      // 600).
      val scale = ScreenUtils.dpScale()
      val layerMap = LongSparseArray<Layer>()
      val layers = ArrayList<Layer>()
      val precomps = HashMap<String?, List<Layer>>()
      val images = HashMap<String?, k0_2>()
      val fonts = HashMap<String?, Font>()
      val markers = ArrayList<Marker>()
      val characters = SparseArray<FontCharacter>()
      val timer = q_2(0)
      val gc = p_2()
      val globalEvent = o_2()
      val composition = r_2()
      reader.beginObject()
      var width = 0
      var height = 0
      var startFrame = 0.0f
      var endFrame = 0.0f
      var frameRate = 0.0f
      var dl: String? = null
      while (reader.hasNext()) {
        when (reader.nextName()) {
          "assets" -> {
            reader.beginArray()
            while (reader.hasNext()) {
              // Each asset gets its own layer list, parsed with the same parseLayer call used for
              // top-level layers.
              val assetLayers = ArrayList<Layer>()
              val assetLayerMap = LongSparseArray<Layer>()
              reader.beginObject()
              var assetWidth = 0
              var assetHeight = 0
              var id: String? = null
              var path: String? = null
              var dir: String? = null
              var rel: String? = null
              var textConfigs: ArrayList<j0_2>? = null
              var el: String? = null
              var inel: Array<IntArray>? = null
              var lel: JSONArray? = null
              while (reader.hasNext()) {
                when (reader.nextName()) {
                  "layers" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                      val layer = AnimationUtils2.parseLayer(reader, composition)
                      assetLayerMap.put(layer.id, layer)
                      assetLayers.add(layer)
                    }
                    reader.endArray()
                  }

                  "h" -> assetHeight = reader.nextInt()
                  "p" -> path = reader.nextString()
                  "u" -> dir = reader.nextString()
                  "w" -> assetWidth = reader.nextInt()
                  "el" -> el = reader.nextString()
                  "id" -> id = reader.nextString()
                  "tc" -> {
                    // Each entry becomes a j0_2; l and le are read and dropped just to move past
                    // them. If any entry throws, textConfigs is set to null, so the asset keeps no
                    // text configs at all.
                    reader.beginArray()
                    try {
                      val configs = ArrayList<j0_2>()
                      textConfigs = configs
                      while (reader.hasNext()) {
                        val textConfig = j0_2()
                        reader.beginObject()
                        while (reader.hasNext()) {
                          when (reader.nextName()) {
                            "l", "le" -> reader.nextInt()
                            "s" -> textConfig.A = reader.nextInt()
                            "c" -> textConfig.E = reader.nextString()
                            "f" -> textConfig.B = reader.nextString()
                            "bs" -> textConfig.D = reader.nextInt()
                            "ali" -> textConfig.C = reader.nextString()
                            else -> reader.skipValue()
                          }
                        }
                        reader.endObject()
                        configs.add(textConfig)
                      }
                    } catch (e: Exception) {
                      textConfigs = null
                    }
                    reader.endArray()
                  }

                  "lel" -> lel = readJsonArray(reader)
                  "rel" -> rel = reader.nextString()
                  "inel" -> {
                    // inel holds one pair that defaults to -1. Only the first inner array is read,
                    // up to two ints, so [[3]] gives [[3, -1]] and [] gives [[-1, -1]].
                    val indexes = arrayOf(intArrayOf(-1, -1))
                    inel = indexes
                    reader.beginArray()
                    if (reader.hasNext()) {
                      reader.beginArray()
                      for (i in 0 until 2) {
                        if (reader.hasNext()) {
                          indexes[0][i] = reader.nextInt()
                        }
                      }
                      reader.endArray()
                    }
                    reader.endArray()
                  }

                  else -> reader.skipValue()
                }
              }
              reader.endObject()
              // Assets with a path are images, the rest are precomps
              if (path != null) {
                // An asset without an id is stored under a null key, and a later asset with the
                // same id replaces the earlier one in either map.
                images[id] = k0_2(assetWidth, assetHeight, id, path, dir, rel, textConfigs, el, inel, lel)
              } else {
                precomps[id] = assetLayers
              }
            }
            reader.endArray()
          }

          "layers" -> {
            // Top-level layers are kept both in order and by id; a repeated id appears twice in
            // the list but only the last one stays in layerMap.
            reader.beginArray()
            while (reader.hasNext()) {
              val layer = AnimationUtils2.parseLayer(reader, composition)
              val layerType = LayerType.PRE_COMP
              layers.add(layer)
              layerMap.put(layer.id, layer)
            }
            reader.endArray()
          }

          "globalEvent" -> try {
            // Uses the same inel reading as assets, stored in globalEvent.A; el and lel go to B
            // and C.
            reader.beginObject()
            while (reader.hasNext()) {
              when (reader.nextName()) {
                "inel" -> {
                  globalEvent.A = arrayOf(intArrayOf(-1, -1))
                  reader.beginArray()
                  if (reader.hasNext()) {
                    reader.beginArray()
                    for (i in 0 until 2) {
                      if (reader.hasNext()) {
                        globalEvent.A[0][i] = reader.nextInt()
                      }
                    }
                    reader.endArray()
                  }
                  reader.endArray()
                }

                "el" -> globalEvent.B = reader.nextString()
                "lel" -> globalEvent.C = readJsonArray(reader)
                else -> reader.skipValue()
              }
            }
            reader.endObject()
          } catch (_: Exception) {
          }

          "h" -> height = reader.nextInt()
          "v" -> {
            // The version is split on dots and compared as major, minor and patch: 4.3.9 records
            // the warning through composition.B, while 4.4.0 or 5.0.0 do not. The value needs at
            // least three numeric parts.
            val versions = reader.nextString().split(".")
            val major = Integer.parseInt(versions[0])
            val minor = Integer.parseInt(versions[1])
            val patch = Integer.parseInt(versions[2])
            if (major < 4 || major <= 4 && (minor < 4 || minor <= 4 && patch < 0)) {
              composition.B("Lottie only supports bodymovin >= 4.4.0")
            }
          }

          "w" -> width = reader.nextInt()
          "dl" -> dl = reader.nextString()
          "fr" -> frameRate = reader.nextDouble().toFloat()
          "gc" -> try {
            // se and pc go to gc.B and gc.C, cpf fills gc through readLayerRefs, and be and ee are
            // consumed through readLottieBackMap.
            reader.beginObject()
            while (reader.hasNext()) {
              when (reader.nextName()) {
                "se" -> gc.B = reader.nextInt()
                "be", "ee" -> readLottieBackMap(reader)
                "pc" -> gc.C = reader.nextInt()
                "cpf" -> readLayerRefs(reader, gc)
                else -> reader.skipValue()
              }
            }
            reader.endObject()
          } catch (_: Exception) {
          }

          "ip" -> startFrame = reader.nextDouble().toFloat()
          "op" -> endFrame = reader.nextDouble().toFloat() - 0.01f
          "chars" -> {
            // Shapes come from the nested data.shapes array, each parsed by ContentParser and cast
            // to ShapeGroup; ch keeps only the first char of its string and size is read and
            // dropped. Characters are keyed by FontCharacter.hashCode(), so two with equal hash
            // codes keep only the later one.
            reader.beginArray()
            while (reader.hasNext()) {
              val shapes = ArrayList<ShapeGroup>()
              reader.beginObject()
              var charWidth = 0.0
              var character = '\u0000'
              var style: String? = null
              var fontFamily: String? = null
              while (reader.hasNext()) {
                when (reader.nextName()) {
                  "fFamily" -> fontFamily = reader.nextString()
                  "w" -> charWidth = reader.nextDouble()
                  "ch" -> character = reader.nextString()[0]
                  "data" -> {
                    reader.beginObject()
                    while (reader.hasNext()) {
                      if ("shapes" == reader.nextName()) {
                        reader.beginArray()
                        while (reader.hasNext()) {
                          shapes.add(ContentParser.parse(reader, composition) as ShapeGroup)
                        }
                        reader.endArray()
                      } else {
                        reader.skipValue()
                      }
                    }
                    reader.endObject()
                  }

                  "size" -> reader.nextDouble()
                  "style" -> style = reader.nextString()
                  else -> reader.skipValue()
                }
              }
              reader.endObject()
              val fontCharacter = FontCharacter(shapes, character, charWidth, style, fontFamily)
              characters.put(fontCharacter.hashCode(), fontCharacter)
            }
            reader.endArray()
          }

          "fonts" -> {
            // Only the list key is read. Fonts are keyed by fName, so fonts without fName share
            // the null key; ascent is read and dropped.
            reader.beginObject()
            while (reader.hasNext()) {
              if (reader.nextName() != "list") {
                reader.skipValue()
              } else {
                reader.beginArray()
                while (reader.hasNext()) {
                  reader.beginObject()
                  var family: String? = null
                  var fontName: String? = null
                  var fontStyle: String? = null
                  while (reader.hasNext()) {
                    when (reader.nextName()) {
                      "fFamily" -> family = reader.nextString()
                      "ascent" -> reader.nextDouble()
                      "fStyle" -> fontStyle = reader.nextString()
                      "fName" -> fontName = reader.nextString()
                      else -> reader.skipValue()
                    }
                  }
                  reader.endObject()
                  fonts[fontName] = Font(family, fontName, fontStyle)
                }
                reader.endArray()
              }
            }
            reader.endObject()
          }

          "timer" -> try {
            // Only inel is kept, as a flat pair in timer.A that defaults to -1; ke, id, tl, at, el
            // and lel are read and dropped to advance the reader. Unlike the nested asset form,
            // [5, 9] here gives [5, 9].
            reader.beginObject()
            while (reader.hasNext()) {
              when (reader.nextName()) {
                "ke" -> reader.nextInt()
                "id", "tl", "at", "el" -> reader.nextString()
                "inel" -> {
                  timer.A = intArrayOf(-1, -1)
                  reader.beginArray()
                  for (i in 0 until 2) {
                    if (reader.hasNext()) {
                      timer.A[i] = reader.nextInt()
                    }
                  }
                  reader.endArray()
                }

                "lel" -> readJsonArray(reader)
                else -> reader.skipValue()
              }
            }
            reader.endObject()
          } catch (_: Exception) {
          }

          "markers" -> {
            // Each marker takes its name from cm, start from tm and duration from dr, with null or
            // 0 when a key is absent.
            reader.beginArray()
            while (reader.hasNext()) {
              reader.beginObject()
              var markerName: String? = null
              var markerStart = 0.0f
              var markerDuration = 0.0f
              while (reader.hasNext()) {
                when (reader.nextName()) {
                  "cm" -> markerName = reader.nextString()
                  "dr" -> markerDuration = reader.nextDouble().toFloat()
                  "tm" -> markerStart = reader.nextDouble().toFloat()
                  else -> reader.skipValue()
                }
              }
              reader.endObject()
              markers.add(Marker(markerName, markerStart, markerDuration))
            }
            reader.endArray()
          }

          else -> reader.skipValue()
        }
      }
      reader.endObject()
      // endFrame had 0.01 subtracted when op was read, so op 60 is stored as 59.99.
      composition.Q = Rect(0, 0, (width * scale).toInt(), (height * scale).toInt())
      // These assignments run only after reader.endObject succeeds, so an exception while reading
      // propagates before any of them happens.
      composition.B = startFrame
      composition.R = endFrame
      composition.F = frameRate
      composition.H = layers
      composition.G = layerMap
      composition.P = precomps
      composition.K = images
      composition.M = characters
      composition.C = fonts
      composition.O = markers
      composition.J = timer
      composition.N = dl
      composition.L = gc
      composition.S = globalEvent
      return composition
    }

    /**
     * Rounds to the nearest Int, clamping values past either end of the Int range and rejecting
     * NaN. Math.round rounds halves upward, so 2.5 gives 3, -2.5 gives -2 and 3e9 gives
     * Int.MAX_VALUE. Both limits are checked first, so the Long from Math.round always fits the
     * conversion.
     */
    @JvmStatic
    fun roundToIntSaturated(value: Double): Int {
      if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
      }
      if (value > 2.147483647E09) {
        return Int.MAX_VALUE
      }
      if (value < -2.147483648E09) {
        return Int.MIN_VALUE
      }
      return Math.round(value).toInt()
    }

    /**
     * A real observer is built only when the connectivity service exists and ACCESS_NETWORK_STATE
     * is granted; in every other case, including a throwing RealNetworkObserver constructor, an
     * EmptyNetworkObserver is returned, so callers always get an object.
     */
    @JvmStatic
    fun createNetworkObserver(context: Context, listener: NetworkObserverListener): NetworkObserver {
      val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
      if (connectivityManager != null
          && PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
        try {
          return RealNetworkObserver(connectivityManager, listener)
        } catch (e: Exception) {
          return EmptyNetworkObserver()
        }
      }
      return EmptyNetworkObserver()
    }

    /**
     * Bridges a callback-style ContentHandler into a suspend call. The cancellation handler is
     * registered before enqueue, so cancelling the coroutine after this point invokes
     * CallCancelHandler with z. The coroutine stays suspended until ResumeCallback resumes cont or
     * it is cancelled.
     */
    @JvmStatic
    suspend fun suspendCancellable(z: ContentHandler): Any? {
      return suspendCancellableCoroutine<Any?> { cont ->
        cont.invokeOnCancellation(CallCancelHandler(z))
        z.enqueue(ResumeCallback(cont))
      }
    }

    // Rethrows the exception only after a dispatch on the default dispatcher
    @JvmStatic
    suspend fun suspendAndThrow(e: Throwable): Nothing {
      // The block dispatches the runnable and returns COROUTINE_SUSPENDED, so the caller suspends
      // and resumes only when the runnable runs; the Nothing return type reflects that the call
      // never completes normally.
      suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, ResumeWithExceptionRunnable(e, continuation))
        COROUTINE_SUSPENDED
      }
    }

    /**
     * Starts block in the scope's own context with default start, so it is scheduled at once; the
     * returned Job can cancel or join it.
     */
    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
      return scope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
    }

    /**
     * Starts block concurrently in scope, adding context to the scope's; await on the returned
     * Deferred gives the block's result or rethrows its failure.
     */
    @JvmStatic
    fun asyncCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Any?
    ): Deferred<Any?> {
      return scope.async(context, block = block)
    }

    /**
     * Suspends until block finishes in context and returns its result.
     */
    @JvmStatic
    suspend fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
      return withContext(context, block)
    }

    // Opus header: pre-skip samples at 48 kHz, then a fixed 80 ms seek pre-roll
    @JvmStatic
    fun buildOpusInitializationData(header: ByteArray): ArrayList<ByteArray> {
      // Bytes 10 and 11 hold the pre-skip count as a little-endian 16-bit value, converted to
      // nanoseconds: 312 samples give 312 * 1e9 / 48000 = 6,500,000 ns. Multiplying by the Long
      // 1e9 before dividing keeps the arithmetic in Long and avoids losing precision.
      val preSkipNs = ((header[11].toInt() and 0xff) shl 8 or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
      val list = ArrayList<ByteArray>(3)
      list.add(header)
      // Both values are written in native byte order; the list holds header, pre-skip nanoseconds
      // and pre-roll nanoseconds, in that order.
      list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
      list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
      return list
    }

    // Duration of an Opus packet from its TOC byte and frame count byte
    @JvmStatic
    fun getOpusPacketDurationUs(toc: Byte, frameCountByte: Byte): Long {
      // The low two TOC bits give the frame count: 0 means one frame, 1 or 2 mean two, and 3 takes
      // the count from the low six bits of the second byte. The top five bits form config, which
      // picks the per-frame duration. Example: TOC 0xFC gives one frame with config 31 and 2500
      // shl 3 = 20000 us; TOC 0x03 with second byte 0x05 gives five frames of 10000 us, 50000 us
      // in total.
      val tocValue = toc.toInt() and 0xff
      val frameCountCode = toc.toInt() and 3
      val frames: Int
      if (frameCountCode != 0) {
        if (frameCountCode != 1 && frameCountCode != 2) {
          frames = frameCountByte.toInt() and 0x3f
        } else {
          frames = 2
        }
      } else {
        frames = 1
      }
      val config = tocValue shr 3
      val length = config and 3
      // Config 12 or 13 give 10000 or 20000 us; config 3, 7 or 11 give 60000 us; other configs
      // below 12 give 10000, 20000 or 40000 us by their low two bits.
      val frameDurationUs = if (config >= 16) 2500 shl length
          else if (config >= 12) 10000 shl (config and 1)
          else if (length == 3) 60000
          else 10000 shl length
      return frames.toLong() * frameDurationUs
    }

    /**
     * Skips one byte, reads a 24-bit length, then reads points made of an 8-byte sample number, an
     * 8-byte offset and two skipped bytes; a length of 54 gives three points. A sample number of
     * -1 ends the table early and trims both arrays to the points read so far. The final skip
     * moves to endPosition, past unread points or trailing bytes, so the caller resumes right
     * after the block.
     */
    @JvmStatic
    fun readSeekTable(data: ParsableByteArray): FlacSeekTable {
      data.skipBytes(1)
      val length = data.readUnsignedInt24()
      val endPosition = data.position.toLong() + length
      // Each seek point takes 18 bytes
      val pointCount = length / 18
      var sampleNumbers = LongArray(pointCount)
      var offsets = LongArray(pointCount)
      for (i in 0 until pointCount) {
        val sampleNumber = data.readLong()
        if (sampleNumber == -1L) {
          sampleNumbers = Arrays.copyOf(sampleNumbers, i)
          offsets = Arrays.copyOf(offsets, i)
          break
        }
        sampleNumbers[i] = sampleNumber
        offsets[i] = data.readLong()
        data.skipBytes(2)
      }
      data.skipBytes((endPosition - data.position).toInt())
      return FlacSeekTable(sampleNumbers, offsets)
    }

    /**
     * Counts the tracks excluded at the current elapsedRealtime and reports them with one
     * location, none of it excluded. Example: four tracks with one excluded give
     * FallbackOptions(1, 0, 4, 1).
     */
    @JvmStatic
    fun createFallbackOptions(trackSelection: ExoTrackSelection): FallbackOptions {
      val nowMs = SystemClock.elapsedRealtime()
      val trackCount = trackSelection.length()
      var excludedCount = 0
      for (i in 0 until trackCount) {
        if (trackSelection.isTrackExcluded(i, nowMs)) {
          excludedCount++
        }
      }
      return FallbackOptions(1, 0, trackCount, excludedCount)
    }

    /**
     * Compares only the page and page-size extras, reading a missing one as -1. A null bundle
     * equals a bundle that lacks both extras; the identity check already covers two nulls, so the
     * !! only ever sees a non-null bundle. Example: null against a bundle with PAGE 0 gives false.
     */
    @JvmStatic
    fun pageBundlesEqual(thisBundle: Bundle?, otherBundle: Bundle?): Boolean {
      return if (thisBundle === otherBundle) {
        true
      } else if (thisBundle == null) {
        (otherBundle!!.getInt("android.media.browse.extra.PAGE", -1) == -1 && otherBundle.getInt(
            "android.media.browse.extra.PAGE_SIZE",
            -1
        ) == -1)
      } else if (otherBundle == null) {
        (thisBundle.getInt("android.media.browse.extra.PAGE", -1) == -1 && thisBundle.getInt(
            "android.media.browse.extra.PAGE_SIZE",
            -1
        ) == -1)
      } else {
        (thisBundle.getInt(
            "android.media.browse.extra.PAGE",
            -1
        ) == otherBundle.getInt("android.media.browse.extra.PAGE", -1) && thisBundle.getInt(
            "android.media.browse.extra.PAGE_SIZE",
            -1
        ) == otherBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1))
      }
    }

    /**
     * Null or empty text gives null without logging; text that fails to parse, caught as any
     * Throwable, is logged together with the text and also gives null.
     */
    @JvmStatic
    fun parseJsonOrNull(str: String?): JSONObject? {
      return if (android.text.TextUtils.isEmpty(str)) {
        null
      } else try {
        JSONObject(str)
      } catch (throwable: Throwable) {
        Logger2.error("JsonUtils", "Failed to deserialize into JSON: $str", throwable)
        null
      }
    }

    /**
     * Maps an annotation instance to the KClass of its annotation interface rather than of its
     * runtime implementation class.
     */
    @JvmStatic
    fun annotationKClass(annotation: Annotation): KClass<*> {
      val cls = (annotation as java.lang.annotation.Annotation).annotationType()
      return Reflection.getOrCreateKotlinClass(cls)
    }

    /**
     * A KClass that does not implement ClassBasedDeclarationContainer makes this cast throw
     * ClassCastException.
     */
    @JvmStatic
    fun javaClassOf(kClass: KClass<*>): Class<*> {
      return (kClass as ClassBasedDeclarationContainer).jClass
    }

    /**
     * Returns the boxed class for a primitive and the class itself otherwise, so Int::class gives
     * java.lang.Integer and String::class gives String. Primitives are matched by name, and void
     * maps to java.lang.Void.
     */
    @JvmStatic
    fun objectTypeOf(kClass: KClass<*>): Class<*> {
      val cls = (kClass as ClassBasedDeclarationContainer).jClass
      if (cls.isPrimitive) {
        when (cls.name) {
          "double" -> return java.lang.Double::class.java
          "int" -> return java.lang.Integer::class.java
          "byte" -> return java.lang.Byte::class.java
          "char" -> return java.lang.Character::class.java
          "long" -> return java.lang.Long::class.java
          "void" -> return java.lang.Void::class.java
          "boolean" -> return java.lang.Boolean::class.java
          "float" -> return java.lang.Float::class.java
          "short" -> return java.lang.Short::class.java
        }
      }
      return cls
    }

    /**
     * Reverse of objectTypeOf: primitives come back unchanged, the nine wrapper classes map to
     * their primitive TYPE, and any other class gives null, so java.lang.Integer gives int and
     * String gives null.
     */
    @JvmStatic
    fun primitiveTypeOf(kClass: KClass<*>): Class<*>? {
      val cls = (kClass as ClassBasedDeclarationContainer).jClass
      if (cls.isPrimitive) {
        return cls
      }
      return when (cls.name) {
        "java.lang.Integer" -> java.lang.Integer.TYPE
        "java.lang.Float" -> java.lang.Float.TYPE
        "java.lang.Short" -> java.lang.Short.TYPE
        "java.lang.Character" -> java.lang.Character.TYPE
        "java.lang.Boolean" -> java.lang.Boolean.TYPE
        "java.lang.Byte" -> java.lang.Byte.TYPE
        "java.lang.Long" -> java.lang.Long.TYPE
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> java.lang.Double.TYPE
        else -> null
      }
    }

    /**
     * Resolves a function to its Java Method through the caller from CallableLookup; null when a
     * step yields null or the member is not a Method, for example a Constructor.
     */
    @JvmStatic
    fun javaMethodOf(function: KFunction<*>): Method? {
      val member = CallableLookup.asCallable(function)?.caller()?.member()
      return member as? Method
    }

    /**
     * A class is returned as is, a parameterized type gives its raw class, and a type variable
     * gives the raw class of its first bound, or Object when it has none, so T extends
     * List<String> gives List. Any other Type, such as a wildcard or generic array type, throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun rawClassOf(type: Type): Class<*> {
      if (type is Class<*>) {
        return type
      }
      if (type is ParameterizedType) {
        return type.rawType as Class<*>
      }
      if (type !is TypeVariable<*>) {
        throw IllegalArgumentException("not supported: " + type.javaClass.toString())
      }
      if (type.bounds.isEmpty()) {
        return Any::class.java
      }
      return rawClassOf(type.bounds[0])
    }

    /**
     * Walks up containing declarations until the current container sits directly in a package
     * fragment, and returns that container when it is a classifier. For a member of Inner nested
     * in Outer, the walk moves from the member to Inner and returns Outer. A package fragment, a
     * descriptor with no container, or a top-level container that is not a classifier gives null.
     */
    @JvmStatic
    fun topLevelContainingClassifier(descriptor: DeclarationDescriptor): ClassifierDescriptor? {
      val container = descriptor.containingDeclaration()
      if (container != null && descriptor !is PackageFragmentDescriptor) {
        if (container.containingDeclaration() !is PackageFragmentDescriptor) {
          return topLevelContainingClassifier(container)
        }
        if (container is ClassifierDescriptor) {
          return container
        }
      }
      return null
    }

    // Maps each type parameter of one class onto the matching parameter of the other
    @JvmStatic
    fun createTypeParameterSubstitution(from: ClassDescriptor, to: MappedClassDescriptor): MapSubstitution {
      from.declaredTypeParameters().size
      to.declaredTypeParameters().size
      // Parameters are paired by position and zip stops at the shorter list, so from <K, V> with
      // to <A> maps only K to A's default type.
      val typeConstructors = from.declaredTypeParameters().map { it.typeConstructor() }
      val projections = to.declaredTypeParameters().map { TypeProjection(it.defaultType()) }
      return MapSubstitution(typeConstructors.zip(projections).toMap(), false)
    }

    /**
     * Tries the name first as a classifier in the package named by its parent, then as an inner
     * class of the class resolved recursively from that parent. For a.b.Outer.Inner the package
     * a.b.Outer is searched first, then Outer is found in package a.b and Inner looked up inside
     * it. The root name gives null.
     */
    @JvmStatic
    fun resolveClassByFqName(module: ModuleDescriptor, fqName: QualifiedName): ClassDescriptor? {
      val location = LookupLocation.FROM_BUILTINS
      if (!fqName.isRoot()) {
        val classifier = (module.packageView(fqName.parent()) as PackageView).memberScope
            .findClassifier(fqName.shortName(), location)
        val found = if (classifier is ClassDescriptor) classifier else null
        if (found != null) {
          return found
        }
        val outer = resolveClassByFqName(module, fqName.parent())
        val inner = outer?.innerClassesScope()?.findClassifier(fqName.shortName(), location)
        if (inner is ClassDescriptor) {
          return inner
        }
      }
      return null
    }

    /**
     * Always throws IllegalArgumentException naming a parameter and a method: index 1 or 2 name
     * companionObject, 3 names memberDescriptor and any other index names propertyDescriptor,
     * while the method name is chosen per index with its own fallback. Example: index 3 gives
     * parameter memberDescriptor of hasJvmFieldAnnotation.
     */
    @JvmStatic
    fun reportNullArgument(index: Int) {
      val args = arrayOfNulls<Any>(3)
      if (index != 1 && index != 2) {
        if (index != 3) {
          args[0] = "propertyDescriptor"
        } else {
          args[0] = "memberDescriptor"
        }
      } else {
        args[0] = "companionObject"
      }
      args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
      if (index != 1) {
        if (index != 2) {
          if (index != 3) {
            args[2] = "isPropertyWithBackingFieldInOuterClass"
          } else {
            args[2] = "hasJvmFieldAnnotation"
          }
        } else {
          args[2] = "isMappedIntrinsicCompanionObject"
        }
      } else {
        args[2] = "isClassCompanionObjectWithBackingFieldsInOuter"
      }
      val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
      throw IllegalArgumentException(message)
    }

    /**
     * Only errorTypesEqual is required; the other four arguments fall back to the shared default
     * instances.
     */
    @JvmStatic
    fun createTypeCheckerState(
        errorTypesEqual: Boolean,
        stubTypesEqual: Boolean = true,
        typeSystemContext: TypeSystemContext = TypeSystemContext.INSTANCE,
        preparator: TypePreparator = DefaultTypePreparator.INSTANCE,
        refiner: TypeRefiner = TypeRefiner.DEFAULT
    ): TypeCheckerState {
      return TypeCheckerState(errorTypesEqual, stubTypesEqual, typeSystemContext, preparator, refiner)
    }

    /**
     * Parses a decimal unsigned Int, returning null instead of throwing. A leading character below
     * '0' must be a lone '+' followed by digits, so "-5", "+" and "" give null while "+7" gives 7.
     * Character.digit also accepts non-ASCII decimal digits.
     */
    @JvmStatic
    fun parseUIntOrNull(s: String): UInt? {
      val length = s.length
      if (length == 0) {
        return null
      }
      val firstChar = s[0]
      val start: Int
      if (firstChar < '0') {
        if (length == 1 || firstChar != '+') {
          return null
        }
        start = 1
      } else {
        start = 0
      }
      // Overflow is caught in steps: result is compared with a first, smaller limit before each
      // multiply. Once it passes that limit, the limit is raised a single time to UInt.MAX_VALUE /
      // 10 = 429496729, and passing either the raised limit or the limit after it was already
      // raised returns null.
      val limitForMaxRadix = 119304647u
      var limitBeforeMul = limitForMaxRadix
      var result = 0u
      for (i in start until length) {
        val digit = Character.digit(s[i].code, 10)
        if (digit < 0) {
          return null
        }
        if (result > limitBeforeMul) {
          if (limitBeforeMul != limitForMaxRadix) {
            return null
          }
          limitBeforeMul = UInt.MAX_VALUE / 10u
          if (result > limitBeforeMul) {
            return null
          }
        }
        // Example: for "4294967296" the first nine digits give 429496729, equal to the raised
        // limit, so the multiply gives 4294967290 and adding 6 wraps to 0, which the check below
        // turns into null; "4294967295" ends at UInt.MAX_VALUE.
        result *= 10u
        val beforeAdding = result
        result += digit.toUInt()
        // Overflow wraps below the previous value
        if (result < beforeAdding) {
          return null
        }
      }
      return result
    }

    /**
     * Same algorithm as parseUIntOrNull for ULong, but a failure calls NumberErrors.invalidNumber
     * with the text and, if that returns, throws NullPointerException. "18446744073709551615"
     * gives ULong.MAX_VALUE, and "18446744073709551616" fails.
     */
    @JvmStatic
    fun parseULong(s: String): ULong {
      val parsed: ULong? = run {
        val length = s.length
        if (length == 0) {
          return@run null
        }
        val firstChar = s[0]
        val start: Int
        if (firstChar < '0') {
          if (length == 1 || firstChar != '+') {
            return@run null
          }
          start = 1
        } else {
          start = 0
        }
        val radix = 10uL
        val limitForMaxRadix = 512409557603043100uL
        var limitBeforeMul = limitForMaxRadix
        var result = 0uL
        for (i in start until length) {
          val digit = Character.digit(s[i].code, 10)
          if (digit < 0) {
            return@run null
          }
          if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
              return@run null
            }
            limitBeforeMul = ULong.MAX_VALUE / radix
            if (result > limitBeforeMul) {
              return@run null
            }
          }
          result *= radix
          val beforeAdding = result
          // digit.toUInt() is widened for the ULong sum; a wrap is caught below just as in the
          // UInt version.
          result += digit.toUInt()
          if (result < beforeAdding) {
            return@run null
          }
        }
        result
      }
      if (parsed == null) {
        NumberErrors.invalidNumber(s)
        throw NullPointerException()
      }
      return parsed
    }

    @JvmField
    var backgroundThread: HandlerThread? = null
    @JvmField
    var sharedHandle: ColorGradientDrawable? = null
  }
}

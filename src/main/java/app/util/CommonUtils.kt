// cancelConsumed is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CommonUtils")

package app.util

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.os.Parcel
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.protobuf.DescriptorProtos
import com.taldera.modules.core.location.Point
import com.mapbox.geojson.Feature
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Reads the char at index and hands it to transform; an index outside 0 until length throws from
 * get.
 */
inline fun <R> CharSequence.mapCharAt(index: Int, transform: (Char) -> R): R = transform(this.get(index = index))

/**
 * Appends both strings, writing a null as "null", and returns the builder's entire content, not
 * only the two new parts.
 */
fun StringBuilder.appendStrings(first: String?, second: String?): String {
    append(first).append(second)
    return toString() }

/**
 * Goes through the Koin instance reachable from this component and returns its root scope, so
 * lookups are not bound to a narrower scope.
 */
val ComponentCallbacks.koinScope: Scope
    get() = getKoin()._scopeRegistry.rootScope

/**
 * The Context comes from target alone; the receiver and the other arguments do not change the
 * result.
 */
fun Scope.resolveAndroidContext(scopeName: String, parameters: DefinitionParameters, parametersName: String, target: Scope): Context = target.androidContext()

/**
 * Resolves by the Kotlin class of type plus the optional qualifier, passing parameterProvider on
 * to the lookup.
 */
fun Scope.resolveDefinition(scopeName: String, parameters: DefinitionParameters, parametersName: String, type: Class<*>, qualifier: Qualifier?, parameterProvider: (() -> DefinitionParameters)?): Any? = get<Any?>(type.kotlin, qualifier, parameterProvider)

/**
 * getProperty returns the JSON element under key and getAsFloat converts it, so a missing key or a
 * non-numeric value fails here.
 */
fun Feature.getFeatureFloat(key: String): Float = getProperty(key).getAsFloat()

fun JsonObject.getJsonFloat(key: String): Float = get(key).getAsFloat()

/**
 * Any list already stored under key is replaced by a fresh empty one, which is returned so the
 * caller can fill it.
 */
fun LinkedHashMap<Any?, ArrayList<Any?>>.putNewListInLinkedMap(key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    put(key, list)
    return list
}

fun MutableMap<Any?, ArrayList<Any?>>.putNewListInMap(key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    put(key, list)
    return list
}

/**
 * Ignores the receiver and returns a new IntRef whose element starts at 0.
 */
val Any?.newIntRefAfterResult: Ref.IntRef
    get() = Ref.IntRef()

/**
 * The simple name is written twice, around middle, then suffix follows; String with "-" and "!"
 * appends "String-String!".
 */
fun Class<*>.appendClassSimpleNames(builder: StringBuilder, middle: String?, suffix: String?): String {
    builder.append(simpleName).append(middle).append(simpleName).append(suffix)
    return builder.toString() }

/**
 * Only the first size elements become format arguments: copyOf truncates when size is smaller,
 * pads with nulls when larger, and throws on a negative size; a null locale applies no
 * localization.
 */
fun Array<Any?>.formatLocalized(size: Int, locale: Locale?, format: String, resultName: String): String = java.lang.String.format(locale, format, *Arrays.copyOf(this, size))

/**
 * The parcel is recycled after the binder is read, so callers must not touch it after this call.
 */
fun Parcel.readBinderWrapper(): IObjectWrapper {
    var wrapper = IObjectWrapper.Stub.asInterface(readStrongBinder())
    recycle()
    return wrapper }

fun Class<*>.appendClassName(builder: StringBuilder, suffix: String?): String {
    builder.append(name).append(suffix)
    return builder.toString() }

/**
 * Returns the whole builder content, including anything appended before this call.
 */
fun RecyclerView.appendExceptionLabel(builder: StringBuilder): String {
    builder.append(exceptionLabel())
    return builder.toString() }

/**
 * The string template turns a null text into "null"; propertyName is not read.
 */
fun com.google.android.material.textfield.TextInputEditText.getTextInputValue(propertyName: String): String {
    return "${text}" }

/**
 * String + writes a null receiver, fragment or suffix as "null".
 */
fun String?.concatStringFragment(fragment: Fragment?, suffix: String?): String = this + fragment.toString() + suffix

fun String?.concatStringObject(other: Any?): String = this + other.toString()

fun String?.concatStringType(other: Type?): String = this + other.toString()

fun Char.newBuilderFromChar(): StringBuilder {
    return StringBuilder().append(this) }

fun StringBuilder.appendIntChar(value: Int, separator: Char): String {
    append(value).append(separator)
    return toString() }

fun String?.concatStringLong(number: Long): String = this + number.toString()

fun newBuilderFromString(prefix: String?): StringBuilder {
    return StringBuilder().append(prefix) }

/**
 * Logs the entire builder at debug level, not just the fragment just appended.
 */
fun StringBuilder.logFragment(fragment: Fragment?, label: String?) {
    append(fragment)
    Log.d(label, toString()) }

fun StringBuilder.appendStringCharString(first: String?, separator: Char, third: String?) {
    append(first).append(separator).append(third) }

fun StringBuilder.appendBooleanString(value: Boolean, suffix: String?): String {
    append(value).append(suffix)
    return toString() }

fun StringBuilder.appendIntString(value: Int, suffix: String?): String {
    append(value).append(suffix)
    return toString() }

fun String?.concatThreeStrings(second: String?, third: String?): String = this + second + third

fun String?.concatStrings(other: String?) = this + other

fun String?.concatStringUri(other: Uri?): String = this + other.toString()

fun addPoint(x: Double, y: Double, pointList: ArrayList<Point>) {
    pointList.add(Point(x, y)) }

/**
 * Indexes the message types declared by descriptor.proto; an out-of-range index throws.
 */
fun Int.getDescriptorMessageType(): Any? = DescriptorProtos.getDescriptor().getMessageTypes().get(this)

/**
 * count is normally the value returned by an earlier save(), restoring every save made since then.
 */
inline fun Canvas.restoreCanvasFinally(count: Int) {
    restoreToCount(count) }

/**
 * Callable only because of the file-level suppression of invisible-member errors; cancels this
 * channel with cause, which may be null.
 */
fun ReceiveChannel<*>.cancelChannelConsumed(cause: Throwable?) {
    cancelConsumed(cause) }

fun String?.concatStringInt(other: Int): String = this + other.toString()

/**
 * Concatenation runs left to right, so the number becomes text: "a", 1, "b" gives "a1b".
 */
fun String?.concatStringIntString(num1: Int, num2: String?): String = this + num1 + num2

/**
 * capacity only presizes the builder and never changes the output.
 */
fun buildStringWithStrings(capacity: Int, first: String?, second: String?, third: String?) = StringBuilder(capacity).append(first).append(second).append(third).toString()

fun buildStringWithInt(capacity: Int, prefix: String?, number: Int) = StringBuilder(capacity).append(prefix).append(number).toString()

/**
 * "(", 3, ",", 4, ")" builds "(3,4)".
 */
fun newBuilderMixed(prefix: String?, first: Int, separator: String?, second: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix) }

/**
 * Int arithmetic wraps on overflow; 2 with factor 3, addend 1 and scale 10 gives 70.
 */
fun Int.multiplyAddScale(factor: Int, addend: Int, scale: Int): Int = ((this * factor) + addend) * scale

/**
 * The new ObjectRef holds null until its element is set.
 */
inline fun <T> Any?.newObjectRefAfterResult(): Ref.ObjectRef<T> = Ref.ObjectRef()

fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * A null receiver becomes "null" and counts as length 4; "abc" with 2 gives 5.
 */
fun String?.lengthPlusInt(offset: Int): Int = toString().length + offset

fun newBuilderStringIntString(prefix: String?, value: Int, suffix: String?): StringBuilder = StringBuilder().append(prefix).append(value).append(suffix)

/**
 * Shifts by offset, scales, then moves to origin: 5 with offset 1, scale 2, origin 10 gives 18.
 */
fun Float.scaleAndOffset(offset: Float, scale: Float, origin: Float): Float = ((this - offset) * scale) + origin

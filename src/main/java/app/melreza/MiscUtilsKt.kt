package app.melreza

import android.content.res.Resources
import android.view.View
import android.widget.RemoteViews

/**
 * To construct a [v0.n_2] with [Float] value.
 *
 * @param value the target or initial value
 * @param velocity the velocity, 0 by default
 * @param startTime the start time of the animation, [Long.MIN_VALUE] by default
 * @param endTime the end time of the animation, [Long.MIN_VALUE] by default
 */
fun animatableSpec(
    value: Float,
    velocity: Float = 0f,
    startTime: Long = Long.MIN_VALUE,
    endTime: Long = Long.MIN_VALUE
) =
    v0.n_2(v0.y1_2.a_5, value, v0.o_2(velocity), startTime, endTime, false)

/**
 * Packs [start] into the upper and [end] into the lower 32 bits.
 */
fun packTextRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    // The mask keeps end in the low 32 bits, and start >= 0 keeps the sign bit clear. Example:
    // start 2, end 5 gives 0x0000000200000005.
    return (end.toLong() and 4294967295L) or (start.toLong() shl 32)
}

fun coerceRange(range: Long, contentLength: Int): Long {
    val start = (range shr 32).toInt()
    val coercedStart: Int = c1.f_2.c(start, 0, contentLength)
    val coercedEnd: Int = c1.f_2.c(f3.c0_2.c(range), 0, contentLength)
    return if ((coercedStart == start)
        && (coercedEnd == f3.c0_2.c(range))
    ) {
        range
    } else {
        // Both coerced bounds must be non-negative, or packTextRange throws.
        packTextRange(coercedStart, coercedEnd)
    }
}

/**
 * To create a copy of [v0.n_2] with optional [Float] parameters.
 * If not specified, the parameters are copied from the original.
 */
fun v0.n_2<Float, v0.o_2>.copyWith(
    value: Float = this.value,
    velocity: Float = this.c.a,
    startTime: Long = this.d,
    endTime: Long = this.e,
    snap: Boolean = this.f
): v0.n_2<Float, v0.o_2> =
    v0.n_2(a, value, v0.o_2(velocity), startTime, endTime, snap)

fun CharSequence.equalsIgnoreCaseAscii(other: String): Boolean {
    if (this.length != other.length) return false
    if (this === other) return true
    for (i in indices) {
        if (this[i] != other[i]) {
            // If the Char value differs, check for upper/lower case.
            val c1 = this[i].code or (1 shl 5)
            val c2 = other[i].code or (1 shl 5)
            // After folding, only a..z may differ by case. The Char cast turns a negative
            // difference into a large value, so anything outside 0..25 is rejected.
            if ((c1 - 'a'.code).toChar() >= '\u001a' || c1 != c2) return false
        }
    }
    return true
}

/**
 * Returns the index of the first '\n' at or after start, or text.length if there is none. For
 * "ab\ncd" from 0 this gives 2.
 */
fun indexOfNextLine(start: Int, text: String): Int {
    for (i in start until text.length) {
        if (text[i] == '\n') return i
    }
    return text.length
}

/**
 * Returns the index just after the last '\n' before start, or 0 if there is none. For "ab\ncd"
 * from 4 this gives 3.
 */
fun indexOfPrevLine(start: Int, text: String): Int {
    var i = start
    while (i > 0) {
        if (text[i.dec()] == '\n') return i
        i = i.dec()
    }
    return 0
}

/**
 * Makes the ViewStub [viewStubId] inside this [RemoteViews] visible.
 * [layoutId] is set as its layout unless it is [Resources.ID_NULL].
 * [inflatedId] becomes the id of the inflated view; when not given, the next id of [context] is used.
 * Returns the inflated id.
 */
fun RemoteViews.inflateViewStub(
    context: r5.t2_2,
    viewStubId: Int,
    layoutId: Int = Resources.ID_NULL,
    inflatedId: Int? = null
): Int {
    require(viewStubId != View.NO_ID) { "viewStubId must not be View.NO_ID" }
    val myInflatedId = inflatedId ?: context.g.incrementAndGet()
    if (myInflatedId != View.NO_ID) {
        setInt(viewStubId, "setInflatedId", myInflatedId)
    }
    if (layoutId != Resources.ID_NULL) {
        setInt(viewStubId, "setLayoutResource", layoutId)
    }
    // The stub is made visible last, after the id and layout are set, since RemoteViews applies
    // its actions in order.
    setViewVisibility(viewStubId, View.VISIBLE)
    return myInflatedId
}

/**
 * Builds an argument with [builder] and pairs it with [route].
 */
public fun createRoute(route: String, builder: androidx.navigation.c_2.() -> Unit): r6.c_2 {
    val argumentBuilder = androidx.navigation.c_2()
    argumentBuilder.builder()
    val argument = argumentBuilder.a.a()
    return r6.c_2(route, argument)
}

/**
 * Convert ASCII letters to lowercase. Only the "A" to "Z" characters are modified.
 */
fun String.toLowerCaseAscii(): String {
    // The builder is created only at the first uppercase letter, so a string without any is
    // returned as the same instance.
    var result: StringBuilder? = null

    for (index in this.indices) {
        val ch = this[index]
        if ((ch in 'A'..'Z')) {
            result = result ?: StringBuilder(this)
            result[index] = (ch.code or (1 shl 5)).toChar()
        }
    }

    return if (result == null) this else result.toString()
}

/**
 * Convert ASCII letters to uppercase. Only the "a" to "z" characters are modified.
 */
fun String.toUpperCaseAscii(): String {
    var result: StringBuilder? = null

    for (index in this.indices) {
        val ch = this[index]
        if ((ch in 'a'..'z')) {
            result = result ?: StringBuilder(this)
            // Lowercase ASCII letters have bit 5 set, so xor clears it: 'q' (113) becomes 'Q'
            // (81).
            result[index] = (ch.code xor (1 shl 5)).toChar()
        }
    }

    return if (result == null) this else result.toString()
}

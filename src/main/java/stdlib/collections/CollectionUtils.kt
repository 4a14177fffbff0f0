package stdlib.collections

import java.util.Arrays
import java.util.Collections

/**
 * Returns the elements of [array] as an `Array<Any?>`.
 *
 * The array itself is returned only when [isVarargs] is set and it already is an `Array<Any?>`;
 * otherwise a copy is made.
 */
fun <T> copyToArrayOfAny(array: Array<T>, isVarargs: Boolean): Array<Any?> =
    if (isVarargs && array.javaClass == Array<Any?>::class.java)
        /**
         * The caller's array is returned as is, so later writes to it show through.
         */
        array as Array<Any?>
    else
        Arrays.copyOf(array, array.size, Array<Any?>::class.java)


/**
 * Returns an immutable single-element list.
 */
fun <T> listOf(element: T): List<T> =
        Collections.singletonList(element)

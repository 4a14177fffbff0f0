/*
 * Helpers that insert into, copy, or sync lists, either changing the receiver in place or building
 * new lists.
 */
package com.taldera.base.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Inserts newItem just before the first element for which predicate is true, or appends it when
 * nothing matches or the list is empty.
 */
fun <T> MutableList<T>.addSorted(newItem: T, predicate: (T) -> Boolean) {
    if (isEmpty()) {
        add(newItem)
    }

    else {
        val listIterator = listIterator()
        var added = false
        while (listIterator.hasNext()) {
            val currentItem = listIterator.next()
            if(predicate.invoke(currentItem)) {
                listIterator.previous()
                listIterator.add(newItem)
                added = true
                break
            }
        }

        if(!added) {
            add(newItem)
        }
    }
}

fun <E> List<E>.deepCopy() : List<E> {
    // Each non-null element is written to JSON and read back as its runtime class, giving new
    // instances; nulls pass through unchanged.
    return Gson().run { this@deepCopy.map { e -> if (e == null) e else fromJson(toJson(e), e.javaClass) } }
}

/**
 * Appends the members of updated that are missing, then removes any element not in updated; kept
 * elements hold their places.
 */
fun <T> MutableList<T>.updateIntersect(updated : Collection<T>) {
    updated
        .forEach {
            if (!contains(it)) {
                add(it)
            }
        }

    listIterator().apply {
        while (hasNext()) {
            if(!updated.contains(next())) {
                remove()
            }
        }
    }
}

fun <T> List<T>.shallowCopy(): MutableList<T> = ArrayList<T>().apply {
        this@shallowCopy.forEach {
            add(it)
        }
    }

/*
 * Marks a screen that carries a mutable tag of type T.
 */
package com.taldera.base

interface NavigationDestination<T> {
    var currentTag: T
}

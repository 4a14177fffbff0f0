/*
 * Receives the tag that a NavigationFragment reports each time it resumes.
 */
package com.taldera.base

interface NavigationHost<T> {
    fun setCurrentTag(tag: T)
}

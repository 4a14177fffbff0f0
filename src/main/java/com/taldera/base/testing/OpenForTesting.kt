package com.taldera.base.testing

/**
 * Marks a class as open for testing; carries the [OpenClass] meta annotation.
 */
@OpenClass
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenForTesting

package com.taldera.onboarding.testing

/**
 * Meta annotation for test helpers.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenClass

package com.taldera.base.testing

/**
 * Meta-annotation, applicable only to annotation classes.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenClass

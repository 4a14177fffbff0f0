// Stands in for the Mapbox Maps SDK for Android (a map renderer whose native core can't run here).
package com.mapbox.mapboxsdk.plugins.annotation;

/**
 * What an annotation is made from.
 */
public abstract class Options<T extends Annotation> {

    abstract T build(long id);
}

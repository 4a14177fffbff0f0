/*
 * A mutable map that also offers the MapWithDefault lookup.
 */
package stdlib.collections

interface MutableMapWithDefault<K, V> : MutableMap<K, V>, MapWithDefault<K, V> {
    override val map: Map<K, V>
}

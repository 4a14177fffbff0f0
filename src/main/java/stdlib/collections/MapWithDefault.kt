package stdlib.collections

/**
 * A read-only map that can also compute a value for a key it does not contain.
 *
 * @property map gets an underlying map
 */
interface MapWithDefault<K, out V> : Map<K, V> {
    /**
     * Unlike get, yields a value for keys the map lacks.
     */
    fun getWithDefault (key: K): V

    val map: Map<K, V>
}

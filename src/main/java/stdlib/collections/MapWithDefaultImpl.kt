package stdlib.collections

/**
 * Read-only [MapWithDefault] backed by [map] that uses [default] for keys missing from it
 */
class MapWithDefaultImpl <K, V> ( override val map: Map<K, V>, private val default: (K) -> V) :
    MapWithDefault<K, V>,
    Map<K, V> by map
{
    override fun getWithDefault(key: K) =
        map[key].let { result: Any? ->
            if (result == null && !map.containsKey(key))
                default(key)
            else
                @Suppress("UNCHECKED_CAST")
                result as V
        }

    // Equals a plain map holding the same entries.
    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}

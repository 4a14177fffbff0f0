/*
 * A Lazy that computes its value once under a caller-supplied lock, or under the instance itself
 * when none is given. It uses double-checked locking on a volatile field.
 */
package stdlib

import java.io.Serializable
import kotlin.Lazy

/**
 * Lazy that synchronizes on appropriate lock
 */
class SafeLazy<T>(
    initializer: () -> T,
    lockObject: Any?
) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var valueOrMarker: Any? = Uninitialized

    private val lock: Any = lockObject ?: this

    override val value: T
        get() {
            val lValue = valueOrMarker
            if (lValue !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return lValue as T
            }

            return synchronized(lock) {
                val l2Value = valueOrMarker
                if (l2Value !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST")
                    l2Value as T
                } else {
                    // If the initializer throws, the marker stays set, so the next access tries
                    // again.
                    val l3Value = initializer!!()
                    valueOrMarker = l3Value
                    // Dropping the initializer releases whatever it captured once the value is
                    // stored.
                    initializer = null
                    l3Value
                }
            }
        }

    override fun isInitialized(): Boolean = valueOrMarker !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already-computed lazy, which forces initialization first.
     */
    private fun writeReplace(): Any = lazyOf(value)

    private object Uninitialized
}

/*
 * A callback with no arguments that does nothing, for places that need some action.
 */
package app.melmelor.settings.listeners

object NoOpAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}

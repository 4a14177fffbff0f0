/*
 * A no-op Boolean callback for wherever a result handler is required.
 */
package settings.callbacks

object EmptyBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}

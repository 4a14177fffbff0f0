/*
 * Wraps a Kotlin function so code that expects a Runnable can invoke it.
 */
package app.session.commands

class InvokeRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}

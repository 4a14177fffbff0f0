/*
 * Dismiss callback that clears the frequency-selection flag, so later slot updates open no sheet.
 */
package app.conversation.callbacks

class ClearPendingSheetFlag(val owner: PendingSheetObserver) : () -> Unit {
    override fun invoke() {
        owner.fragment.isSelectingFrequency = false
    }
}

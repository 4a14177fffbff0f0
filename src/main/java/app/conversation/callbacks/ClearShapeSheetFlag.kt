/*
 * Dismiss callback that clears the shape-selection flag, so ShapeSheetObserver stops opening new
 * sheets.
 */
package app.conversation.callbacks

class ClearShapeSheetFlag(val owner: ShapeSheetObserver) : () -> Unit {
    override fun invoke() {
        owner.fragment.isSelectingShape = false
    }
}

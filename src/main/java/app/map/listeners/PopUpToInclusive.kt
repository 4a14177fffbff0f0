/*
 * Marks a popUpTo as inclusive, so the target destination is also removed from the back stack.
 */
package app.map.listeners

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

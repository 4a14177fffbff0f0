/*
 * Builds speed-dial action items in one style: a themed gray button background, a white label on
 * black. The function form lets the factory be passed wherever an id, icon and label triple is
 * turned into an item.
 */
package app.conversation.callbacks

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.taldera.map.R
import com.taldera.melmelor.conversation.view.fragment.ConversationListFragment
import com.leinardi.android.speeddial.SpeedDialActionItem

class SpeedDialItemFactory(
    val listFragment: ConversationListFragment
) : (Int, Int, Int) -> SpeedDialActionItem {
    /**
     * The background color is read from the fragment's resources, so the fragment must be attached
     * when an item is built. Without a context, the color is resolved with a null theme.
     */
    fun createSpeedDialItem(
        @IdRes id: Int,
        @DrawableRes drawableRes: Int,
        @StringRes labelRes: Int
    ): SpeedDialActionItem = SpeedDialActionItem.Builder(id, drawableRes)
        .setFabBackgroundColor(
            ResourcesCompat.getColor(
                listFragment.resources,
                R.color.gray50,
                listFragment.context?.theme
            )
        )
        .setLabel(labelRes)
        .setLabelColor(Color.WHITE)
        .setLabelBackgroundColor(Color.BLACK)
        .create()

    /**
     * Forwards id, icon and label in that order.
     */
    override fun invoke(@IdRes id: Int, @DrawableRes iconRes: Int, @StringRes labelRes: Int) =
        createSpeedDialItem(id, iconRes, labelRes)
}

package com.taldera.melmelor.faq.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldera.base.views.expandablerecyclerviewkt.viewholders.GroupViewHolder
import com.taldera.melmelor.R

/**
 * A class that describes the view for parent of a category {@link RecyclerView} item list. This
 * view contains a {@link TextView } for the name of the category and an {@link ImageView} for
 * an arrow icon to exhibit the collapsed/expanded state of the parent item.
 */
class FAQCategoryViewHolder(private val listItemView: View) : GroupViewHolder(listItemView) {

    /**
     * A [TextView] that displays the category title
     */
    var tv_category: TextView = listItemView.findViewById(R.id.tv_category)
    /**
     * An [ImageView] arrow that rotates to exhibit the expanded/collapsed state
     */
    var ic_arrow: ImageView = listItemView.findViewById(R.id.iv_arrow)
    /**
     * The expanded/collapsed state of this parent item
     */
    var expanded: Boolean = false

    /**
     * Rotates the [ImageView] by 180 degrees. Also registers this view holder's
     * state as expanded.
     */
    override fun expand() {
        // The guard makes repeated expand calls no-ops, so a running animation is not restarted.
        // Rotation is absolute: 180° always means expanded.
        if (!expanded) {
            ic_arrow.animate().rotation(180f).setDuration(250).start()
            // The flag is set as soon as the 250 ms animation starts, not when it finishes.
            expanded = true
        }
    }

    /**
     * Rotates the [ImageView] back to its initial position to represent a collapsed state. Also
     * registers this view holder's state as collapsed.
     */
    override fun collapse() {
        // Rotating back to 0° returns the arrow to its initial, collapsed orientation.
        if (expanded) {
            ic_arrow.animate().rotation(0f).setDuration(250).start()
            expanded = false
        }
    }

}

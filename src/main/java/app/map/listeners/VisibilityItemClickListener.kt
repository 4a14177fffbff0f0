package app.map.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.taldera.base.map.utils.MapSettings
import com.taldera.map.ui.MapSettingFragment
import com.taldera.map.viewmodel.VisibilitySetting

import kotlin.jvm.internal.Ref

/**
 * Row 0 is taken to be the EVERYTHING entry; settings and list rows share the same indices.
 */
class VisibilityItemClickListener(
    val listView: ListView,
    val suppressCascade: Ref.BooleanRef,
    names: Array<String?>,
    checkedStates: BooleanArray,
    val settings: List<VisibilitySetting>,
    val userChanged: Ref.BooleanRef,
    parent: MapSettingFragment.VisibilityDialogHandler
) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list has already applied the click, so this is the new checked state.
        val checked = listView.isItemChecked(position)
        val state = settings[position].mapVisibilityState
        settings[position].isVisible = checked
        // Record that the user changed something
        userChanged.element = true

        if (state == MapSettings.MapVisibilityState.EVERYTHING) {
            // Process parent toggle, and either check or uncheck the children
            if (!suppressCascade.element) {
                for (itemIndex in 1 until listView.count) {

                    // Only children whose checked state differs from the parent's are clicked.
                    if (checked && listView.isItemChecked(itemIndex)) continue
                    if (!checked && !listView.isItemChecked(itemIndex)) continue

                    // Toggle the item
                    listView.performItemClick(listView, itemIndex, 0)

                    // Force the internal checked setting to match the parent
                    settings[itemIndex].isVisible = checked
                }
            }
            else suppressCascade.element = false
        } else {
            // Process child toggle and only check parent if all children are checked
            var childrenChecked = 0
            for (setting in settings) {
                if (setting.mapVisibilityState == MapSettings.MapVisibilityState.EVERYTHING || !setting.isVisible) continue
                childrenChecked++
            }

            // settings.size - 1 is the child count, e.g. with 4 settings, 3 visible children
            // re-check the parent and fewer uncheck it.
            if (childrenChecked < (settings.size - 1) && listView.isItemChecked(0)) {

                // Uncheck the parent without cascading (only once)
                suppressCascade.element = true
                settings[0].isVisible = false
                // This click re-enters the listener; suppressCascade makes the parent branch skip
                // its cascade once and then clear the flag.
                listView.performItemClick(listView, 0, 0)
            } else if (childrenChecked == (settings.size - 1) && !listView.isItemChecked(0)) {

                // Check the parent
                settings[0].isVisible = true
                listView.performItemClick(listView, 0, 0)
            }
        }
    }
}

/*
 * Labels each tab by resolving the title resource of the matching adapter entry through the
 * fragment.
 */
package app.broadcastkey.ui.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldera.melmelor.broadcastKey.view.share.ValidateAcquiredKeyFragment
import com.taldera.melmelor.settings.view.encryption.adapter.ValidateKeyTabsAdapter

internal class ValidateKeyTabConfigurator(
    private val fragment: ValidateAcquiredKeyFragment,
    private val adapter: ValidateKeyTabsAdapter
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes adapter.tabs directly, so the mediator's tab count must not exceed
        // that list's size.
        tab.text = fragment.getString(adapter.tabs[position].title)
    }
}

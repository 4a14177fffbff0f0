/*
 * Maps each side drawer selection to a screen or an action. Most items navigate with
 * navigateIfNotInFront and then close the drawer. Emergency and feedback call activity methods and
 * also close it. The location sharing and pair items leave the drawer open. Unknown ids do
 * nothing.
 */
package app.home.callbacks

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.extensions.navigateIfNotInFront
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R

class DrawerItemListener(private val activity: HomeActivity) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each branch's result, including the empty else, is dropped by let, so the method returns
        // true for every item and the selection counts as handled.
        return when (item.itemId) {
            // Unlike the other items, maps passes both the graph id and the map fragment id.
            R.id.item_maps -> activity.navController.navigateIfNotInFront(
                com.taldera.map.R.id.map_graph,
                com.taldera.base.R.id.mapFragment
            ).also {
                activity.closeDrawer()
            }
            R.id.item_settings -> activity.navController.navigateIfNotInFront(R.id.settingFragment).also { activity.closeDrawer() }
            R.id.item_encryption -> activity.navController.navigateIfNotInFront(R.id.encryption_setting_graph).also { activity.closeDrawer() }
            R.id.item_frequency -> activity.navController.navigateIfNotInFront(R.id.frequencyListSettingFragment).also { activity.closeDrawer() }
            R.id.item_contacts -> activity.navController.navigateIfNotInFront(R.id.contacts_navigation).also { activity.closeDrawer() }
            R.id.item_faq -> activity.navController.navigateIfNotInFront(R.id.FAQFragment).also { activity.closeDrawer() }
            R.id.item_chats -> activity.navController.navigateIfNotInFront(R.id.chatListFragment).also { activity.closeDrawer() }
            R.id.item_emergency -> activity.navigateToEmergencyChat().also { activity.closeDrawer() }
            R.id.item_feedback -> activity.sendFeedback().also { activity.closeDrawer() }
            // Marks the request as coming from the side bar and passes BROADCAST as the
            // conversation type.
            R.id.item_automatic_location_sharing -> activity.automaticLocationViewModel
                .navigateToPliPageIfNoOtherPliTypeEnabled(isNavigateFromSideBar = true, currentConversationType = ConversationType.BROADCAST)
            R.id.item_pair -> activity.connectionViewModel.pairOrDisconnect()
            else -> {}
        }.let { true }
    }
}

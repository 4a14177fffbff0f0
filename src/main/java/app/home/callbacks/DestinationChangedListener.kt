/*
 * On each destination change, hides the main app bar on the map fragment, shows it everywhere
 * else, then asks the activity to set up its toolbar again.
 */
package app.home.callbacks

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.appbar.AppBarLayout
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R

class DestinationChangedListener(private val activity: HomeActivity) : NavController.OnDestinationChangedListener{

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The safe call skips the visibility change when the layout is not found.
        activity.findViewById<AppBarLayout>(R.id.mainAppBarLayout)?.visibility =
            if (destination.id == com.taldera.base.R.id.mapFragment) View.GONE else View.VISIBLE

        activity.setupToolbar()
    }
}

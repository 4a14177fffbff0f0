/*
 * Navigation options that reuse an existing top destination and clear the back stack up to and
 * including mapRouter.
 */
package app.map.listeners

import androidx.navigation.NavOptionsBuilder

import com.taldera.map.R

object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.popUpTo(R.id.mapRouter, PopUpToInclusive)
    }
}

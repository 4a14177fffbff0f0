package com.taldera.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.map.listeners.SingleTopNavOptions

/**
 * MapRouter is the Fragment shell meant to contain the Map Fragment related features
 */
class MapRouter : Fragment() {
    /**
     * Lazy so the NavController is looked up only on first use in onCreate, once the fragment is
     * attached.
     */
    private val navControllerLazy = lazy { findNavController() }

    private var startDestination: MapStartDestination = MapStartDestination.DEFAULT

    companion object {
        const val KEY_DESTINATION = "KEY_DESTINATION"

        /**
         * Builds the arguments for this fragment: the optional [args] plus the [startDestination]
         * to navigate to when the router is created
         */
        fun setDestinationWithArgs(
            args: Bundle? = null,
            startDestination: MapStartDestination = MapStartDestination.DEFAULT
        ): Bundle {
            val bundle = Bundle()

            // The args are copied first, so a KEY_DESTINATION inside args is overwritten by
            // startDestination.
            args?.run { bundle.putAll(this) }

            // onCreate reads the start destination from KEY_DESTINATION
            bundle.putSerializable(KEY_DESTINATION, startDestination)

            return bundle
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Take the start destination out of the provided arguments and remove its key
        arguments?.run {
            if (this.containsKey(KEY_DESTINATION)) {
                // A null or non-MapStartDestination value here throws on the cast. Without the
                // key, DEFAULT is kept.
                startDestination = arguments?.getSerializable(KEY_DESTINATION) as MapStartDestination

                // Removed so the destination receives only the caller's own arguments.
                arguments?.remove(KEY_DESTINATION)
            }
        }

        // launchSingleTop keeps a second copy from stacking when the destination is already on
        // top; the view-less router is popped so Back leaves the map.
        navControllerLazy.value.navigate(
            startDestination.destinationId,
            arguments,
            navOptions(SingleTopNavOptions)
        )
    }

    /**
     * The router has no UI of its own and only forwards to the start destination.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null
}

/*
 * Holds the two navigation arguments for the automatic location sharing screen and converts them
 * to and from a Bundle under the keys "conversationGid" and "conversationType". toBundle always
 * writes both keys. fromBundle reads each key that is present and otherwise uses the constructor
 * defaults, so a round trip keeps both values.
 */
package com.taldera.melmelor.settings.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class AutomaticLocationSharingFragmentArgs(
    val conversationGid: Long = 1111111111L,
    val conversationType: Int = 2
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("conversationGid", this.conversationGid)
        result.putInt("conversationType", this.conversationType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutomaticLocationSharingFragmentArgs {
            // This lets the bundle unparcel its contents with this class's class loader.
            bundle.classLoader = AutomaticLocationSharingFragmentArgs::class.java.classLoader
            val __conversationGid : Long
            if (bundle.containsKey("conversationGid")) {
                __conversationGid = bundle.getLong("conversationGid")
            } else {
                // A missing key falls back to the value the constructor uses by default, and the
                // two must stay equal.
                __conversationGid = 1111111111
            }
            val __conversationType : Int
            if (bundle.containsKey("conversationType")) {
                __conversationType = bundle.getInt("conversationType")
            } else {
                __conversationType = 2
            }
            return AutomaticLocationSharingFragmentArgs(__conversationGid, __conversationType)
        }
    }
}

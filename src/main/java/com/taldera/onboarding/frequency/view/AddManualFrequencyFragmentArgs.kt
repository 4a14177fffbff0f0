/*
 * Holds the one string argument for the manual frequency screen, written to and read from a Bundle
 * under the key "origin".
 */
package com.taldera.onboarding.frequency.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddManualFrequencyFragmentArgs(
    val origin: String = "from_setting"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddManualFrequencyFragmentArgs {
            bundle.classLoader = AddManualFrequencyFragmentArgs::class.java.classLoader
            return AddManualFrequencyFragmentArgs(
                if (bundle.containsKey("origin")) {
                    bundle.getString("origin")
                        ?: throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                } else "from_setting"
            )
        }
    }
}

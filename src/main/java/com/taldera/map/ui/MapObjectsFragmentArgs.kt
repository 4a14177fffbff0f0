/*
 * Wraps the required EntryPoint navigation argument and moves it to and from a Bundle under the
 * key "entryPointArg". toBundle picks the Bundle method from the enum's type, and fromBundle reads
 * the value back and checks it.
 */
package com.taldera.map.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class MapObjectsFragmentArgs(
    val entryPointArg: MapObjectsFragment.EntryPoint
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // Parcelable is checked before Serializable; EntryPoint is an enum and so Serializable,
        // which makes putSerializable the branch that runs.
        if (Parcelable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java)) {
            __outBundle.putParcelable("entryPointArg", this.entryPointArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java)) {
            __outBundle.putSerializable("entryPointArg", this.entryPointArg as Serializable)
        } else {
            throw UnsupportedOperationException(
                MapObjectsFragment.EntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): MapObjectsFragmentArgs {
            // Setting the class loader lets the Bundle resolve the app's enum class when the
            // stored value is deserialized.
            __bundle.setClassLoader(MapObjectsFragmentArgs::class.java.classLoader)
            val __arg_entryPointArg : MapObjectsFragment.EntryPoint?
            if (__bundle.containsKey("entryPointArg")) {
                if (Parcelable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java) ||
                    Serializable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java)) {
                    __arg_entryPointArg =
                        __bundle.get("entryPointArg") as MapObjectsFragment.EntryPoint?
                } else {
                    throw UnsupportedOperationException(
                        MapObjectsFragment.EntryPoint::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but maps to null is rejected just like a missing key, so
                // the constructor always receives a non-null value.
                if (__arg_entryPointArg == null) {
                    throw IllegalArgumentException(
                        "Argument \"entryPointArg\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"entryPointArg\" is missing and does not have an android:defaultValue"
                )
            }
            return MapObjectsFragmentArgs(__arg_entryPointArg)
        }
    }
}

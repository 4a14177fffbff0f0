/*
 * Carries the success screen's entry mode through navigation. toBundle writes it under the
 * "entryMode" key, and fromBundle reads it back, giving Normal when the key is absent. Both pick
 * the Bundle call by checking at runtime whether ValidationEntryMode is Parcelable or
 * Serializable.
 */
package com.taldera.melmelor.broadcastKey.view.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class KeyValidationSuccessFragmentArgs(
    val entryMode: ValidationEntryMode = ValidationEntryMode.Normal
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored with
        // putParcelable; if it implements neither, the returned bundle has no entryMode key.
        if (Parcelable::class.java.isAssignableFrom(ValidationEntryMode::class.java)) {
            result.putParcelable("entryMode", this.entryMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValidationEntryMode::class.java)) {
            result.putSerializable("entryMode", this.entryMode as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KeyValidationSuccessFragmentArgs {
            // The class loader is set before any read so that the stored value can be rebuilt as
            // ValidationEntryMode.
            bundle.classLoader = KeyValidationSuccessFragmentArgs::class.java.classLoader
            val __entryMode : ValidationEntryMode?
            if (bundle.containsKey("entryMode")) {
                if (Parcelable::class.java.isAssignableFrom(ValidationEntryMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(ValidationEntryMode::class.java)) {
                    __entryMode = bundle.get("entryMode") as ValidationEntryMode?
                    if (__entryMode == null) {
                        throw IllegalArgumentException("Argument \"entryMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ValidationEntryMode::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __entryMode = ValidationEntryMode.Normal
            }
            return KeyValidationSuccessFragmentArgs(__entryMode)
        }
    }
}

/*
 * Carries the single required Group argument of GroupManagementFragment to and from a Bundle under
 * the key "groupArg". toBundle checks at runtime whether Group implements Parcelable or
 * Serializable and stores the value in that form. fromBundle reads the value back and throws if
 * the key is missing, the value is null, or Group implements neither interface.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.conversation.models.Group
import java.io.Serializable

data class GroupManagementFragmentArgs(val groupArg: Group) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Group implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Group::class.java)) {
            result.putParcelable("groupArg", this.groupArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Group::class.java)) {
            result.putSerializable("groupArg", this.groupArg as Serializable)
        } else {
            throw UnsupportedOperationException(Group::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupManagementFragmentArgs {
            // Setting this class loader lets the bundle unmarshal the app's Group class when it is
            // read.
            bundle.classLoader = GroupManagementFragmentArgs::class.java.classLoader
            val __groupArg : Group?
            if (bundle.containsKey("groupArg")) {
                if (Parcelable::class.java.isAssignableFrom(Group::class.java) ||
                        Serializable::class.java.isAssignableFrom(Group::class.java)) {
                    // bundle.get returns whichever form was stored, and casting to the nullable
                    // type lets a null value reach the explicit check below.
                    __groupArg = bundle.get("groupArg") as Group?
                } else {
                    throw UnsupportedOperationException(Group::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__groupArg == null) {
                    throw IllegalArgumentException("Argument \"groupArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"groupArg\" is missing and does not have an android:defaultValue")
            }
            return GroupManagementFragmentArgs(__groupArg)
        }
    }
}

/*
 * Carries the one required navigation argument, a MeshNode under "contactArg", to and from a
 * Bundle. toBundle stores it as Parcelable when MeshNode implements that interface, and otherwise
 * as Serializable. fromBundle reads it back and rejects a missing key, a null value or a type that
 * is neither.
 */
package com.taldera.contact.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.taldera.base.contact.model.MeshNode
import java.io.Serializable

/**
 * Nav args for edit contact screen
 */
data class EditContactFragmentArgs(
    val contactArg: MeshNode
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MeshNode::class.java)) {
            result.putParcelable("contactArg", this.contactArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeshNode::class.java)) {
            result.putSerializable("contactArg", this.contactArg as Serializable)
        } else {
            throw UnsupportedOperationException(MeshNode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditContactFragmentArgs {
            // This class's loader is set so the stored MeshNode can be rebuilt when the bundle is
            // unparcelled.
            bundle.classLoader = EditContactFragmentArgs::class.java.classLoader
            val __contactArg : MeshNode?
            if (bundle.containsKey("contactArg")) {
                if (Parcelable::class.java.isAssignableFrom(MeshNode::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeshNode::class.java)) {
                    __contactArg = bundle.get("contactArg") as MeshNode?
                } else {
                    throw UnsupportedOperationException(MeshNode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because contactArg is
                // non-null.
                if (__contactArg == null) {
                    throw IllegalArgumentException("Argument \"contactArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactArg\" is missing and does not have an android:defaultValue")
            }
            return EditContactFragmentArgs(__contactArg)
        }
    }
}

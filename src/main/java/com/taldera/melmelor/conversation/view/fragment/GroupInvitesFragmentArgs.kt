/*
 * Converts the invites screen's arguments to and from a Bundle under the key "contactsArgs", which
 * GroupCreationFragmentDirections also uses. fromBundle throws IllegalArgumentException when the
 * key is absent or holds null, so the array is never null.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.taldera.base.contact.model.MeshNode

data class GroupInvitesFragmentArgs(
  val contactsArgs: Array<MeshNode>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("contactsArgs", this.contactsArgs)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupInvitesFragmentArgs {
      // Sets the app's class loader so the Bundle can unmarshal the MeshNode parcelables.
      bundle.setClassLoader(GroupInvitesFragmentArgs::class.java.classLoader)
      val __contacts : Array<MeshNode>?
      if (bundle.containsKey("contactsArgs")) {
        val contacts = bundle.getParcelableArray("contactsArgs")
        if (contacts != null) {
          // getParcelableArray returns Array<Parcelable>, so each element is cast into a new typed
          // array. An element of another type throws ClassCastException.
          __contacts = contacts.map { it as MeshNode }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"contactsArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactsArgs\" is missing and does not have an android:defaultValue")
      }
      return GroupInvitesFragmentArgs(__contacts)
    }
  }
}

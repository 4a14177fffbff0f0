/*
 * Builds the navigation action that carries the contacts chosen on the group-creation screen to
 * the invites screen. The companion factory wraps the array in a NavDirections whose action id
 * selects the destination and whose bundle stores the array under "contactsArgs".
 * GroupInvitesFragmentArgs.fromBundle reads the array back under that same key.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldera.base.contact.model.MeshNode
import com.taldera.melmelor.R
import java.util.Arrays

class GroupCreationFragmentDirections {

    class ActionGroupCreationFragmentToGroupInvitesFragment(public val contactsArgs: Array<MeshNode>) : NavDirections {
        public override fun getActionId(): Int =
            R.id.action_groupCreationFragment_to_groupInvitesFragment

        public override fun getArguments(): Bundle {
                val result = Bundle()
                // The key must match the one fromBundle reads, and putParcelableArray requires
                // MeshNode to be Parcelable.
                result.putParcelableArray("contactsArgs", this.contactsArgs)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGroupCreationFragmentToGroupInvitesFragment) {
                return false
            }
            // Arrays are compared by reference here
            if (this.contactsArgs != other.contactsArgs) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            // Hashes the array's contents, so two different arrays holding equal nodes hash alike.
            return Arrays.hashCode(contactsArgs)
        }

        public override fun toString(): String =
                "ActionGroupCreationFragmentToGroupInvitesFragment(contactsArgs=${Arrays.toString(contactsArgs)})"
    }

    companion object {
        fun actionGroupCreationFragmentToGroupInvitesFragment(contactsArgs: Array<MeshNode>): NavDirections = ActionGroupCreationFragmentToGroupInvitesFragment(contactsArgs)
    }
}

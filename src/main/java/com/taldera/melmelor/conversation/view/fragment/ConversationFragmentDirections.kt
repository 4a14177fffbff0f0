/*
 * Builds the navigation actions that lead away from the chat screen. Each factory in the companion
 * returns a NavDirections pairing an action id with an argument Bundle. Actions that take
 * arguments use data classes whose getArguments writes each field under a fixed string key. Object
 * arguments are stored as Parcelable or Serializable, depending on which interface the declared
 * class implements.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.taldera.base.conversation.models.Group
import com.taldera.map.ui.MapObjectsFragment
import com.taldera.melmelor.R

import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class ConversationFragmentDirections private constructor() {
    companion object {
        /**
         * Takes no arguments, so the destination receives the action id with an empty bundle.
         */
        fun actionChatFragmentToChatContactDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_chatFragment_to_chatContactDetailsFragment)

        /**
         * When called with no arguments, the defaults flow through unchanged: the bundle then
         * holds conversationGid 1111111111 and conversationType 2.
         */
        fun actionChatFragmentToAutomaticLocationFragment(
            conversationGid: Long = 1111111111L,
            conversationType: Int = 2
        ): NavDirections =
            ActionChatFragmentToAutomaticLocationFragment(conversationGid, conversationType)

        fun actionChatFragmentToGroupManagementFragment(groupArg: Group): NavDirections =
            ActionChatFragmentToGroupManagementFragment(groupArg)

        fun actionChatFragmentToMapObjectsFragment(entryPointArg: MapObjectsFragment.EntryPoint): NavDirections =
            ActionChatFragmentToMapObjectsFragment(entryPointArg)
    }

    data class ActionChatFragmentToAutomaticLocationFragment(
        val conversationGid: Long = 1111111111L,
        val conversationType: Int = 2
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_chatFragment_to_automaticLocationFragment

        /**
         * Writes a new bundle on each call, with the long and int stored under keys named after
         * the properties.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("conversationGid", this.conversationGid)
            result.putInt("conversationType", this.conversationType)
            return result
        }
    }

    data class ActionChatFragmentToGroupManagementFragment(
        val groupArg: Group
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_chatFragment_to_groupManagementFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The test runs on the declared class Group, not on the runtime object. Parcelable is
            // checked first, so a class implementing both interfaces is stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Group::class.java)) {
                val s = groupArg as Parcelable
                result.putParcelable("groupArg", s)
            } else if (Serializable::class.java.isAssignableFrom(Group::class.java)) {
                val s = groupArg as Serializable
                result.putSerializable("groupArg", s)
            } else {
                // When Group implements neither interface, getArguments throws instead of
                // returning a bundle that lacks groupArg.
                throw UnsupportedOperationException(Group::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class ActionChatFragmentToMapObjectsFragment(
        val entryPointArg: MapObjectsFragment.EntryPoint
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_chatFragment_to_mapObjectsFragment

        /**
         * Follows the same order as the group action: Parcelable before Serializable, checked on
         * the declared EntryPoint class, with the value stored under the key "entryPointArg".
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java)) {
                val s = entryPointArg as Parcelable
                result.putParcelable("entryPointArg", s)
            } else if (Serializable::class.java.isAssignableFrom(MapObjectsFragment.EntryPoint::class.java)) {
                val s = entryPointArg as Serializable
                result.putSerializable("entryPointArg", s)
            } else {
                // Throws UnsupportedOperationException when EntryPoint implements neither
                // interface, so no bundle is produced.
                throw UnsupportedOperationException(MapObjectsFragment.EntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}

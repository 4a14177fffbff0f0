/*
 * Builds the navigation requests that leave the conversation list screen. Every factory but one
 * wraps a bare action id in ActionOnlyNavDirections, which carries no arguments. The
 * automatic-location action instead uses a private data class that packs a conversation gid and
 * type into a Bundle. The constructor is private, so callers use the companion functions and hand
 * the result to a NavController.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class ConversationListFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same gid and type compare equal.
   */
  private data class ActionChatListFragmentToAutomaticLocationFragment(
    val conversationGid: Long = 1111111111L,
    val conversationType: Int = 2
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_chatListFragment_to_automaticLocationFragment

    /**
     * A new Bundle is built on each call, so changing a returned bundle does not affect this
     * object or later calls. The keys are the names the destination must use to read the values
     * back.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("conversationGid", this.conversationGid)
      result.putInt("conversationType", this.conversationType)
      return result
    }
  }

  companion object {
    fun actionChatListFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_settingFragment)

    fun actionChatListFragmentToFAQFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_FAQFragment)

    fun actionChatListFragmentToMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_mapFragment)

    fun actionChatListFragmentToFrequencyListSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_frequencyListSettingFragment)

    fun actionChatListFragmentToMapGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_map_graph)

    fun actionChatListFragmentToGroupCreationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_groupCreationFragment)

    fun actionChatListFragmentToChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_chatFragment)

    fun actionChatListFragmentToEncryptionSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_encryptionSettingFragment)

    fun actionChatListFragmentToFirmwareUpateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_firmwareUpateFragment)

    fun actionChatListFragmentToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_contactsFragment)

    /**
     * The defaults repeat those of the data class. For example, calling this with only
     * conversationType = 1 gives a bundle holding conversationGid 1111111111 and conversationType
     * 1.
     */
    fun actionChatListFragmentToAutomaticLocationFragment(
      conversationGid: Long = 1111111111,
      conversationType: Int = 2
    ): NavDirections =
        ActionChatListFragmentToAutomaticLocationFragment(conversationGid, conversationType)

    fun actionChatListFragmentToStartPrivateChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatListFragment_to_startPrivateChatFragment)
  }
}

/*
 * Supplies a typed NavDirections for the action from this screen to the chat screen. The private
 * constructor leaves the companion factory as the only entry point.
 */
package com.taldera.melmelor.conversation.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class StartPrivateChatFragmentDirections private constructor() {
    companion object {
        
        fun actionStartPrivateChatFragmentToChatFragment(): NavDirections = 
                ActionOnlyNavDirections(R.id.action_startPrivateChatFragment_to_chatFragment)
    }
}

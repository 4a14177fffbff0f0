/*
 * Exposes one argument-free navigation action, from the chat contact-details screen to the chat
 * edit-contact screen; the private constructor leaves only the companion usable.
 */
package com.taldera.contact.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class ContactDetailsFragmentDirections private constructor() {
  companion object {
    fun actionChatContactDetailsFragmentToChatEditContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatContactDetailsFragment_to_chatEditContactFragment)
  }
}

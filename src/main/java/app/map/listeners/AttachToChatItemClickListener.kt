/*
 * Handles a tap in the attach-to-chat list and stores the tapped item in the shared
 * selectedItemRef, which SendMapObjectClickListener reads when the positive button is pressed.
 * Tapping a conversation marks the row selected and enables that button. Tapping any other item
 * type closes the dialog and goes straight to starting a private conversation about the fragment's
 * map object.
 */
package app.map.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import com.taldera.base.conversation.data.MapObjectMode
import com.taldera.base.navigation.DeepNavigation
import com.taldera.map.models.AttachToChatItem
import com.taldera.map.models.AttachToChatItemType
import com.taldera.map.ui.MapObjectDetailsFragment
import com.taldera.map.viewmodel.DetailSettingDialog
import com.taldera.map.viewmodel.ShowAttachToChatDialog

import kotlin.jvm.internal.Ref

class AttachToChatItemClickListener(val selectedItemRef: Ref.ObjectRef<AttachToChatItem?>, val dialog: AlertDialog, val parent: MapObjectDetailsFragment.DialogObserver, val settingDialog: DetailSettingDialog): AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // settingDialog must be a ShowAttachToChatDialog, because its list is indexed by the
        // tapped row position.
        selectedItemRef.element = (settingDialog as ShowAttachToChatDialog).attachToChatList[position]
        selectedItemRef.element?.let {
            if (it.attachToChatItemType == AttachToChatItemType.CONVERSATION) {
                view!!.isSelected = true
                val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                // The button is enabled only here, so sending is possible only after a
                // conversation has been picked.
                positiveButton.isEnabled = true
            }
            else {
                // If the fragment has no map object, nothing happens and the dialog stays open.
                parent.fragment.mapObject?.let { mapObject ->
                    selectedItemRef.element?.let {
                        dialog.dismiss()
                        val action = MapObjectMode(mapObject = mapObject)
                        parent.fragment.findNavController().navigate(parent.fragment.deepNavigation.linkFor(DeepNavigation.DeepDestination.START_PRIVATE_CONVERSATION, action))
                    }
                }
            }
        }
    }
}

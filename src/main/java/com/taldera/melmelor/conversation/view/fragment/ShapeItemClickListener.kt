/*
 * Handles a tap on a shape in the attach sheet: it sends the shape as a map-object message from
 * the fragment that owns the setup, then closes the dialog.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.app.Dialog
import android.view.View

import com.taldera.base.bindingAdapter.OnItemClickListener
import com.taldera.map.models.MapObjectItem

import app.conversation.callbacks.ShapeListSetup

class ShapeItemClickListener(private val setup: ShapeListSetup, private val dialog: Dialog) : OnItemClickListener<MapObjectItem> {

    // Shape bottom sheet click
    override fun onClick(view: View, data: MapObjectItem): Boolean {
        // Items without a map object leave the dialog open and send nothing, yet the click is
        // still reported as handled.
        data.mapObject?.let { mapObject ->
            val fragment = setup.owner.fragment

            fragment.outgoingMessagesViewModel.sendMapObjectMessage(mapObject)
            dialog.dismiss()
        }
        return true
    }
}

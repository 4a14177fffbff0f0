/*
 * Shows a bottom-sheet dialog with a title and a list whose contents the caller supplies. The
 * secondary constructor stores the title and two callbacks. onCreateDialog inflates the layout,
 * sets the title, and hands the dialog and its RecyclerView to the prepare callback. onDismiss
 * runs the optional dismiss callback after the framework's own dismissal handling.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taldera.melmelor.R

class BottomItemListSheet() : BottomSheetDialogFragment() {

    private var title: String = ""
    private var prepareList: ((Dialog, RecyclerView) -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    /**
     * Stores the title and callbacks in fields; a sheet built with the no-argument constructor has
     * an empty title and null callbacks, so its list is never prepared and dismissal runs nothing
     * extra.
     */
    constructor(
        title: String = "Tap To Send",
        onPrepareList: (Dialog, RecyclerView) -> Unit,
        onDismiss: (() -> Unit)? = null
    ) : this() {
        this.title = title
        prepareList = onPrepareList
        dismissAction = onDismiss
    }

    companion object {
        const val TAG = "BottomItemListSheet"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.dialog_bottom_list_item_sheet, null)

        contentView.findViewById<TextView>(R.id.bottomSheetTextView).text = title
        dialog.setContentView(contentView)

        // The RecyclerView is looked up through the dialog only after setContentView, so the
        // inflated layout is already attached when the prepare callback receives it.
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.bottomItemRecyclerView)
        prepareList?.let { it(dialog, recyclerView) }

        return dialog
    }

    /**
     * Skips showing when a fragment with the same tag is registered; showNow commits
     * synchronously, so an immediate second call already finds the first sheet and does nothing.
     */
    fun showOnce(fragmentManager: FragmentManager, tag: String) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            showNow(fragmentManager, tag)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.let { it() }
    }
}

/*
 * Lists group members, one row per MeshNode, with a name and buttons that forward private chat,
 * member info and invitation resend requests to a GroupMemberActionListener. The invitation status
 * area appears only when userCreatedGroup is true. In that case the member's groupAckStatus picks
 * the status icon, starts the sending animation and decides whether the status button can be
 * tapped. updateContacts swaps the list and redraws every row.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.contact.model.GroupAckStatus
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.callSignOrGid
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.item_group_member.view.*

/**
 * Contact Adapter to be used in RecyclerViews to represent group member information.
 */
class GroupMemberAdapter(
        val userCreatedGroup : Boolean,
        var contacts: List<MeshNode>,
        val listener: GroupMemberActionListener)
    : RecyclerView.Adapter<GroupMemberAdapter.GroupMemberViewHolder>() {

    override fun getItemCount(): Int = contacts.size

    // Replaces the list reference and rebinds every visible row, since no per-item change is
    // computed.
    fun updateContacts(contacts: List<MeshNode>) {
        this.contacts = contacts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder {
        return GroupMemberViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_group_member,
                parent,
                false
            ),
            listener
        )
    }

    override fun onBindViewHolder(holder: GroupMemberViewHolder, position: Int) {
        holder.bind(userCreatedGroup, contacts[position])
    }

    /**
     * Group Member ViewHolder to be used in RecyclerViews to represent group member information.
     */
    class GroupMemberViewHolder(
            view: View,
            val listener: GroupMemberActionListener
    )
        : RecyclerView.ViewHolder(view) {

        fun bind(userCreatedGroup: Boolean, contact: MeshNode) = with(itemView) {
            nameTextView.text = contact.callSignOrGid()

            // The contact is captured at bind time, so a resend fires only if this row was bound
            // as NOT_REQUESTED or NOT_VERIFIED, and other states are ignored even if the button is
            // enabled.
            statusErrorButton.setOnClickListener {
                when(contact.groupAckStatus ){
                    GroupAckStatus.NOT_REQUESTED,
                    GroupAckStatus.NOT_VERIFIED -> listener.onResendInvitation(contact)
                    else -> {
                        //do nothing
                    }
                }
            }
            privateMsgBtn.setOnClickListener{
                listener.onStartPrivateChat(contact)
            }
            userInfoBtn.setOnClickListener {
                listener.onViewMemberInfo(contact)
            }
            // For members of a group the user did not create, the whole status layout is GONE, so
            // the resend button cannot be reached.
            if(userCreatedGroup){
                when(contact.groupAckStatus ){
                    GroupAckStatus.NOT_REQUESTED -> {
                        // INVISIBLE keeps the progress bar's space in the layout, which GONE would
                        // remove.
                        sendingMessageProgressBar.visibility = View.INVISIBLE
                        statusErrorButton.setImageResource(R.drawable.groupchat_added_nosuccess)
                        statusErrorButton.isEnabled = true
                    }
                    // This branch leaves statusErrorButton's image and enabled state as they were
                    // last set on this row.
                    GroupAckStatus.SENDING -> {
                        sendingMessageProgressBar.visibility = View.VISIBLE
                        // The cast needs the bar's drawable to be an AnimationDrawable, and
                        // setting its callback to the bar lets each frame invalidate the view that
                        // shows it.
                        val progressAnimation = sendingMessageProgressBar.drawable as AnimationDrawable
                        progressAnimation.callback = sendingMessageProgressBar
                        // Passing true as the restart flag starts the animation again from its
                        // first frame.
                        progressAnimation.setVisible(true, true)
                        progressAnimation.start()
                    }
                    GroupAckStatus.NOT_VERIFIED -> {
                        sendingMessageProgressBar.visibility = View.INVISIBLE
                        statusErrorButton.setImageResource(R.drawable.groupchat_added_nosuccess)
                        // Enabled when unverified or not yet requested, so a tap can reach the
                        // resend handled above.
                        statusErrorButton.isEnabled = true
                    }
                    // A verified member gets the success icon, and the button is disabled so no
                    // further resend can be triggered from it.
                    GroupAckStatus.VERIFIED -> {
                        sendingMessageProgressBar.visibility = View.INVISIBLE
                        statusErrorButton.setImageResource(R.drawable.groupchat_added_success)
                        statusErrorButton.isEnabled = false
                    }
                }
                memberStatusLayout.visibility = View.VISIBLE
            } else {
                memberStatusLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Interface to handle user actions with Group Member buttons in the view
     */
    interface GroupMemberActionListener {
        fun onStartPrivateChat(contact: MeshNode)
        fun onViewMemberInfo(contact: MeshNode)
        /**
         * Called only for members whose groupAckStatus is NOT_REQUESTED or NOT_VERIFIED when the
         * status button is tapped.
         */
        fun onResendInvitation(contact: MeshNode)
    }
}

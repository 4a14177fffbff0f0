/*
 * Shows group invitations as rows, each with the receiver's call sign, display gid and an icon for
 * the delivery status of the invitation message. The adapter holds the current list, and
 * updateInvitations swaps in a new one and redraws every row. Each bound row picks its icons from
 * the message status. A row reacts to a tap only when that status is NACK, and then passes the
 * invitation to the click callback given to the constructor.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.conversation.models.GroupInvitation
import com.taldera.base.conversation.models.MessageStatus
import com.taldera.base.extensions.asDisplayGid
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.item_group_invitation.view.*

/**
 * Adapter to be used in RecyclerViews to represent group invitations.
 */
class GroupInvitesAdapter(val onInvitationClick: (invitation : GroupInvitation)-> Unit) :
    RecyclerView.Adapter<GroupInvitesAdapter.ContactViewHolder>() {

    private var invitations: List<GroupInvitation> = listOf()

    override fun getItemCount(): Int = invitations.size

    // The new list replaces the old reference without being copied, and notifyDataSetChanged
    // rebinds every visible row because no diff is computed.
    fun updateInvitations(newInvitations: List<GroupInvitation>) {
        invitations = newInvitations
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_group_invitation,
                parent,
                false
            ), onInvitationClick
        )
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(invitations[position])
    }

    /**
     * ViewHolder to be used in RecyclerViews to represent a group invitation's receiver and delivery status.
     */
    class ContactViewHolder(view: View, val onInvitationClick: (invitation : GroupInvitation)-> Unit) : RecyclerView.ViewHolder(view) {

        /**
         * Rows are recycled, so each status branch below sets both icon visibilities, and the
         * click listener is replaced on every bind, so no state carries over from the row's
         * previous invitation.
         */
        fun bind(invitation: GroupInvitation) = with(itemView) {
            callSignTextView.text = invitation.receiver.callSign
            gidTextView.text = invitation.receiver.gid.asDisplayGid()

            // Created fresh on each bind; it keeps no state of its own and only writes the two
            // visibilities of this row.
            val progressVisibilityUpdater = ProgressVisibilityUpdater()
            when (invitation.message.status) {
                MessageStatus.NOT_SENT,
                MessageStatus.SENDING -> {
                    progressVisibilityUpdater.setStatusIconVisibility(progressVisible = View.VISIBLE, checkVisible =  View.GONE)

                    // NOT_SENT and SENDING share the animated send drawable, and the cast below
                    // needs send_animation to load as an AnimationDrawable or it throws
                    // ClassCastException.
                    progressImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.send_animation
                        )
                    )
                    (progressImageView.drawable as AnimationDrawable).start()
                }
                // A delivered invitation hides the progress slot and shows the check slot with the
                // delivered image.
                MessageStatus.SUCCESS -> {
                    progressVisibilityUpdater.setStatusIconVisibility(progressVisible = View.GONE, checkVisible = View.VISIBLE)
                    checkImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.chat_delivered_icon
                        )
                    )
                }
                // NACK uses the check slot for the failure image, and it is the only status the
                // click listener below acts on.
                MessageStatus.NACK -> {
                    progressVisibilityUpdater.setStatusIconVisibility(progressVisible = View.GONE, checkVisible = View.VISIBLE)

                    checkImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.chat_delivery_failed_icon
                        )
                    )
                }
                // RECEIVED hides both icons, so the row shows only the receiver's name and gid.
                MessageStatus.RECEIVED -> {
                    progressVisibilityUpdater.setStatusIconVisibility(progressVisible = View.GONE, checkVisible = View.GONE)
                }
            }

            // The status is read from the invitation captured at bind time, so a row bound as
            // SUCCESS ignores taps while a NACK row calls onInvitationClick.
            setOnClickListener {
                if(invitation.message.status == MessageStatus.NACK){
                    onInvitationClick.invoke(invitation)
                }
            }
        }

        /**
         * Hides and shows the progress and check indicator ImageViews
         */
        inner class ProgressVisibilityUpdater {

            /**
             * Sets progressImageView ImageView's visibility to progressVisible
             * and checkImageView's visibility to checkVisible
             */
            fun setStatusIconVisibility(progressVisible: Int, checkVisible: Int) {
                itemView.apply {
                    progressImageView.visibility = progressVisible
                    checkImageView.visibility = checkVisible
                }
            }
        }

    }
}

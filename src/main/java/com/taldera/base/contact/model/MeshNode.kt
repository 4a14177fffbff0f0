/*
 * Room entity and Parcelable for a mesh node, identified only by gid in equals and hashCode. The
 * gid setter folds countryCode into the stored value. The companion Parceler writes and reads
 * fields in one fixed order, and carries groupAckStatus as its enum ordinal.
 */
package com.taldera.base.contact.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Entity(tableName = "mesh_nodes")
@Parcelize
class MeshNode : Serializable, Parcelable {

    // A positive country code is prepended to the stored gid
    @PrimaryKey
    var gid : Long = 0L
     set(gid) {
         // Example: with countryCode 44, assigning 1234567890 stores 441234567890. countryCode
         // must be assigned first for the prefix to apply, and a gid of 0 is stored unchanged.
         field = if (countryCode > 0 && gid != 0L) ("$countryCode$gid").toLong() else gid
     }
    var countryCode = -1
    var callSign = ""
    var isContact = false // saved to contacts
    var isStaledOut = false
    var lastActiveTime = 0L
        set(value) {
            // Any new activity time clears the stale flag.
            isStaledOut = false
            field = value
        }

    var isBlocked = false

    var groupAckStatus : GroupAckStatus = GroupAckStatus.NOT_REQUESTED

    // Is this Node selected in a multi select operation
    @Ignore
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        return other is MeshNode && other.gid == this.gid
    }

    override fun hashCode(): Int = gid.hashCode()

    @Ignore
    fun hasPhoneNumber() = countryCode > 0

    /**
     * The number without the country code that the gid setter puts in front of it.
     */
    @Ignore
    fun phoneNumber() = gid.toString().removePrefix("$countryCode")

    /**
     * Counts the characters of the stored value, country prefix included, and a minus sign counts
     * as well.
     */
    @Ignore
    fun hasValidGid() = gid.toString().length in 10..14

    @Ignore
    fun isValidContact() = callSign.isNotBlank() && hasValidGid()

    @Ignore
    fun resetGid() {
        gid = 0L
    }

    companion object : Parceler<MeshNode> {
        /**
         * The field order here must match create() exactly.
         */
        override fun MeshNode.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(gid)
            parcel.writeInt(countryCode)
            parcel.writeString(callSign)
            parcel.writeInt(if (isContact) 1 else 0)
            parcel.writeLong(lastActiveTime)
            parcel.writeInt(if (isStaledOut) 1 else 0)
            parcel.writeInt(if (isBlocked) 1 else 0)
            parcel.writeInt(groupAckStatus.ordinal)
        }

        override fun create(parcel: Parcel): MeshNode = MeshNode().apply {
            // gid is read while countryCode is still -1, so the already prefixed value is stored
            // without a second prefix.
            gid = parcel.readLong()
            countryCode = parcel.readInt()
            callSign = parcel.readString() ?: ""
            isContact = parcel.readInt() != 0
            lastActiveTime = parcel.readLong()
            isStaledOut = parcel.readInt() != 0
            isBlocked = parcel.readInt() != 0
            groupAckStatus = GroupAckStatus.values()[parcel.readInt()]
        }
    }

}

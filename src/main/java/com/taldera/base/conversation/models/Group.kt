package com.taldera.base.conversation.models

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "groups")
@Parcelize
class Group(
        val conversationGid: Long,
        val gidHash: Short,
        val sharedSecret: ByteArray,
        val creator: Long,
        val groupMembers: MutableList<Long> = ArrayList()
) : Serializable, Parcelable {

    /**
     * Room assigns the id on insert while it is 0. conversationGid is not unique here.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
    var isActive: Boolean = true
}

/*
 * Abstract Room base for map objects that holds the id, name, creator, visibility and timestamp
 * columns shared by every subclass. Subclasses override displayName and extend the content-change
 * check with their own fields.
 */
package com.taldera.base.map.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.taldera.base.jaldevel.Backhaulable
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class MapObject : Serializable, Backhaulable {

    @PrimaryKey
    var id: Long = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "user_gid")
    var userGid: Long = 0

    @ColumnInfo(name = "need_jaldevel")
    var needJaldevel: Boolean = false

    @ColumnInfo(name = "creator_callSign")
    var creatorCallSign: String? = null

    @ColumnInfo(name = "creator_initial")
    var creatorInitial: String? = null

    @ColumnInfo(name = "is_public")
    var isPublic: Boolean = false

    @ColumnInfo(name = "date")
    var date: Date = Date()

    open val displayName: String?
        get() = name

    val dateString: String
        get() = dateFormat.format(date)

    /**
     * The base check compares only name, and subclasses add their own fields to it.
     */
    open fun hasChangedContent(mapObject: MapObject): Boolean = name != mapObject.name

    /**
     * Matches by id alone and ignores content, so a null or a non-MapObject argument gives false.
     */
    open fun hasSameId(otherObject: Any?): Boolean {
        return otherObject is MapObject && id == otherObject.id
    }

    companion object {
        /**
         * The US locale keeps weekday abbreviations in English whatever the device locale is.
         */
        private val dateFormat = SimpleDateFormat("HH:mm:ss 'on' EEE M/dd/yy", Locale.US)
    }

}

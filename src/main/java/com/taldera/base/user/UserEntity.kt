package com.taldera.base.user

import androidx.room.Entity
import com.taldera.modules.core.user.User

/**
 * This class represents the User database entity
 */
@Entity(tableName = "user", primaryKeys = ["id"])
class UserEntity : User() {
    /**
     * Every entity shares this key, so the table holds at most one row.
     */
    var id = "pk_user"
}

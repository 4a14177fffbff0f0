/*
 * User categories; only SERVICE and OFFLINE may edit frequencies in User.
 */
package com.taldera.modules.core.user

enum class UserType {

    BASIC,
    SERVICE,
    OFFLINE,
    UNKNOWN

}

/*
 * Enumerates six actions offered on a map object, from renaming it to deleting it.
 */
package com.taldera.map.viewmodel

enum class MapObjectAction {
    EDIT_NAME,
    EDIT_COLOR,
    ATTACH_TO_CHAT,
    GEOFENCE,
    DELETE,
    SEND_MESSAGE
}

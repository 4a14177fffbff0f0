/*
 * Enumerates ten fixed tag constants with no data or behaviour.
 */
package com.taldera.base

enum class TAGS {
    CHAT,
    CONVERSATION,
    MAP,
    CONTACTS,
    FAQS,
    FAQ_DETAIL,
    FIRMWARE,
    SETTINGS,
    AUTOMATIC_LOCATION_SHARING,
    FREQUENCY
}

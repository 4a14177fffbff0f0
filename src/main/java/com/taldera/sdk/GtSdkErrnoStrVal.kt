package com.taldera.sdk

/**
 * Declares no members. It is an object like the other StrVal holders.
 */
internal object GtSdkErrnoStrVal {

}// must be singleton

/*
 * Top-level constants shared across the app for GIDs, group sizes, scan timing and key length.
 */
package com.taldera.base

const val TUTORIAL_GID: Long = 12345678910
const val PROFILE_NAME_CHARACTER_LIMIT = 10

const val PACKAGE_HOME_ACTIVITY = "com.taldera.melmelor.HomeActivity"

const val BROADCAST_GID: Long     = 1111111111
const val TALDERA_HQ_GID: Long    = 2222222222
const val EMERGENCY_GID: Long     = 9999999999
const val MIN_GID_LENGTH = 7
const val MAX_GID_LENGTH = 14

/**
 * Ten seconds, in milliseconds.
 */
const val MAX_SCAN_RESULT_LIVE_TIME_MILLISECONDS = 10000L

const val MAX_GROUP_SIZE_INCLUSIVE = 9
/**
 * Named as exclusive, unlike the inclusive maximum above.
 */
const val MIN_GROUP_SIZE_EXCLUSIVE = 2
const val MIN_GROUP_ACK_MEMBERS = 1

const val BROADCAST_KEY_RAW_BYTE_LENGTH = 114

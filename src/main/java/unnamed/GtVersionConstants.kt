/*
 * SDK version split into major, minor and build bytes: 0.1.57.
 */
package unnamed

/**
 * Version numbers
 */
object GtVersionConstants {

    const val GT_SDK_VERSION_MAJOR: Byte = 0
    const val GT_SDK_VERSION_MINOR: Byte = 1
    const val GT_SDK_VERSION_BUILD: Byte = 57

}

/*
 * Failure result meaning the device was offline; its message defaults to null.
 */
package com.taldera.base.net

class DeviceOfflineFail(failedMessage: String? = null) : Failed(failedMessage)

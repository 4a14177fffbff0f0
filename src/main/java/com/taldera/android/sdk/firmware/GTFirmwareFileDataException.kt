package com.taldera.android.sdk.firmware

/***
 * Exception for problems with firmware file data.
 *
 * @param message The message explaining the exception
 */
internal class GTFirmwareFileDataException(message: String) : Exception(message)

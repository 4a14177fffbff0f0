/*
 * Signals a failed frequency export and carries only a message.
 */
package com.taldera.modules.portal.frequency

class FrequencyExportException(message: String) : Exception(message)

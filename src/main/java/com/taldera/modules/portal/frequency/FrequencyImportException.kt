/*
 * An import failure with a reason. The message-only constructor sets INVALID_DATA, and the reason
 * cannot be changed from outside the class.
 */
package com.taldera.modules.portal.frequency

class FrequencyImportException : Exception {

    var error: FrequencyImportError
        private set

    constructor(message: String) : super(message) {
        this.error = FrequencyImportError.INVALID_DATA
    }

    constructor(message: String, error: FrequencyImportError) : super(message) {
        this.error = error
    }
}

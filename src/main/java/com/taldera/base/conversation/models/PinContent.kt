/*
 * Serializable pin holding latitude, longitude and an accuracy value.
 */
package com.taldera.base.conversation.models

import java.io.Serializable

class PinContent(val latitude: Double, val longitude: Double, pliFrequency: Int, val accuracy: Int) : Serializable {

    companion object
}

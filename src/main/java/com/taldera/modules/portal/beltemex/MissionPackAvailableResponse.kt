/*
 * Holds the parsed mission pack listing; missionPackNames stays null when the JSON lacks the
 * mission_packs key.
 */
package com.taldera.modules.portal.beltemex

import com.google.gson.annotations.SerializedName

class MissionPackAvailableResponse {

    @SerializedName(BelteMexConfigController.KEY_MISSION_PACKS)
    var missionPackNames: List<String>? = null

}

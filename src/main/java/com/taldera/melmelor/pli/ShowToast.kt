/*
 * Toast kinds for a disabled PLI; only the private kind carries a nullable call sign.
 */
package com.taldera.melmelor.pli

sealed class ShowToast {
    object ShowBroadcastPliDisabled : ShowToast()
    object ShowGroupPliDisabled : ShowToast()
    data class ShowPrivatePliDisabled(val contactCallSign: String?) : ShowToast()
}

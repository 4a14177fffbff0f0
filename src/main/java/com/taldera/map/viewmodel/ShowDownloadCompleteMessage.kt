/*
 * ShowToast subtype that carries a single Int resId for the completion message.
 */
package com.taldera.map.viewmodel

data class ShowDownloadCompleteMessage(val resId: Int) : ShowToast()

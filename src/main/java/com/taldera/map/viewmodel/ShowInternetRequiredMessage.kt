package com.taldera.map.viewmodel

import com.taldera.map.R

/**
 * Tells the view to show the internet required message for maps
 */
data class ShowInternetRequiredMessage(val resId: Int = R.string.internet_required_maps) : ShowToast()

package com.taldera.base.managers

import com.taldera.android.sdk.TaldeRa
import com.taldera.base.R

/**
 * Default button labels come from TaldeRa.context when an instance is constructed, not when the
 * dialog is shown.
 */
data class DialogInfo(
    var dialogType: DialogType? = null,
    var title: String? = null,
    var message: String? = null,
    var cancelAble: Boolean = false,
    var positiveText: String? = TaldeRa.context.getString(R.string.alert_ok),
    var onPositive: (() -> Unit)? = null,
    var neutralText: String? = TaldeRa.context.getString(R.string.alert_ignore),
    var onNeutral: (() -> Unit)? = null,
    var negativeText: String? = TaldeRa.context.getString(R.string.alert_cancel),
    var onNegative: (() -> Unit)? = null,
    var onDismissListener: (() -> Unit)? = null
)

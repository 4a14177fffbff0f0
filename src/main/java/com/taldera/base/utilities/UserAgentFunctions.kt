package com.taldera.base.utilities

import android.os.Build

/**
 * Rebuilt on each read: release 13 and model "AB-1 Pro" give "Android/13 AB1/Pro" plus the app
 * tag, and a model without spaces gets "0.0".
 */
val appUserAgentString: String get() = StringBuilder("Android/").append(Build.VERSION.RELEASE).append(" ")
        .append(Regex("""\s""").split(Build.MODEL)[0].replace("-", "") + "/")
        .append(if (Build.MODEL.contains(" ")) Regex("""\s""").split(Build.MODEL)[1] else "0" + ".0")
        .append(" ").append("MeshLinkApp").append("/").append("1.4.2").toString()

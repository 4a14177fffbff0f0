package com.taldera.base.extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Function form of [rootView] (ViewExt.kt): the activity's content view.
 */
fun AppCompatActivity.getRootView(): View = rootView

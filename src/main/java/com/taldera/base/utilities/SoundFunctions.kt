package com.taldera.base.utilities

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri

/**
 * Plays the sound at the URI once through a Ringtone; a URI that can't be played is skipped.
 * Being a value of extension type, it is called both as context.playSoundFromUri(uri) and as
 * playSoundFromUri(context, uri).
 */
val playSoundFromUri: Context.(Uri) -> Unit = { uri ->
    RingtoneManager.getRingtone(this, uri)?.play()
}

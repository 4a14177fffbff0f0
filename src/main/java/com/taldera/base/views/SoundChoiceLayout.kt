/*
 * Shows a sound setting row inflated from view_sound_choice, with a title and the name of the
 * chosen sound. Every constructor runs initViews, which stores the inner layout and both text
 * views; the other methods rely on that through non-null assertions. setEnabled turns both texts
 * grey or white and toggles whether the inner row is clickable. Click listeners go to that inner
 * row, and setSelectedSound turns a Uri into a readable name.
 */
package com.taldera.base.views

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taldera.base.R
import com.taldera.base.utilities.AppUtils

class SoundChoiceLayout : RelativeLayout {

    /**
     * Null until initViews runs; any method below that ran earlier would throw on its !!
     * dereference.
     */
    private var layoutView: View? = null
    private var soundTitleTextView: TextView? = null
    private var notificationSoundTextView: TextView? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    fun initViews(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_sound_choice, this, true)
        layoutView = root.findViewById(R.id.layoutView)
        soundTitleTextView = layoutView!!.findViewById<View>(R.id.soundTitleTextView) as TextView
        notificationSoundTextView = layoutView!!.findViewById<View>(R.id.notificationSoundTextView) as TextView
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val ctx = context
        if (enabled) {
            soundTitleTextView!!.setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
            notificationSoundTextView!!.setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
        } else {
            soundTitleTextView!!.setTextColor(ContextCompat.getColor(ctx, R.color.grey))
            notificationSoundTextView!!.setTextColor(ContextCompat.getColor(ctx, R.color.grey))
        }
        layoutView!!.isClickable = enabled
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // Forwards to the inner row, so taps on the visible row reach the listener; this is the
        // same row whose clickability setEnabled toggles.
        layoutView!!.setOnClickListener(onClickListener)
    }

    fun setSelectedSound(selectedSound: Uri) {
        val context = context

        // Matches by string form: an empty Uri gives none, and the raw sent and received resources
        // give their own titles. Any other Uri is looked up through RingtoneManager, and a null
        // ringtone or title falls back to unknown.
        val selectedSoundTitle = when {
            selectedSound.toString() == Uri.EMPTY.toString() -> context.getString(R.string.none)
            selectedSound.toString() == AppUtils.createUriFromRawResource(R.raw.sent).toString() -> context.getString(R.string.sent_sound_title)
            selectedSound.toString() == AppUtils.createUriFromRawResource(R.raw.received).toString() -> context.getString(R.string.received_sound_title)
            else -> {
                val notification: Ringtone? = RingtoneManager.getRingtone(context, selectedSound)
                notification?.getTitle(context)
            }
        } ?: context.getString(R.string.unknown)

        notificationSoundTextView!!.text = selectedSoundTitle
    }
}

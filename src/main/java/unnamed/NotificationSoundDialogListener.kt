/*
 * Serves a sound-picker dialog in two modes chosen by action. Mode 0 handles tapping a list entry:
 * it stores the index on the fragment and previews the sound. Mode 1 handles confirming: it
 * cancels the dialog and hands the stored choice to the fragment. The two modes share state only
 * through fragment.selectedSoundIndex, so a confirm applies nothing until a tap has moved it away
 * from -1.
 */
package unnamed

import android.content.DialogInterface
import android.net.Uri
import com.taldera.base.utilities.AppUtils
import com.taldera.base.utilities.playSoundFromUri
import com.taldera.map.R
import com.taldera.melmelor.settings.view.NotificationFragment

class NotificationSoundDialogListener(val action: Int,
                                      val fragment: NotificationFragment,
                                      val items: Array<CharSequence>,
                                      val sentLabel: String,
                                      val receivedLabel: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                fragment.selectedSoundIndex = which

                var uri: Uri? = null
                // The item is compared with the two labels by equality, and any other label leaves
                // uri null, so nothing is previewed.
                when (items[which]) {
                    sentLabel -> {
                        uri = AppUtils.createUriFromRawResource(R.raw.sent)
                    }
                    receivedLabel -> {
                        uri = AppUtils.createUriFromRawResource(R.raw.received)
                    }
                }

                uri?.let { fragment.activity!!.playSoundFromUri(it) }
            }
            1 -> {
                dialog!!.cancel()
                if (fragment.selectedSoundIndex != -1) {
                    var uri: Uri? = null
                    when (items[fragment.selectedSoundIndex]) {
                        sentLabel -> {
                            uri = AppUtils.createUriFromRawResource(R.raw.sent)
                        }
                        receivedLabel -> {
                            uri = AppUtils.createUriFromRawResource(R.raw.received)
                        }
                    }
                    // Here a null uri is still passed on, for an entry that matches neither label.
                    fragment.uriWasSelected(uri)
                    fragment.updateUI()
                }
            }
            else -> throw NullPointerException()
        }
    }

}

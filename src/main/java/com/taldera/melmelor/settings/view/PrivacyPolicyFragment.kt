/*
 * Shows the privacy policy string resource rendered as HTML with tappable links. Each time the
 * view is created, it also opens a two-button dialog. "Visit" opens the policy page in a browser
 * through openWebLink, and the "Later" callback does nothing.
 */
package com.taldera.melmelor.settings.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taldera.base.BaseFragment
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.base.utilities.HtmlListTagHandler
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.fragment_privacy_policy.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PrivacyPolicyFragment : BaseFragment() {

    private val alertManager: AlertManager by inject { parametersOf(activity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null image getter means embedded images are not loaded. HtmlListTagHandler receives tags
        // that Html does not handle itself.
        privacyPolicyTextView.text = Html.fromHtml(
                getString(R.string.privacy_policy),
                null,
                HtmlListTagHandler())

        // Without a LinkMovementMethod, the link spans produced by Html.fromHtml are drawn but do
        // not respond to taps.
        privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()

        // Because this runs in onViewCreated, the dialog appears again whenever the fragment's
        // view is recreated, for example on returning to this screen.
        alertManager.showGenericAlertDialog(DialogType.DOUBLE_BUTTONS, getString(R.string.settings_privacy_policy),
                getString(R.string.update_privacy_policy_alert_message),
                positiveText = getString(R.string.alert_visit), onPositive = { openWebLink() },
                negativeText = getString(R.string.alert_later), onNegative = { })
    }

    // Opens the privacy policy page in the browser
    internal fun openWebLink() {
        val uri = Uri.parse("https://company.example/pages/privacy-policy")
        // An implicit VIEW intent, so the system picks whichever installed app handles this URI.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

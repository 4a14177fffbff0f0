/*
 * A callback with no arguments that makes the privacy policy fragment open its web link.
 */
package app.melmelor.settings.listeners

import com.taldera.melmelor.settings.view.PrivacyPolicyFragment

class OpenPrivacyLinkAction(
    private val fragment: PrivacyPolicyFragment
) : () -> Unit {

    override fun invoke() = fragment.openWebLink()
}

/*
 * Backs a ViewPager2 with two pages for checking one CryptoKey, one page by QR code and one by
 * PIN. Every page fragment it creates gets that same key in its arguments under KEY_ARG. The Tab
 * enum pairs each page position with the string resource for its tab title.
 */
package com.taldera.melmelor.settings.view.encryption.adapter

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ValidateKeyByPinFragment
import com.taldera.melmelor.broadcastKey.view.share.ValidateKeyByQrFragment

/**
 * Adapter with 2 tabs.
 * One tab displays ValidateKeyByQrFragment, and the other one displays ValidateKeyByPinFragment.
 *
 * @param fragment Host fragment
 */
class ValidateKeyTabsAdapter(fragment: Fragment, private val cryptoKey: CryptoKey) :
    FragmentStateAdapter(fragment) {

    /**
     * The list order has to match each Tab's position, and its size sets the page count to 2.
     */
    val tabs = listOf(Tab.SCAN_QR, Tab.ENTER_PIN)

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 produces the PIN page.
        val targetFragment = if (position == Tab.SCAN_QR.position) {
            ValidateKeyByQrFragment()
        } else {
            ValidateKeyByPinFragment()
        }

        // bundleOf accepts the key only if its type fits in a Bundle, such as Parcelable or
        // Serializable; otherwise it throws.
        targetFragment.arguments = bundleOf(KEY_ARG to cryptoKey)

        return targetFragment
    }

    enum class Tab(val position: Int, @StringRes val title: Int) {
        SCAN_QR(0, R.string.scan_qr),
        ENTER_PIN(1, R.string.enter_pin)
    }

    companion object {
        const val KEY_ARG = "key_arg"
    }
}

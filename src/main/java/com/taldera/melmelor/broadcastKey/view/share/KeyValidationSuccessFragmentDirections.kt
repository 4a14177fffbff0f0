/*
 * Builds the two exits from the key validation success screen, each as an argument-free
 * ActionOnlyNavDirections around one action id; the detail-mode variant uses the encryption
 * settings detail-mode action.
 */
package com.taldera.melmelor.broadcastKey.view.share

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldera.melmelor.R

class KeyValidationSuccessFragmentDirections private constructor() {
    companion object {
        fun actionKeyValidationSuccessFragmentToEncryptionSettingFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_keyValidationSuccessFragment_to_encryptionSettingFragment)
                
        fun actionKeyValidationSuccessFragmentToEncryptionSettingFragmentDetailMode():
                NavDirections = ActionOnlyNavDirections(R.id.action_keyValidationSuccessFragment_to_encryptionSettingFragment_detail_mode)
                
    }
}

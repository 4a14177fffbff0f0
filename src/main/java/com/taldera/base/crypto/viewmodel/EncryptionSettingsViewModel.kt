/*
 * Gives the settings screen an action that generates a key pair and stores it under the current
 * user's gid, running on the view model's coroutine scope.
 */
package com.taldera.base.crypto.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.base.crypto.data.CryptoRepository
import com.taldera.base.user.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EncryptionSettingsViewModel constructor(
    private val cryptoRepository: CryptoRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    fun createAndSaveKeyPair(): Job = viewModelScope.launch {
        val currentUser = userRepository.getCurrentUser()
        // With no current user, nothing is generated or saved, and the returned Job still
        // completes normally.
        currentUser?.let {
            val keyPair = cryptoRepository.generateKeyPair()
            cryptoRepository.saveKeyPair(currentUser.gid, keyPair)
        }
    }
}

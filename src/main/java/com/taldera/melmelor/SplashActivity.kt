/*
 * Chooses the first screen at launch: home if onboarding is finished, otherwise onboarding.
 */
package com.taldera.melmelor

import android.app.Activity
import android.os.Bundle

import com.taldera.base.user.UserRepository
import com.taldera.onboarding.OnBoardingActivity

import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

class SplashActivity : Activity() {
    private val userRepository: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the main thread until the repository answers, so the target screen is started
        // before finish().
        runBlocking {
            if (userRepository.didFinishOnboarding()) {
                HomeActivity.start(this@SplashActivity)
            } else {
                OnBoardingActivity.start(this@SplashActivity)
            }
        }
        // Closes the splash so Back does not return to it.
        finish()
    }
}

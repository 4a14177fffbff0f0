/*
 * Hosts the onboarding screens inside the navigation host fragment laid out by
 * activity_onboarding. The start helper builds the launching intent and applies caller flags only
 * when they are given.
 */
package com.taldera.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import com.taldera.base.BaseActivity

class OnBoardingActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_onboarding)

        val navController = Navigation.findNavController(this, R.id.onBoardingNavigationFragment)
	}

    companion object {
        fun start(context: Context, flags: Int = -1) {
            val starter = Intent(context, OnBoardingActivity::class.java)
            // The default of -1 leaves the intent's flags untouched.
            if (flags >= 0) {
                starter.flags = flags
            }
            context.startActivity(starter)
        }
    }

}

/*
 * Koin module that wires the onboarding dependencies from shared definitions: the portal cache is
 * built anew on each request, the frequency slot repository is one shared instance, and the three
 * screen view models follow the Android ViewModel lifecycle.
 */
package com.taldera.onboarding.di

import app.di.FrequencySlotRepositoryDefinition
import app.di.LoginViewModelDefinition
import app.di.PortalCacheDefinition
import app.di.SetGidViewModelDefinition
import app.di.TermsOfUseViewModelDefinition
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.modules.portal.cache.PortalCache
import com.taldera.onboarding.gid.SetGidViewModel
import com.taldera.onboarding.login.LoginViewModel
import com.taldera.onboarding.tos.TermsOfUseViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onboardingModule = module {
	factory(definition = PortalCacheDefinition)

	single(definition = FrequencySlotRepositoryDefinition)

	viewModel(definition = LoginViewModelDefinition)

	viewModel(definition = TermsOfUseViewModelDefinition)

	viewModel(definition = SetGidViewModelDefinition)
}

/*
 * Resolves a MapSettingsViewModel lazily with Koin's getSharedViewModel, scoping it to the hosting
 * activity so sibling fragments share one instance, built with the stored qualifier and parameter
 * factory.
 */
package com.taldera.map.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.taldera.map.viewmodel.MapSettingsViewModel
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class MapSettingsViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?
) :
	() -> ViewModel {
	override fun invoke(): ViewModel {
		return fragment.getSharedViewModel(MapSettingsViewModel::class, qualifier, parameters)
	}
}

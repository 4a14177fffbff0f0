/*
 * Resolves the MapViewModel lazily through Koin's getSharedViewModel, so fragments under the same
 * activity share it; the stored qualifier and parameter factory go along unchanged.
 */
package com.taldera.map.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.taldera.map.viewmodel.MapViewModel
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class MapViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?
) :
	() -> ViewModel {
	override fun invoke(): ViewModel {
		return fragment.getSharedViewModel(MapViewModel::class, qualifier, parameters)
	}
}

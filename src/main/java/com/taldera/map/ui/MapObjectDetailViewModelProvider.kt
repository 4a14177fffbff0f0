/*
 * Resolves a MapObjectDetailViewModel lazily through Koin's getSharedViewModel, which scopes it to
 * the fragment's activity so other fragments there get the same instance, using the stored
 * qualifier and parameters.
 */
package com.taldera.map.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.taldera.map.viewmodel.MapObjectDetailViewModel
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class MapObjectDetailViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?
) : (() -> ViewModel) {
	override fun invoke(): ViewModel {
		return fragment.getSharedViewModel(MapObjectDetailViewModel::class, qualifier, parameters)
	}
}

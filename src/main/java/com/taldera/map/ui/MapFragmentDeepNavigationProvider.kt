/*
 * Supplies a DeepNavigation by asking the Koin container reachable through the given component,
 * passing the stored qualifier and parameter factory on every invoke call rather than caching a
 * result.
 */
package com.taldera.map.ui

import android.content.ComponentCallbacks
import com.taldera.base.navigation.DeepNavigation
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class MapFragmentDeepNavigationProvider(
	private val controller: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?) :
	() -> DeepNavigation {
	override fun invoke(): DeepNavigation {
		return controller.getKoin().get(DeepNavigation::class, qualifier, parameters)
	}
}

/*
 * Resolves an OutgoingMessagesViewModel lazily with Koin's getSharedViewModel, tying it to the
 * fragment's activity so other fragments there share it, and passing the stored qualifier and
 * parameters.
 */
package com.taldera.map.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class OutgoingMessagesViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?
) : (() -> ViewModel) {
	override fun invoke(): ViewModel {
		return fragment.getSharedViewModel(OutgoingMessagesViewModel::class, qualifier, parameters)
	}
}

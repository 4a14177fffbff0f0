/*
 * When invoked, asks the owning fragment's view model to delete the fragment's argument key.
 */
package app.broadcastkey.ui.action

import com.taldera.melmelor.broadcastKey.view.KeyDetailsFragment

internal class KeyDeleteAction(
    private val owner: KeyDetailsFragment
) : () -> Unit {

    override fun invoke() {
        owner.viewModel.deleteKey(owner.args.key)
    }
}

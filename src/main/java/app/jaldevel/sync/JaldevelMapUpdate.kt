/*
 * Suspends while the task's repository updates map objects from the task's list.
 */
package app.jaldevel.sync

import com.taldera.melmelor.jaldevel.JaldevelManager

internal class JaldevelMapUpdate(
    private val jaldevelTask: JaldevelManager.JaldevelTask.ClearFlagsCallback
) {

    suspend fun run() {
        jaldevelTask.repository.updateMapObjectAfterJaldevel(jaldevelTask.list)
    }
}

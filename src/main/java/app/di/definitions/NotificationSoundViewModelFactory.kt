/*
 * Koin definition that wraps the NotificationRepository it resolves in a new
 * NotificationSoundViewModel each time it runs.
 */
package app.di.definitions

import com.taldera.base.repos.NotificationRepository
import com.taldera.melmelor.settings.viewmodel.NotificationSoundViewModel

import org.koin.core.definition.Definition

val NotificationSoundViewModelFactory: Definition<NotificationSoundViewModel> = {
    NotificationSoundViewModel(get<NotificationRepository>())
}

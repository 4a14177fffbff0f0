package com.taldera.contact.di

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.contact.ContactViewModel
import com.taldera.contact.data.ContactImporter
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

//region Contact Module
val contactModule = module {
    // Each binding delegates to a factory's getInstance(). With override = false, Koin rejects a
    // second definition of the same type.
    single<MeshNodeDao>(override = false) { ContactDaoFactory.getInstance() }
    single<ContactImporter>(override = false) { ContactImporterFactory.getInstance() }
    single<MeshNodeRepository>(override = false) { MeshNodeRepositoryFactory.getInstance() }
    viewModel<ContactViewModel>(override = false) { ContactViewModelFactory.getInstance() }
}

//endregion

/*
 * Registers the contact feature's Koin definitions: three singletons (DAO, importer, repository)
 * and one view model, each built by calling its factory with the Koin scope and the definition
 * parameters, then cast to the declared type.
 */
package com.taldera.contact.di

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.contact.ContactViewModel
import com.taldera.contact.data.ContactImporter
import contact.di.ContactDaoFactory
import contact.di.ContactImporterFactory
import contact.di.ContactViewModelFactory
import contact.di.MeshNodeRepositoryFactory
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

//region Contact Module
val contactModule = module {
    single<MeshNodeDao>(override = false) { ContactDaoFactory(this, it) as MeshNodeDao }
    single<ContactImporter>(override = false) { ContactImporterFactory(this, it) as ContactImporter }
    single<MeshNodeRepository>(override = false) { MeshNodeRepositoryFactory(this, it) as MeshNodeRepository }
    // Unlike single, viewModel gives each ViewModel owner its own ContactViewModel instead of one
    // shared instance.
    viewModel<ContactViewModel>(override = false) { ContactViewModelFactory(this, it) as ContactViewModel }
}

//endregion

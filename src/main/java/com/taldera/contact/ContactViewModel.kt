/*
 * Holds the state for the contacts screens: a saved list loaded from MeshNodeRepository and
 * published through contacts, and a separate list of phone contacts offered for import, each with
 * a selection flag. Writes go to the repository first, and then either change savedContacts in
 * place or reload it through refreshContacts before the list is posted. The results of saving,
 * updating and deleting are reported through contactCreationState, which starts at IDLE.
 * importedContacts must run first, or filterImportContacts, setSelectedContact and
 * getSelectedPhoneContacts have no phone list to work on.
 */
package com.taldera.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.extensions.addSorted

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactViewModel(private val contactsRepository: MeshNodeRepository) : ViewModel() {

    /**
     * The unfiltered list. contacts may hold a filtered copy, but saves and deletes post this list
     * itself, which drops any active filter, and refreshContacts replaces the object rather than
     * clearing it.
     */
    private var savedContacts = mutableListOf<MeshNode>()
    /**
     * Keeps the full phone list so that filterImportContacts always filters from every candidate,
     * while phoneContacts holds only the shown result.
     */
    private val importCandidates = mutableListOf<MeshNode>()

    internal val contacts = MutableLiveData<MutableList<MeshNode>>()
    /**
     * Fetched from the repository on the first getBlockedContacts call and then reused for the
     * life of the ViewModel.
     */
    private val blockedContacts = lazy {
        contactsRepository.getBlockedNodes()
    }
    private val phoneContacts = MutableLiveData<MutableList<MeshNode>>()

    internal val contactCreationState = SingleLiveEvent<ContactCreationState>().also {
        it.postValue(ContactCreationState.IDLE)
    }

    internal val contactEditOption = SingleLiveEvent<ContactEditOption>()
    internal val importSelectionState = MutableLiveData<ImportSelectionState>()
    internal val showContactDialog = SingleLiveEvent<Boolean>()

    init {
        refreshContacts()
    }

    /**
     * Hands over only the current value, so the callback is not called at all if no list has been
     * posted yet.
     */
    fun contacts(onContactsLoaded: ((data: List<MeshNode>) -> Unit)) = viewModelScope.launch {
        contacts.value?.let { onContactsLoaded(it) }
    }

    fun updateContact(updatedContact: MeshNode) = viewModelScope.launch {
        contactsRepository.updateNode(updatedContact)
        refreshContacts()
    }

    /**
     * Flips isBlocked on the given object, then updateContact stores it and reloads the whole
     * list.
     */
    fun blockOrUnblockContact(contact: MeshNode) = viewModelScope.launch {
        contact.apply {
            isBlocked = !isBlocked
            updateContact(this)
        }
    }

    /**
     * The node is kept in the repository with isContact cleared; only the in-memory list loses it.
     */
    fun deleteContact(contact: MeshNode) = viewModelScope.launch {
        contact.apply {
            isContact = false
            contactsRepository.updateNode(this)
            savedContacts.remove(this)
            contacts.postValue(savedContacts)
            contactCreationState.value = ContactCreationState.DELETED
        }
    }

    fun determineContactEditMode(contact: MeshNode) {
        contactEditOption.value = if (contact.hasPhoneNumber()) {
            ContactEditOption.PHONE
        } else {
            ContactEditOption.GID
        }
    }

    /**
     * Matches case-insensitively on callSign, or as plain text inside the gid digits: the query
     * "456" matches gid 1234567890. An empty query matches every contact.
     */
    fun filterContacts(query: String) {
        contacts.value = savedContacts.filter {
            it.callSign!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) || it.gid.toString().contains(
                query
            )
        }.toMutableList()
    }

    /**
     * Uses the same matching as filterContacts, but applied to the import candidates.
     */
    fun filterImportContacts(query: String) {
        phoneContacts.value = importCandidates.filter {
            it.callSign!!.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) || it.gid.toString().contains(
                query
            )
        }.toMutableList()
    }

    fun getContactCreationState() = contactCreationState

    fun getContactEditOption() = contactEditOption

    fun getContacts() = contacts

    fun getImportSelectionState() = importSelectionState

    /**
     * Returns null if the phone list has never been loaded.
     */
    fun getSelectedPhoneContacts() = phoneContacts.value?.filter { it.isSelected }?.toTypedArray()

    fun getShowContactDialog() = showContactDialog

    /**
     * Returns phoneContacts at once; the loaded list arrives later, when the coroutine posts it.
     */
    fun importedContacts(): LiveData<MutableList<MeshNode>> {
        viewModelScope.launch {
            importCandidates.clear()
            importCandidates.addAll(contactsRepository.getPhoneContacts().orEmpty().toMutableList())
            phoneContacts.postValue(importCandidates)
        }
        return phoneContacts
    }

    fun refreshContacts() = viewModelScope.launch {
        // Loads on IO, then swaps the list on the main thread where saves and deletes change it.
        savedContacts = withContext(Dispatchers.IO) {
            contactsRepository.getContacts().orEmpty().toMutableList()
        }
        contacts.postValue(savedContacts)
        // Set to true only when no saved contacts were found.
        showContactDialog.postValue(savedContacts.isEmpty())
    }

    /**
     * Checks the repository for a duplicate before checking validity. A null answer from isContact
     * counts as not a duplicate. The new node is put in place with addSorted, using a callSign
     * comparison, so the list is never sorted again as a whole.
     */
    fun saveContact(newContact: MeshNode): Job = viewModelScope.launch {
        newContact.apply {
            val duplicate = contactsRepository.isContact(this.gid)

            if (duplicate == true) {
                contactCreationState.value = ContactCreationState.DUPLICATE
                return@launch
            }

            if (!this.isValidContact()) {
                contactCreationState.postValue(ContactCreationState.INVALID)
                return@launch
            }

            contactsRepository.saveNode(this)
            savedContacts.addSorted(this) {
                this.callSign!! < it.callSign!!
            }
            contacts.postValue(savedContacts)
            contactCreationState.value = ContactCreationState.CREATED
        }
    }

    /**
     * countryCode is set only when it is above zero, so the default of -1 leaves the MeshNode
     * value unchanged. Validity is checked here and again in saveContact(MeshNode).
     */
    fun saveContact(callSign: String, gid: String, countryCode: Int = -1): Job = viewModelScope.launch {
        val contact = MeshNode().apply {
            this.callSign = callSign
            if (countryCode > 0) {
                this.countryCode = countryCode
            }
            this.gid = if (gid.isNotEmpty()) {
                // Non-numeric text becomes 0, as does empty input.
                gid.trim().toLongOrNull() ?: 0
            } else {
                0
            }
            isContact = true
        }

        if (!contact.isValidContact()) {
            contactCreationState.postValue(ContactCreationState.INVALID)
            return@launch
        }

        saveContact(contact)
    }

    /**
     * Duplicates are found by gid in the in-memory list only. The loop stops at the first
     * duplicate or invalid node, and nodes before it stay saved without contacts being posted.
     */
    fun saveContacts(newContacts: List<MeshNode>): Job = viewModelScope.launch {
        for (contact in newContacts) {
            val exists = savedContacts.any {
                it.gid == contact.gid
            }

            if (exists) {
                contactCreationState.value = ContactCreationState.DUPLICATE
                return@launch
            }

            if (!contact.isValidContact()) {
                contactCreationState.value = ContactCreationState.INVALID
                return@launch
            }

            // Clears the import selection on the node as it becomes a contact.
            contact.apply {
                isContact = true
                isSelected = false
                savedContacts.addSorted(this) {
                    this.callSign!! < it.callSign!!
                }
                contactsRepository.saveNode(this)
            }
        }
        contacts.postValue(savedContacts)
        importSelectionState.value = ImportSelectionState.NONE
        contactCreationState.value = ContactCreationState.CREATED
    }

    /**
     * Toggles the given node, copies its new state to each phone contact with the same gid, and
     * reports SELECTED while at least one contact remains selected.
     */
    fun setSelectedContact(selectedContact: MeshNode) {
        selectedContact.isSelected = !selectedContact.isSelected
        var hasSelected = false

        phoneContacts.value?.let { contacts ->
            for (phoneContact in contacts) {
                if (phoneContact.gid == selectedContact.gid) {
                    phoneContact.isSelected = selectedContact.isSelected
                }
                if (phoneContact.isSelected) {
                    hasSelected = true
                }
            }
        }

        // Posts the same list object again so that observers redraw it after the flags change.
        phoneContacts.postValue(phoneContacts.value)

        importSelectionState.postValue(if (hasSelected) {
            ImportSelectionState.SELECTED
        } else {
            ImportSelectionState.NONE
        })
    }

    /**
     * A blank callSign fails at once. Unlike the create path, countryCode is written even when it
     * is -1.
     */
    fun updateContact(contact: MeshNode, callSign: String, gid: String, countryCode: Int = -1): Job = viewModelScope.launch {
        if (callSign.trim().isEmpty()) {
            contactCreationState.value = ContactCreationState.INVALID
            return@launch
        }

        // Accepts 10 to 14 characters, e.g. "1234567890". The text is not trimmed here, and text
        // that is not a number is reported as invalid.
        when (gid.length) {
            in 10..14 -> {
                /* All good */
            }
            else -> {
                contactCreationState.value = ContactCreationState.INVALID
                return@launch
            }
        }

        val parsedGid = gid.toLongOrNull()
        if (parsedGid == null) {
            contactCreationState.value = ContactCreationState.INVALID
            return@launch
        }

        contact.apply {
            this.callSign = callSign
            this.countryCode = countryCode
            this.gid = parsedGid
            isContact = true
        }

        // The repository write runs on IO. The UPDATED state is posted only after it finishes, and
        // then the list is reloaded.
        withContext(Dispatchers.IO) {
            contactsRepository.updateNode(contact)
        }
        contactCreationState.postValue(ContactCreationState.UPDATED)
        refreshContacts()
    }

    fun getBlockedContacts(): LiveData<List<MeshNode>> {
        return blockedContacts.value
    }

    /**
     * The outcome values posted to contactCreationState by save, update and delete.
     */
    enum class ContactCreationState {
        IDLE, INVALID, DUPLICATE, DELETED, UPDATED, CREATED
    }

    enum class ContactEditOption {
        GID, PHONE
    }

    /**
     * SELECTED while any import candidate is chosen; NONE is set again after a bulk import.
     */
    enum class ImportSelectionState {
        NONE, SELECTED
    }
}

package com.taldera.base.frequency

import android.util.Base64
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTFrequencyValidator
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.frequency.SetFrequencySlotInfoInteractor
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.frequency.model.ADDFREQUENCYSTATE
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.frequency.model.QRParameter
import com.taldera.base.frequency.model.QRSCANSTATE
import com.taldera.base.frequency_qr.GTFrequencySlotData
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.user.UserRepository
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.portal.frequency.FrequencyImportError
import com.taldera.modules.portal.frequency.FrequencyImportException
import com.taldera.modules.portal.frequency.FrequencySlotDataExporter
import com.taldera.modules.portal.frequency.FrequencySlotDataImporter
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * ViewModel that handles the business logic of the Radio Frequency screen
 */
class FrequencyViewModel(
    private val frequencySlotRepository: FrequencySlotRepository,
    private val configRepository: ProConfigRepositoryImpl
) : ViewModel(), KoinComponent, FrequencySlotDataImporter.FrequencyDataImportListener {

    /**
     * Written in parseScanResults and read in onImportCompleted.
     */
    private var isOnboardingScan = false
    var frequencyDataImporter: FrequencySlotDataImporter? = null
    /**
     * Counts published for the UI after scan progress or an import completes.
     */
    var totalScanned = 0
    var totalCountAdded = 0
    var ignoredSlotsTotal = 0

    // Keeps track of whether no frequencies were found
    var isNoFrequenciesFound = false

    private val connectionManager: GTConnectionManager by inject()
    private val userRepository: UserRepository by inject()
    val frequencyLiveData = MutableLiveData<List<ProFrequencySlot>>()
    val nonUseOnlyFrequencies = MediatorLiveData<List<ProFrequencySlot>>()

    internal val frequencySlotSettingState =
        SingleLiveEvent<SetFrequencySlotInfoInteractor.SetInfoState>()

    val frequencySelectMode = MutableLiveData<FrequencySelection>()
    val qrScanStateLiveData = MutableLiveData<QRSCANSTATE>()
    val addFrequencystate = MutableLiveData<ADDFREQUENCYSTATE>()
    val frequencyQrData = MutableLiveData<QRParameter>()
    val controlList = arrayListOf<GTFrequencyChannel>()
    val dataList = arrayListOf<GTFrequencyChannel>()
    var totalCount = 1
    /**
     * Holds the message of the last validation problem found in saveFrequencySlot.
     */
    var frequencyChannelException = ""

    /**
     * Working copy edited by the channel, bandwidth and power screens until it is saved.
     */
    var modifiedFrequencySlot: FrequencySlot = FrequencySlot()
    var selectedFrequency: FrequencySlot? = null
    /**
     * The last single-slot (hex) QR code accepted, named when SHOW_QR_ADDED is posted.
     */
    var scannedFrequency: FrequencySlot? = null
    var previouslySelectedFrequency: ProFrequencySlot? = null

    init {
        // postValue delivers on the main thread later, so frequencyLiveData.value can still be
        // null right after construction.
        frequencyLiveData.postValue(frequencySlotRepository.getAllProFrequencyList())
        // Recomputed on every post to frequencyLiveData and drops use-only slots. A list of 3
        // slots with one use-only slot yields 2.
        nonUseOnlyFrequencies.addSource(frequencyLiveData) { list: List<ProFrequencySlot> ->
            val nonUseOnly: MutableList<ProFrequencySlot> = mutableListOf()
            list.forEach {
                if (!it.slot.isUseOnly) {
                    nonUseOnly.add(it)
                }
            }
            nonUseOnlyFrequencies.postValue(nonUseOnly)
        }

        // Keep track of the initially selected frequency slot
        previouslySelectedFrequency = frequencySlotRepository.getSelectedFrequencySlot()
        selectedFrequency = previouslySelectedFrequency?.slot

        // Both fields hold the same slot, meaning no pending change of selection.
        frequencySelectMode.postValue(
            FrequencySelection.Off(previouslySelectedFrequency, previouslySelectedFrequency)
        )
    }

    /**
     * Adds a normal or default frequency slot into the correct list it contains
     * @param frequencySlot [FrequencySlot]
     * @param isDefaultFrequency It specifies if it is a portal default or predefined frequency
     */
    fun mergeFrequencySlot(frequencySlot: FrequencySlot, isDefaultFrequency: Boolean) {

        // A slot with a matching id gets a copy of the incoming slot. Returning early skips the
        // postValue at the end.
        frequencySlotRepository.getAllProFrequencyList().firstOrNull { frequencySlot.id == it.slot.id }.let {
            if (it != null) {
                val isModified = !frequencySlot.hasSameInfo(it.slot)
                it.slot = FrequencySlot(frequencySlot)
                if (isModified) {
                    it.slot.hasLocalModifications = true
                    return
                }
            } else if (isDefaultFrequency) {
                // The third argument is 2 for default slots and 4 for custom slots, as in
                // onImportCompleted and savedChangesAsNewSlot.
                val proFrequencySlot =
                    ProFrequencySlot.createProFrequencySlot(
                        frequencySlot,
                        true,
                        2
                    )
                frequencySlotRepository.addDefaultFrequencySlot(
                    proFrequencySlot
                )
            } else {
                val proFrequencySlot =
                    ProFrequencySlot.createProFrequencySlot(
                        frequencySlot,
                        true,
                        4
                    )
                frequencySlotRepository.addCustomFrequencySlot(
                    proFrequencySlot
                )
            }
        }
        frequencyLiveData.postValue(frequencySlotRepository.getAllProFrequencyList())
    }

    /**
     * Attempts to add a list of frequency slots received from the Portal to the list of available portal slots
     * @param frequencySlotList List of [FrequencySlot]
     */
    fun addDefaultFrequencySlotsListFromPortal(
        frequencySlotList: List<FrequencySlot>,
        onboardingMode: OnboardingMode
    ) {
        // Portal defaults are only taken in PORTAL or BELTEMEX onboarding modes. Other modes ignore
        // the list.
        if (onboardingMode == OnboardingMode.PORTAL || onboardingMode == OnboardingMode.BELTEMEX) {
            // The UI and selection are only updated when the repository reports that it accepted
            // the list.
            if (frequencySlotRepository.addDefaultFrequencySlotsListFromPortal(
                    frequencySlotList
                )
            ) {
                val frequencyList = frequencySlotRepository.getAllProFrequencyList()
                frequencyLiveData.postValue(
                    frequencyList
                )

                val lastSelectedSlot = frequencySlotRepository.getSelectedFrequencySlot()
                val currentSelectedSlot = frequencySelectMode.value?.newSelectedSlot

                val listContainsCurrentSelectedSlot = frequencyList.contains(currentSelectedSlot)
                val listContainsLastSelectedSlot = frequencyList.contains(lastSelectedSlot)

                if (frequencyList.isNotEmpty()) {
                    // Selection fallback order: the slot pending in select mode, then the saved
                    // selection, then the first slot in the list.
                    val selectedSlot = when {
                        listContainsCurrentSelectedSlot -> currentSelectedSlot
                        listContainsLastSelectedSlot -> lastSelectedSlot
                        else -> frequencyList[0]
                    }

                    // Keeps the current On/Off mode and only replaces the slot references. Nothing
                    // is posted while frequencySelectMode has no value yet.
                    frequencySelectMode.value?.apply {
                        when (this) {
                            is FrequencySelection.Off -> frequencySelectMode.postValue(
                                FrequencySelection.Off(
                                    selectedSlot,
                                    lastSelectedSlot
                                )
                            )
                            is FrequencySelection.On -> frequencySelectMode.postValue(
                                FrequencySelection.On(
                                    selectedSlot,
                                    lastSelectedSlot
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Attempts to add a list of frequency slots received from the BelteMex to the list of adavnced frequencies
     * @param belteMexFrequencySlots List of [FrequencySlot]
     */
    fun addFrequenciesFromBeltemex(belteMexFrequencySlots: List<FrequencySlot>) {

        val existingFrequencies = frequencySlotRepository.getAllProFrequencyList()

        // A BelteMex slot is skipped if either its id or its name matches an existing slot.
        val newFrequencies = belteMexFrequencySlots.filter { frequencySlot ->

            return@filter existingFrequencies.none { it.slot.id == frequencySlot.id || it.slot.name == frequencySlot.name }
        }

        newFrequencies.map {
            ProFrequencySlot.createProFrequencySlot(it, false, 4)
        }.forEach {
            frequencySlotRepository.addCustomFrequencySlot(it)
        }

        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )
    }

    /**
     * Clears the whole frequency list
     */
    fun clearFrequencySlotsCache() {
        frequencySlotRepository.clearFrequencyCache()
        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )
    }

    /**
     * Clears all data used to create a QR on the ListFragment
     */
    fun clearQrData() {
        // Resets the existing QRParameter in place to use-only with no slots.
        frequencyQrData.value?.let {
            it.isUseOnly = true
            it.frequencySlotList.clear()
            frequencyQrData.postValue(it)
        }
    }

    /**
     * Creates a list of QR containing all frequency slots added to QRParameter
     * @return A list of Base64 encoded QR payloads that contain all selected frequency slots
     */
    fun createQrData() =
        frequencyQrData.value?.run {
            val useOnly = isUseOnly
            FrequencySlotDataExporter().addFrequencySlots(frequencySlotList.map { proFrequencySlot ->
                proFrequencySlot.slot
            }).setUseOnly(useOnly).build().map { it.data }
                .map { Base64.encodeToString(it, Base64.DEFAULT) }
        }.orEmpty().run {
            ArrayList(this)
        }

    /**
     * Removes all custom frequency slots that were created
     */
    fun deleteCustomFrequencies() {
        frequencySlotRepository.deleteCustomFrequencySlots()

        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )

        // With a selection still saved, select mode is simply turned off. Otherwise the first
        // default slot is chosen and sent to the device.
        val selfSlot = frequencySlotRepository.getSelectedFrequencySlot()

        when {
            selfSlot != null -> {
                frequencySelectMode.postValue(
                    FrequencySelection.Off(
                        selfSlot,
                        selfSlot
                    )
                )
            }
            else -> {
                val currentSlot = frequencySlotRepository.getSelectedFrequencySlot()
                val defaultSlot = frequencySlotRepository.getDefaultFrequencySlotList()[0]
                if (currentSlot == null && frequencySlotRepository.getAllProFrequencyList().isNotEmpty()) {
                    selectedFrequency = defaultSlot.slot
                    setFrequency(true, defaultSlot)
                }
            }
        }
    }

    /**
     * Removes a specific frequency channel of the modified slot being created or edited
     * @param channelToDelete The channel that wants to be removed
     */
    fun deleteFrequency(channelToDelete: GTFrequencyChannel) {
        // The check runs on a copy so the slot is untouched when the delete is refused. The
        // remaining channels must number at least 2 and include at least one control and one data
        // channel. With 1 control and 2 data channels, deleting a data channel is allowed, but
        // deleting the control channel posts DELETE_ERROR.
        val channelList = ArrayList(modifiedFrequencySlot.frequencyChannels)
        channelList.remove(channelToDelete)
        val hasMinChannels = channelList.size >= 2
        val hasControlChannel = channelList.any { it.isControlChannel }
        val hasDataChannel = channelList.any { !it.isControlChannel }
        val canDelete = hasMinChannels && hasControlChannel && hasDataChannel
        if (canDelete) {
            modifiedFrequencySlot.removeChannel(channelToDelete)
            sortAndShowFrequencyChannels()
        } else {
            addFrequencystate.postValue(ADDFREQUENCYSTATE.DELETE_ERROR)
        }
    }

    fun deleteFrequencySlot(slotToDelete: FrequencySlot) {
        val success = frequencySlotRepository.deleteFrequencySlot(slotToDelete)
        if (success) {
            frequencyLiveData.postValue(
                frequencySlotRepository.getAllProFrequencyList()
            )
        }
    }

    /**
     * Obtains the frequency slot that is currently saved as selected
     * @return Currently saved selected frequency slot, this could be an old selected slot
     */
    fun getSelectedFrequencySlot() = frequencySlotRepository.getSelectedFrequencySlot()

    /**
     * Checks if the Portal has sent frequency information that we have received, if so it will add it
     */
    fun getFrequencySlotListFromPortal() {
        val frequencyListFromPortal = configRepository.latestFrequencySlotsList
        viewModelScope.launch {
            if (frequencyListFromPortal != null) {
                val onboardingMode = userRepository.getOnboardingMode()

                addDefaultFrequencySlotsListFromPortal(frequencyListFromPortal, onboardingMode)
            }
        }
    }

    /**
     * Checks if we are dealing with a new or edited saved frequency slot
     * @param name the Name of the modified slot
     * @param isOverwrite true/false, whether we are editing an existing saved slot or not
     */
    fun handleSaveFrequencySlot(name: String, isOverwrite: Boolean) {
        when {
            // Whitespace-only names such as "   " are rejected like empty ones.
            name.trim().isEmpty() -> addFrequencystate.postValue(ADDFREQUENCYSTATE.INVALID_SLOT)
            isOverwrite -> addFrequencystate.postValue(ADDFREQUENCYSTATE.SAVE_FREQUNECY)
            else -> addFrequencystate.postValue(
                ADDFREQUENCYSTATE.SAVE_AS_FREQUNECY
            )
        }
    }

    /**
     * A check to see if we already have the max allowed control channels in the current slot being modified
     * @return true if we already have the max of 3 allowed control channels or false if it's not yet a max value
     */
    fun hasMaxControlChannels(): Boolean {
        // A slot may hold at most 3 control channels and 13 data channels.
        return countChannels(isControl = true) >= 3
    }

    /**
     * A check to see if we have already have the max allowed channels in the current slot being modified
     * @return true if we already have the max of 13 allowed data channels or false if it's not yet a max value
     */
    fun hasMaxDataChannels(): Boolean {
        return countChannels(isControl = false) >= 13
    }

    /**
     * Sets the default predefined frequency as the default and selected frequency slot
     */
    fun initDefaultFrequency() {
        // Reads the last delivered value, so a list still pending from postValue counts as empty.
        if (frequencyLiveData.value.isNullOrEmpty()) {
            isNoFrequenciesFound = true
        } else {
            // Saves and shows the first default slot as both the pending and the current
            // selection.
            frequencySlotRepository.getDefaultFrequencySlotList()[0].also {
                frequencySlotRepository.saveSelectedFrequencySlot(it.slot.id)
                frequencySelectMode.postValue(
                    FrequencySelection.Off(
                        it,
                        it
                    )
                )
            }
        }
    }

    /**
     * Adds a frequency slot to the QRParameter that will be used to create a QR
     * @param frequencySlot [ProFrequencySlot]
     * @param isUseOnly true/false, to indicate if the slots is only for use only
     */
    fun initQrData(frequencySlot: ProFrequencySlot, isUseOnly: Boolean) {
        // Starts a new QR selection holding only this slot.
        val qrData = QRParameter(mutableListOf(frequencySlot), isUseOnly)
        frequencyQrData.postValue(qrData)
    }

    /**
     * Assigns the bandwidth equivalent to the spinner position that was selected in the modified slot
     * @param selectedItemPosition Selected spinner position
     */
    fun onBandWidthChanged(selectedItemPosition: Int) {
        // The spinner position itself is stored as the deviation, and setBandwidth derives the
        // bandwidth from it.
        modifiedFrequencySlot.deviation = selectedItemPosition
        modifiedFrequencySlot.setBandwidth()
    }

    /**
     * Clear all variables inside the viewModel when viewModel is destroyed
     */
    override fun onCleared() {
        super.onCleared()
        controlList.clear()
        dataList.clear()
        frequencyDataImporter = null
        modifiedFrequencySlot = FrequencySlot()
    }

    /**
     * Updates the modified slot with a new frequency using the index of where the control channel is located
     * @param channelToEditIndex the old index of the GTFrequencyChannel inside the modifiedFrequencySlot
     * @param mhzStringValue New frequency value as String
     */
    fun onControlChannelEdited(
        channelToEditIndex: Int,
        mhzStringValue: String
    ) {
        try {
            val mhzValue = mhzStringValue.toDouble()
            // The index refers to modifiedFrequencySlot.frequencyChannels, not to the sorted
            // controlList or dataList.
            modifiedFrequencySlot.updateExistingChannel(
                channelToEditIndex,
                GTFrequencyChannel(mhzValue, true)
            )
            sortAndShowFrequencyChannels()
        } catch (ex: Exception) {
            addFrequencystate.postValue(
                ADDFREQUENCYSTATE.INVALID_FREQUENCY
            )
        }
    }

    /**
     * Adds a new control channel to modified slot
     * @param mhzStringValue Value of the frequency as String
     */
    fun onControlChannelSaved(mhzStringValue: String) {
        try {
            val mhzValue = mhzStringValue.toDouble()
            val channelToAdd = GTFrequencyChannel(mhzValue, true)
            modifiedFrequencySlot.addNewChannel(channelToAdd)
            sortAndShowFrequencyChannels()
        } catch (ex: Exception) {
            addFrequencystate.postValue(
                ADDFREQUENCYSTATE.INVALID_FREQUENCY
            )
        }
    }

    /**
     * Updates the modified slot with a new frequency using the index of where the data channel is located
     * @param index the old index of the GTFrequencyChannel inside the modifiedFrequencySlot
     * @param frequencyMhzString New frequency value as String
     */
    fun onDataChannelEdited(
        index: Int,
        frequencyMhzString: String
    ) {
        try {
            val mhzValue = frequencyMhzString.toDouble()
            modifiedFrequencySlot.updateExistingChannel(
                index,
                GTFrequencyChannel(mhzValue, false)
            )
            sortAndShowFrequencyChannels()
        } catch (ex: Exception) {
            addFrequencystate.postValue(ADDFREQUENCYSTATE.INVALID_FREQUENCY)
        }
    }

    /**
     * Adds a new data channel to modified slot
     * @param mhzStringValue Value of the frequency as String
     */
    fun onDataChannelSaved(mhzStringValue: String) {
        try {
            val mhzValue = mhzStringValue.toDouble()
            val channelToAdd = GTFrequencyChannel(mhzValue, false)
            modifiedFrequencySlot.addNewChannel(channelToAdd)
            sortAndShowFrequencyChannels()
        } catch (ex: Exception) {
            addFrequencystate.postValue(ADDFREQUENCYSTATE.INVALID_FREQUENCY)
        }
    }

    /**
     * Notifies the user of how many frequency QR codes were scanned
     * @param scanned total number of QR codes scanned
     * @param total total number of frequency slots
     */
    override fun onFrequencyDataScanned(
        scanned: Int,
        total: Int
    ) {
        // totalCount is the number of slots in the import and starts at 1 until the first progress
        // report.
        totalScanned = scanned
        totalCount = total
        qrScanStateLiveData.postValue(QRSCANSTATE.FREQUENCY_SCAN_COMPLETED)
    }

    /**
     * Updates the selected slot and notifies UI of updates
     * @param frequencySlot The newly selected slot
     */
    fun onFrequencySlotSelected(frequencySlot: FrequencySlot) {
        // The choice is persisted first, and the list is then re-posted so the cards redraw with
        // the new selection.
        frequencySlotRepository.saveSelectedFrequencySlot(frequencySlot.id)
        selectedFrequency = frequencySlot
        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )
    }

    /**
     * Action that handles when a scanned data list has all its QR codes scanned and the list is ready to be imported
     * @param frequencySlots List of frequency slots
     */
    override fun onImportCompleted(frequencySlots: List<FrequencySlot>) {
        var totalSlotsAdded = 0
        var totalSlotsIgnored = 0

        when {
            isOnboardingScan -> {
                // An onboarding import replaces the whole cache with the scanned slots, stored as
                // default slots (third argument 2).
                frequencySlotRepository.clearFrequencyCache()
                val frequencySlotList: MutableList<ProFrequencySlot> = mutableListOf()
                frequencySlots.forEach {
                    val proFrequencySlot =
                        ProFrequencySlot.createProFrequencySlot(
                            it,
                            false,
                            2
                        )
                    frequencySlotList.add(proFrequencySlot)
                }

                frequencySlotRepository.addDefaultProFrequencySlotsList(
                    frequencySlotList
                )

                frequencyLiveData.postValue(
                    frequencySlotRepository.getAllProFrequencyList()
                )

                //If they only scan 1 frequency, automatically select that frequency card
                if (frequencySlotList.size == 1) {
                    //the first element is the one in the list
                    val currentFrequency = frequencySlotList[0]


                    //update the current frequency with the scanned one
                    frequencySlotRepository.saveSelectedFrequencySlot(
                        currentFrequency.slot.id
                    )
                }

                qrScanStateLiveData.postValue(QRSCANSTATE.OFFLINE_CONFIGURATION_SCANNED)
                // Released so the next scan starts a new multi-part import.
                frequencyDataImporter = null
            }
            else -> {
                // Duplicates are detected by id only. For example, 3 scanned slots where 1 id
                // already exists gives totalCountAdded = 2 and ignoredSlotsTotal = 1, and posts
                // DEPLOY_FREQUENCY_EXISTS.
                frequencySlots.forEach {
                    if (frequencySlotRepository.getAllProFrequencyList().any { frequency ->
                            frequency.slot.id == it.id
                        }) {
                        totalSlotsIgnored += 1
                    } else {
                        totalSlotsAdded += 1
                        frequencySlotRepository.addCustomFrequencySlot(
                            ProFrequencySlot.createProFrequencySlot(
                                it,
                                false,
                                4
                            )
                        )
                    }

                }

                frequencyLiveData.postValue(
                    frequencySlotRepository.getAllProFrequencyList()
                )
                if (totalSlotsIgnored > 0) {
                    totalCountAdded = totalSlotsAdded
                    ignoredSlotsTotal = totalSlotsIgnored
                    qrScanStateLiveData.postValue(
                        QRSCANSTATE.DEPLOY_FREQUENCY_EXISTS
                    )
                    // The importer is released only in this branch. When every slot is new, the
                    // importer object is kept.
                    frequencyDataImporter = null
                } else {
                    totalCountAdded = totalSlotsAdded
                    qrScanStateLiveData.postValue(
                        QRSCANSTATE.OFFLINE_FREQUENCY_ADDED
                    )
                }
            }
        }

    }

    /**
     * Changes the selected power level of the modified slot
     * @param selectedPowerLevel The selected Power Level
     */
    fun onPowerLevelSelected(selectedPowerLevel: GTPowerLevel?) {
        modifiedFrequencySlot.powerLevel = selectedPowerLevel
    }

    /**
     * Verifies the data contained inside a QR code against the app to see if we can create a frequency slot out of that data
     * @param qrResults The data of a QR code that was scanned
     * @param isOnboarding true if it is an onboarding frequency scan, otherwise it will always be false
     */
    fun parseScanResults(qrResults: String, isOnboarding: Boolean) {

        when {
            // Two QR formats are accepted. A hex string holds one complete slot and is parsed at
            // once. Anything else is taken as a Base64 chunk of a multi-part import that builds up
            // in frequencyDataImporter.
            ByteUtils.isStringHexString(qrResults) -> {
                val frequency = GTFrequencySlotData.createFrequencySlotFromMessageData(
                    ByteUtils.hexStringToByteArray(
                        qrResults
                    )
                )
                val exception = frequency?.let {
                    GTFrequencyValidator.isValidFrequencySelectionForPro(
                        it.frequencyChannels,
                        it.bandwidth
                    )
                }


                // Accepted only when the slot parsed, the validator found no problem or only a
                // warning, and the slot has a non-empty name.
                if (frequency != null && (exception == null || exception.isWarning) && frequency.name.isNotEmpty()) {
                    scannedFrequency = frequency
                    if (isOnboarding) {
                        // Stored and selected as savedChangesAsNewSlot does with an onboarding slot.
                        frequencySlotRepository.clearFrequencyCache()
                        frequencySlotRepository.addOrOverwriteFrequencySlot(frequency)
                        frequencySlotRepository.saveSelectedFrequencySlot(frequency.id)
                        selectedFrequency = frequency
                        frequencyLiveData.postValue(frequencySlotRepository.getAllProFrequencyList())
                        qrScanStateLiveData.postValue(
                            QRSCANSTATE.SHOW_QR_ADDED
                        )
                    } else {
                        // The scan stops at the first existing slot with the same id and posts
                        // FREQUENCY_SLOT_EXIST.
                        when {
                            frequencyLiveData.value!!.any { it.slot.id == frequency.id } -> {
                                qrScanStateLiveData.postValue(
                                    QRSCANSTATE.FREQUENCY_SLOT_EXIST
                                )
                                return
                            }
                            else -> {
                                mergeFrequencySlot(frequency, false)
                                qrScanStateLiveData.postValue(
                                    QRSCANSTATE.SHOW_QR_ADDED
                                )
                            }
                        }
                    }
                } else {
                    qrScanStateLiveData.postValue(
                        QRSCANSTATE.INVALID_QR_SCAN
                    )
                }

            }

            else -> {

                // Set before appendData so that onImportCompleted, which this importer reports to,
                // knows whether the scan that completes the import was an onboarding scan.
                isOnboardingScan =
                    isOnboarding     //used when the import completes to decide whether the slots are added as default or custom
                // The importer is reused across scans so chunks from several QR codes build up one
                // import. It is only recreated after it has been set to null.
                if (frequencyDataImporter == null) {
                    frequencyDataImporter =
                        FrequencySlotDataImporter(this)
                }

                try {
                    val data = Base64.decode(qrResults, Base64.DEFAULT)
                    frequencyDataImporter?.appendData(data)
                } catch (ex: FrequencyImportException) {
                    Logger.e(
                        ex.localizedMessage)
                    // Dropping the importer discards the partial import, so the next scan starts a
                    // new sequence. When several postValue calls run before the main thread
                    // dispatches, LiveData delivers only the last one. Observers should therefore
                    // expect the specific error state rather than FREQUENCY_SCAN_COMPLETED.
                    frequencyDataImporter = null
                    qrScanStateLiveData.postValue(
                        QRSCANSTATE.FREQUENCY_SCAN_COMPLETED
                    )
                    when (ex.error) {
                        FrequencyImportError.INVALID_DATA -> qrScanStateLiveData.postValue(
                            QRSCANSTATE.INVALID_QR_SCAN
                        )
                        FrequencyImportError.SEQUENCE_NUMBER_MISMATCH -> qrScanStateLiveData.postValue(
                            QRSCANSTATE.SEQUENCE_NUMBER_MISMATCH
                        )
                        FrequencyImportError.SEQUENCE_ALREADY_PROCESSED -> qrScanStateLiveData.postValue(
                            QRSCANSTATE.SEQUENCE_ALREADY_PROCESSED
                        )
                        FrequencyImportError.INVALID_PARSING_ERROR -> qrScanStateLiveData.postValue(
                            QRSCANSTATE.INVALID_QR_SCAN
                        )
                    }

                } catch (ex: IllegalArgumentException) {
                    qrScanStateLiveData.postValue(
                        QRSCANSTATE.INVALID_QR_SCAN
                    )
                }
            }
        }
    }

    /**
     * Saves a frequency slot, depending on the option actions it will either save as new, edit an existing slot or overwrite the original slot
     * @param name The new name of the modified slot
     * @param isNewSlot true if its a new slot being created
     * @param isOnboarding true if its an onboarding case, false otherwise
     * @param isOverwrite true if we are going to overwrite the original saved slot
     */
    fun saveFrequency(
        name: String,
        isNewSlot: Boolean,
        isOnboarding: Boolean,
        isOverwrite: Boolean
    ) {
        // The name is stored as entered. The duplicate check below compares the trimmed name, so "
        // Ops " collides with "Ops".
        modifiedFrequencySlot.name = name
        when {
            isOverwrite -> {
                modifiedFrequencySlot.isUseOnly = false
                frequencySlotRepository.addOrOverwriteCustomFrequencySlot(modifiedFrequencySlot)

                //this is for the current selected frequency on main frequency screen
                if (modifiedFrequencySlot.id == frequencySlotRepository.getSelectedFrequencySlot()?.slot?.id) {
                    this.selectedFrequency = modifiedFrequencySlot
                    setFrequency(true)
                    addFrequencystate.postValue(
                        ADDFREQUENCYSTATE.FREQUENCY_SAVED
                    )
                }

                //this is for the card that's currently in select mode
                if (previouslySelectedFrequency?.slot?.id == modifiedFrequencySlot.id) {
                    // Keeps the card in select mode pointing at the edited content while
                    // preserving its On/Off mode.
                    previouslySelectedFrequency?.slot = modifiedFrequencySlot
                    this.frequencySelectMode.value?.apply {
                        when (this) {
                            is FrequencySelection.On -> {
                                frequencySelectMode.postValue(
                                    FrequencySelection.On(
                                        this@FrequencyViewModel.previouslySelectedFrequency,
                                        getSelectedFrequencySlot()
                                    )
                                )

                            }
                            is FrequencySelection.Off -> {
                                frequencySelectMode.postValue(
                                    FrequencySelection.Off(
                                        this@FrequencyViewModel.previouslySelectedFrequency,
                                        getSelectedFrequencySlot()
                                    )
                                )
                            }
                        }
                    }
                }
                addFrequencystate.postValue(ADDFREQUENCYSTATE.GO_BACK_TO_LIST)
            }

            // Saving an existing slot without overwriting asks the UI for a new name instead of
            // saving.
            !isNewSlot -> {
                //save already existing frequencies by creating a new fequency slot by entering a name and using the same channels
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.SAVE_WITH_NAME
                )
            }
            else -> {
                //save new frequency
                if (frequencySlotRepository.containsFrequencySlotWithName(name.trim())) {
                    // Show warning when saving a new frequency slot with a name that's already in use
                    addFrequencystate.postValue(ADDFREQUENCYSTATE.FREQUENCY_ALREADY_EXIST)
                } else {
                    savedChangesAsNewSlot(
                        isOnboarding,
                        isNewSlot
                    )
                }
            }
        }

        // Posted on every branch, including those that only request more input.
        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )
    }

    /**
     * Handles errors of different types of naming a slot
     * @param name The user entered name for this slot
     * @param isOverwrite true if the original saved slot is going to be overwritten
     */
    fun saveFrequencySlot(name: String, isOverwrite: Boolean) {
        // A null result means the channels are valid. A warning posts FREQUENCY_EXCEPTION and any
        // other result posts FREQUENCY_ERROR. The message is kept in frequencyChannelException for
        // display.
        var exception = GTFrequencyValidator.isValidFrequencySelectionForPro(
            modifiedFrequencySlot.frequencyChannels,
            modifiedFrequencySlot.bandwidth
        )
        if (exception == null) {
            handleSaveFrequencySlot(
                name,
                isOverwrite
            )
        } else {
            frequencyChannelException = exception.message.toString()
            if (exception.isWarning)
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.FREQUENCY_EXCEPTION
                )
            else
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.FREQUENCY_ERROR
                )
        }
    }

    /**
     * Saves modifed slot only after the user gave it a new name
     * @param isOnboarding Determines if we can to save this as a new slot or a default slot that will be added to the onboarding slots
     * @param isNewSlot Determines if we have an existing slot
     */
    fun savedChangesAsNewSlot(isOnboarding: Boolean, isNewSlot: Boolean) {
        modifiedFrequencySlot.isUseOnly = false
        when {
            isOnboarding -> {
                // Onboarding replaces the cache with this one slot and then selects the first
                // default slot.
                frequencySlotRepository.clearFrequencyCache()
                frequencySlotRepository.addOrOverwriteFrequencySlot(modifiedFrequencySlot)
                frequencySlotRepository.saveSelectedFrequencySlot(frequencySlotRepository.getDefaultFrequencySlotList()[0].slot.id)
                selectedFrequency = frequencySlotRepository.getDefaultFrequencySlotList()[0].slot
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.FREQUENCY_ADD_SUCCESS
                )
            }
            isNewSlot -> {
                // A new random id keeps the copy from replacing the slot it was edited from.
                modifiedFrequencySlot.resetIdRandomly()
                val proFrequencySlot =
                    ProFrequencySlot.createProFrequencySlot(
                        modifiedFrequencySlot,
                        false,
                        4
                    )
                frequencySlotRepository.addCustomFrequencySlot(
                    proFrequencySlot
                )
                // Both states are posted back to back. LiveData may coalesce them, so observers
                // may only see GO_BACK_TO_LIST.
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.FREQUENCY_SAVED
                )
                addFrequencystate.postValue(ADDFREQUENCYSTATE.GO_BACK_TO_LIST)
            }
            else -> {
                modifiedFrequencySlot.resetIdRandomly()
                val proFrequencySlot =
                    ProFrequencySlot.createProFrequencySlot(
                        modifiedFrequencySlot,
                        false,
                        4
                    )
                frequencySlotRepository.addCustomFrequencySlot(
                    proFrequencySlot
                )
                addFrequencystate.postValue(
                    ADDFREQUENCYSTATE.FREQUENCY_SAVED
                )
                addFrequencystate.postValue(ADDFREQUENCYSTATE.GO_BACK_TO_LIST)
            }
        }

        // Editor state is emptied so the next add or edit starts with no channels.
        dataList.clear()
        controlList.clear()

        modifiedFrequencySlot.frequencyChannels.clear()
        frequencyLiveData.postValue(
            frequencySlotRepository.getAllProFrequencyList()
        )
    }

    /**
     * Applies frequency settings to the connected TaldeRa if found
     * @param shouldExitSelectMode true if we are exiting Select Mode and setting frequency
     * @param currentFrequencySlot Contains the Frequency Slot that should become selected
     */
    fun setFrequency(shouldExitSelectMode: Boolean, currentFrequencySlot: ProFrequencySlot? = null) {
        // Slot precedence: the explicit argument, then the already chosen selectedFrequency, then
        // the saved selection. When none exists, nothing is sent.
        if (currentFrequencySlot != null) {
            selectedFrequency = currentFrequencySlot.slot
        }

        if (selectedFrequency == null) {
            selectedFrequency = frequencySlotRepository.getSelectedFrequencySlot()?.slot
        }

        selectedFrequency?.let {

            Logger.d("Setting Frequency slot with name ${it.name}")

            val slotToSet = it
            val interactor = SetFrequencySlotInfoInteractor(connectionManager)
            // Sorts the channels of the selected slot object in place before it is sent to the
            // device.
            slotToSet.frequencyChannels.sort()
            interactor.setFrequencySlotInfoOnTaldera(slotToSet, object :
                SetFrequencySlotInfoInteractor.SetFrequencySlotInfoListener {
                // Each interactor state is forwarded unchanged, except SET_ALL_SUCCESS. That state
                // is only forwarded when leaving select mode and is otherwise reported as IDLE.
                // Other states are ignored.
                override fun onInfoStateChanged(setInfoState: SetFrequencySlotInfoInteractor.SetInfoState) {
                    when (setInfoState) {
                        SetFrequencySlotInfoInteractor.SetInfoState.NON_IDLE_STATE_ERROR -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.NON_IDLE_STATE_ERROR
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.NOT_CONNECTED_ERROR -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.NOT_CONNECTED_ERROR
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.SET_POWER_LEVEL_ERROR -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.SET_POWER_LEVEL_ERROR
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.SET_BANDWIDTH_BITRATE_ERROR -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.SET_BANDWIDTH_BITRATE_ERROR
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_SUCCESS -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_SUCCESS
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_ERROR -> frequencySlotSettingState.postValue(
                            SetFrequencySlotInfoInteractor.SetInfoState.SET_FREQUENCIES_ERROR
                        )
                        SetFrequencySlotInfoInteractor.SetInfoState.SET_ALL_SUCCESS -> {
                            when {
                                shouldExitSelectMode -> {
                                    frequencySlotSettingState.postValue(
                                        SetFrequencySlotInfoInteractor.SetInfoState.SET_ALL_SUCCESS
                                    )

                                    // Select mode is only switched off here when the caller passed
                                    // an explicit slot.
                                    currentFrequencySlot?.apply {
                                        frequencySelectMode.postValue(
                                            FrequencySelection.Off(
                                                this,
                                                this
                                            )
                                        )
                                    }
                                }
                                else -> frequencySlotSettingState.postValue(
                                    SetFrequencySlotInfoInteractor.SetInfoState.IDLE
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Fetches the total number of channels selected for either data channel or control channels
     * @param isControl indicates which count we want to get, true for control channels and false for data channels
     */
    private fun countChannels(isControl: Boolean): Int {
        return modifiedFrequencySlot.frequencyChannels.filter {
            it.isControlChannel == isControl
        }.count()
    }

    /**
     * Orders and displays the control channels and data channels correctly
     */
    fun sortAndShowFrequencyChannels() {
        // Both lists are rebuilt from the slot on every change and sorted by the natural order of
        // GTFrequencyChannel.
        controlList.clear()
        dataList.clear()
        modifiedFrequencySlot.frequencyChannels.forEach {
            if (it.isControlChannel) {
                controlList.add(it)
            } else {
                dataList.add(it)
            }
        }
        controlList.sort()
        dataList.sort()
        addFrequencystate.postValue(
            ADDFREQUENCYSTATE.SHOW_FREQUENCY_CHANNELS
        )
    }

    /**
     * Toggles the select mode state with the current selected slot
     * @param isOn true if we are going to turn on Select Mode on the frequency card, false to turn off Select Mode
     */
    fun toggleSelectMode(isOn: Boolean) {
        // Uses the saved selection for both fields, discarding any slot picked while in select
        // mode.
        val selected = getSelectedFrequencySlot()
        when {
            isOn -> frequencySelectMode.postValue(
                FrequencySelection.On(
                    selected,
                    selected
                )
            )
            else -> frequencySelectMode.postValue(
                FrequencySelection.Off(
                    selected,
                    selected
                )
            )
        }
    }

    fun updateNoFrequenciesStatus() {
        // A list that has not been delivered yet counts as frequencies found here.
        // initDefaultFrequency, by contrast, treats null as no frequencies.
        isNoFrequenciesFound = if (frequencyLiveData.value != null) {
            frequencyLiveData.value!!.isEmpty()
        } else {
            false
        }
    }

    /**
     * Adds or removes a frequency slot from the list of frequency slots being considered for a QR, the QR will then be created with the slots selected
     * @param frequencySlot The specific frequency slot that we want to add to the QR lists
     * @param isUseOnly true/false, to indicate if the slots is only for use only
     */
    fun updateQrData(frequencySlot: ProFrequencySlot?, isUseOnly: Boolean) {
        // isUseOnly applies to the whole QR, not to a single slot. A slot is added (once: a
        // preselected slot is in the data already when its row reports it) or removed according
        // to its own isSelected flag.
        frequencyQrData.value?.apply {
            this.isUseOnly = isUseOnly
            frequencySlot?.let {
                when {
                    it.isSelected -> it in frequencySlotList || frequencySlotList.add(it)
                    else -> frequencySlotList.remove(it)
                }
            }
            frequencyQrData.postValue(this)
        } ?: frequencySlot?.let {
            initQrData(
                it,
                isUseOnly
            )
        }
    }

    /**
     * newSelectedSlot is the slot picked on the card and currentSelectedSlot is the saved
     * selection. On means select mode is active. The base fields can be read without checking the
     * subtype.
     */
    sealed class FrequencySelection(
        val newSelectedSlot: ProFrequencySlot?,
        val currentSelectedSlot: ProFrequencySlot?
    ) {
        data class On(
            val newSelectedFrequencySlot: ProFrequencySlot?,
            val currentSelectedFrequencySlot: ProFrequencySlot?
        ) : FrequencySelection(newSelectedFrequencySlot, currentSelectedFrequencySlot)

        data class Off(
            val newSelectedFrequencySlot: ProFrequencySlot?,
            val currentSelectedFrequencySlot: ProFrequencySlot?
        ) : FrequencySelection(newSelectedFrequencySlot, currentSelectedFrequencySlot)
    }
}

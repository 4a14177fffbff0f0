package com.taldera.modules.portal.frequency

import androidx.annotation.Keep
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTInvalidFrequencyChannelException
import com.taldera.android.sdk.logs.Logger

/**
 * Class responsible for importing [FrequencySlot] objects from encrypted frequency data. Progress and the imported [FrequencySlot]s are reported via a
 * [FrequencyDataImportListener]. Once all sequences have been scanned, the import is completed.
 */
class FrequencySlotDataImporter(private val listener: FrequencyDataImportListener) {

    /**
     * Set from the first sequence that parses fully. Its id then pins every later sequence to the
     * same export.
     */
    private var sequenceInfo: FrequencyDataSequenceInfo? = null
    /**
     * Completion is judged by how many distinct numbers are stored here, compared with the total
     * sequence count.
     */
    private val processedSequenceNumbers: MutableList<Int> = ArrayList()
    private val importedSlots: MutableList<FrequencySlot> = ArrayList()

    /**
     * Processes the sequence data by parsing and validating the sequence information, and storing the [FrequencySlot]s obtained from the data.
     *
     * @param data The sequence data to be processed.
     * @return True if the sequence data was successfully processed, false if it has already been processed.
     * @throws FrequencyImportException If the sequence id does not match the current sequence id, or if any other error occurs during parsing or creating
     * frequency slots.
     */
    @Throws(FrequencyImportException::class)
    private fun processSequence(data: ByteArray): Boolean {
        val payload = String(data)
        // dropLastWhile removes trailing empty fields produced by the split.
        val components = payload.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // copyOfRange throws when there are fewer than two fields. appendData turns that into
        // INVALID_PARSING_ERROR.
        val attributeData = components.copyOfRange(0, 2)
        val frequencyData = components.copyOfRange(2, components.size)
        var attributeFlags: FrequencyDataFlag? = null
        var sequenceInfo: FrequencyDataSequenceInfo? = null

        for (i in attributeData.indices) {
            val group = attributeData[i]

            if (i == 0) {
                val parts = group.split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                sequenceInfo = FrequencyDataSequenceInfo(parts)
            } else if (i == 1) {
                val parts = group.split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Any nonzero value means use-only. A non-numeric value throws
                // NumberFormatException, which is reported as INVALID_PARSING_ERROR.
                attributeFlags = FrequencyDataFlag(parts[0].toInt() != 0)
            }
        }

        val nonNullSequenceInfo = sequenceInfo ?: throw FrequencyImportException("No sequence info")

        val nonNullImportedAttributes = this.sequenceInfo
        // The first accepted sequence may carry any id. Later ones must match it.
        if (nonNullImportedAttributes != null && nonNullImportedAttributes.id != nonNullSequenceInfo.id) {
            throw FrequencyImportException(
                String.format(
                    "Sequence id %s does not match current id %s.",
                    nonNullSequenceInfo.id,
                    nonNullImportedAttributes.id
                ), FrequencyImportError.SEQUENCE_NUMBER_MISMATCH
            )
        }

        // Duplicates are detected by sequence number alone and rejected before any slot is parsed,
        // so a resent chunk adds no duplicate slots.
        if (processedSequenceNumbers.contains(nonNullSequenceInfo.currentSequenceNumber)) {
            Logger.d("Sequence %d already processed.", nonNullSequenceInfo.currentSequenceNumber)
            return false
        }

        // Use default attributes if bad data.
        val nonNullAttributeFlags = attributeFlags ?: run {
            Logger.w("No attribute flags")
            FrequencyDataFlag(true)
        }

        // Each set takes exactly three fields. For example, two sets need six fields after the two
        // header fields.
        if (frequencyData.size % 3 == 0) {
            val sequenceSlots = ArrayList<FrequencySlot>()
            for (i in frequencyData.indices step 3) {
                val attributeParts = frequencyData[i].split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val controlChannels = frequencyData[i + 1].split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val interactiveChannels = frequencyData[i + 2].split("\t".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val importedAttributes= try {
                    FrequencyDataSlotAttributes(attributeParts)
                } catch (e: IllegalArgumentException) {
                    throw FrequencyImportException("Parsed invalid frequency set")
                }

                val slot = FrequencySlot().apply {
                    id = importedAttributes.id
                    name = importedAttributes.name
                    powerLevel = importedAttributes.powerLevel
                    deviation = importedAttributes.deviation
                    isUseOnly = nonNullAttributeFlags.isUseOnly
                }

                val frequencyChannels = java.util.ArrayList<GTFrequencyChannel>(controlChannels.size + interactiveChannels.size)
                // Control channels come first, in the same order the exporter wrote them.
                frequencyChannels.addAll(parseChannels(controlChannels, true))
                frequencyChannels.addAll(parseChannels(interactiveChannels, false))

                slot.frequencyChannels = frequencyChannels
                sequenceSlots.add(slot)
            }

            // Recorded only after every group in the sequence has parsed, so a sequence that fails
            // is not marked processed and can be appended again.
            importedSlots.addAll(sequenceSlots)
            this.sequenceInfo = nonNullSequenceInfo
            processedSequenceNumbers.add(nonNullSequenceInfo.currentSequenceNumber)
            return true
        } else {
            throw FrequencyImportException(String.format("Not enough frequency data parts (%d) for expected frequency set count (%d)", frequencyData.size, nonNullSequenceInfo.totalFrequencyCount))
        }
    }

    /**
     * Decrypts the data and adds it to the frequency data import process. If successful, the scanning progress is reported or the import is completed. If
     * unsuccessful, a [FrequencyImportException] is thrown.
     *
     * @param data The encrypted data to be decrypted and added to the import.
     * @throws FrequencyImportException if there is an error decrypting or processing the data.
     */
    @Throws(FrequencyImportException::class)
    fun appendData(data: ByteArray) {
        val decryptedData = FrequencyDataEncryptionUtils.decryptData(data)
            ?: throw FrequencyImportException("Error decrypting frequency data.")

        try {
            val processWasSuccessful = processSequence(decryptedData)

            if (sequenceInfo == null) {
                Logger.w("Sequence info was null. Something went wrong.")
            } else {
                if (processWasSuccessful) {
                    // With a total of 3, the first two distinct sequences report 1/3 and 2/3, and
                    // the third fires onImportCompleted.
                    if (processedSequenceNumbers.size == sequenceInfo!!.totalSequenceCount) {
                        listener.onImportCompleted(importedSlots)
                    } else {
                        listener.onFrequencyDataScanned(processedSequenceNumbers.size, sequenceInfo!!.totalSequenceCount)
                    }
                }

                // Already processed.
                else if (!processWasSuccessful) {
                    throw FrequencyImportException("This Sequence is already processed.",
                                                   FrequencyImportError.SEQUENCE_ALREADY_PROCESSED)
                }
            }
        } catch (e: FrequencyImportException) {
            throw e
        } catch (e: Exception) {
            Logger.w(e.localizedMessage)
            throw FrequencyImportException("Error de-serializing frequency data.", FrequencyImportError.INVALID_PARSING_ERROR)
        }
    }

    /**
     * Parses an array of frequency channel strings and returns a list of [GTFrequencyChannel] objects.
     *
     * @param frequencyChannelStrings  The array of frequency channel strings to parse.
     * @param isControlChannel Flag indicating whether the frequency channels are control channels.
     * @return List of [GTFrequencyChannel] objects representing the parsed frequency channel strings.
     * @throws FrequencyImportException If there is an error parsing the channel string.
     */
    @Throws(FrequencyImportException::class)
    private fun parseChannels(frequencyChannelStrings: Array<String>, isControlChannel: Boolean): List<GTFrequencyChannel> {
        val channels = ArrayList<GTFrequencyChannel>(frequencyChannelStrings.size)

        for (channelString in frequencyChannelStrings) {
            try {
                // Accepts the trimmed forms the exporter writes, such as "462" or "462.5".
                val frequency = channelString.toDouble()
                channels.add(GTFrequencyChannel(frequency, isControlChannel))
            } catch (e: NumberFormatException) {
                Logger.w(e.localizedMessage)
                throw FrequencyImportException("Parsed invalid frequency channel")
            } catch (e: GTInvalidFrequencyChannelException) {
                Logger.w(e.localizedMessage)
                throw FrequencyImportException("Parsed invalid frequency channel")
            }
        }

        return channels
    }

    interface FrequencyDataImportListener {

        /**
         * Callback method triggered when a frequency data sequence has been scanned. Reports scanning progress to the callback.
         *
         * @param scanned The number of sequences processed so far.
         * @param total   The total number of sequences.
         */
        @Keep
        fun onFrequencyDataScanned(scanned: Int, total: Int)

        /**
         * Callback method triggered once all sequences have been processed.
         *
         * @param frequencySlots The list of imported frequency slots.
         */
        @Keep
        fun onImportCompleted(frequencySlots: List<FrequencySlot>)
    }
}

package com.taldera.modules.portal.frequency

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.logs.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Exports one or more [FrequencySlot] objects as encrypted [FrequencyData] chunks.
 * If one chunk isn't enough to store the data, it is split into several chunks.
 */
class FrequencySlotDataExporter {
    /**
     * Slots accumulate across calls and are never cleared, so calling build() again re-exports
     * every slot added so far.
     */
    private val slots: MutableList<FrequencySlot> = ArrayList()
    /**
     * One flag instance is serialized into every sequence, so use-only applies to the whole export
     * rather than per slot.
     */
    private val flag = FrequencyDataFlag()

    /**
     * Builds frequency data from the collected [FrequencySlot] list. This is split into two groups, control channels and non-control channels, and serialized
     * separately. The collected frequency data is serialized as compact as possible, with each chunk not exceeding 375 bytes. Each chunk is then encrypted
     * and embedded into a [FrequencyData] object.
     *
     * @return `List` of [FrequencyData] objects.
     * @throws FrequencyExportException if there's an error during data parsing or encryption.
     */
    @Throws(FrequencyExportException::class)
    fun build(): List<FrequencyData> {
        val serializedSets = ArrayList<ByteArray?>(slots.size)
        val outputStream = ByteArrayOutputStream()

        try {
            for (set in slots) {
                // Each set becomes three "|"-separated fields: attributes, control channels,
                // non-control channels. The importer reads them back in groups of three in this
                // order.
                outputStream.write(FrequencyDataSlotAttributes(set).serialize())
                outputStream.write(ATTRIBUTE_SEPARATOR.toByteArray())
                outputStream.write(serializeChannels(selectChannels(set, true)))
                outputStream.write(ATTRIBUTE_SEPARATOR.toByteArray())
                outputStream.write(serializeChannels(selectChannels(set, false)))

                serializedSets.add(outputStream.toByteArray())
                // The buffer is reused, so it must be reset after each set is copied out.
                outputStream.reset()
            }
        } catch (e: IOException) {
            Logger.w(e.localizedMessage)
        }

        val serializedSequences = splitSets(serializedSets)
            ?: throw FrequencyExportException("Error serializing frequency data.")

        // Carries the sequence count and the set count. The importer treats the import as complete
        // when it has seen as many distinct sequence numbers as this count.
        val sequenceInfo = FrequencyDataSequenceInfo(serializedSequences.size, serializedSets.size)
        val encryptedData = ArrayList<FrequencyData>(serializedSequences.size)

        for (sequence in serializedSequences) {
            // Incremented before serializing, so each sequence carries its own number rather than
            // the previous one's.
            sequenceInfo.incrementCurrentSequenceNumber()

            val data = try {
                val serializedSequence = ByteArrayOutputStream().apply {
                    // Header order matters. The importer takes field 0 as sequence info and field
                    // 1 as the flag, and treats everything after them as set data.
                    write(sequenceInfo.serialize())
                    write(ATTRIBUTE_SEPARATOR.toByteArray())
                    write(flag.serialize())
                    write(ATTRIBUTE_SEPARATOR.toByteArray())
                    write(sequence)
                }.toByteArray()

                val encryptedSequence = FrequencyDataEncryptionUtils.encryptData(serializedSequence)

                if (encryptedSequence != null) FrequencyData(encryptedSequence) else null
            } catch (e: IOException) {
                Logger.w(e)
                null
            }

            // A single failed sequence aborts the whole export; a partial list is never returned.
            encryptedData.add(data ?: throw FrequencyExportException("Error serializing frequency data."))
        }

        return encryptedData
    }

    /**
     * Joins the serialized sets into sequences, each no larger than 375 bytes.
     *
     * @param sequenceData The serialized sets to be joined.
     * @return A list of serialized sequences, or `null` if writing failed.
     */
    private fun splitSets(sequenceData: List<ByteArray?>): MutableList<ByteArray?>? {
        val resultList = try {
            // Maximum size of a single sequence payload
            val payloadCharCount = 375
            var sequenceSize = 0
            val byteBuffer = ByteArrayOutputStream(payloadCharCount)
            val list: MutableList<ByteArray?> = ArrayList()

            for (i in sequenceData.indices) {
                val set = sequenceData[i]

                // Sets are never split. A set that would overflow the current chunk starts a new
                // one. Example: sets of 200, 150 and 100 bytes give 200+150=350, which fits, while
                // adding 100 would make 450 > 375, so the chunks are [200|150] and [100].
                if (sequenceSize + ATTRIBUTE_SEPARATOR.toByteArray().size + set!!.size > payloadCharCount && sequenceSize > 0) {
                    list.add(byteBuffer.toByteArray())
                    sequenceSize = 0
                    byteBuffer.reset()
                }

                // The separator goes only between sets, never before the first one in a chunk.
                if (sequenceSize > 0) {
                    byteBuffer.write(ATTRIBUTE_SEPARATOR.toByteArray())
                    sequenceSize += ATTRIBUTE_SEPARATOR.toByteArray().size
                }

                byteBuffer.write(set)
                sequenceSize += set.size
            }

            // The last buffer is always added, so an empty slot list still yields one empty chunk.
            list.add(byteBuffer.toByteArray())
            list
        } catch (e: IOException) {
            Logger.w(e.localizedMessage)
            null
        }

        return resultList
    }

    /**
     * Sets the use-only flag of the [FrequencyDataFlag] applied to all [FrequencySlot]s added to this exporter.
     *
     * @param isUseOnly `true` if the slots are use-only, otherwise `false`.
     * @return The current instance of [FrequencySlotDataExporter].
     */
    fun setUseOnly(isUseOnly: Boolean): FrequencySlotDataExporter {
        flag.isUseOnly = isUseOnly
        return this
    }

    /**
     * Adds a [FrequencySlot] to be exported.
     *
     * @param frequencySlot The [FrequencySlot] to be exported.
     * @return The current instance of [FrequencySlotDataExporter].
     */
    fun addFrequencySlot(frequencySlot: FrequencySlot): FrequencySlotDataExporter {
        slots.add(frequencySlot)
        return this
    }

    /**
     * Adds a [List] of [FrequencySlot] to be exported.
     *
     * @param frequencySlots The [List] of [FrequencySlot] to be exported.
     * @return The current instance of [FrequencySlotDataExporter].
     */
    fun addFrequencySlots(frequencySlots: List<FrequencySlot>): FrequencySlotDataExporter {
        slots.addAll(frequencySlots)
        return this
    }

    /**
     * Filters exported frequency channels depending on their control channel flag.
     *
     * @param set              The [FrequencySlot] to export.
     * @param isControlChannel `true` to select control channels, `false` to select the other channels.
     * @return A filtered list of [GTFrequencyChannel] to export.
     */
    private fun selectChannels(set: FrequencySlot, isControlChannel: Boolean): MutableList<GTFrequencyChannel> {
        val resultList: MutableList<GTFrequencyChannel> = ArrayList()

        for (channel in set.frequencyChannels) {
            // Each channel matches exactly one of the two calls, so control and non-control
            // together cover every channel once.
            if (isControlChannel && channel.isControlChannel || !isControlChannel && !channel.isControlChannel) {
                resultList.add(channel)
            }
        }

        return resultList
    }

    /**
     * Serializes the provided list of frequency channels into a byte array, stripping trailing zeros from frequencies and separating them with tabs.
     *
     * @param channels the list of frequency channels to serialize
     * @return a byte array representing the serialized frequency channels
     */
    private fun serializeChannels(channels: List<GTFrequencyChannel>): ByteArray {
        // An empty list yields an empty field, so the surrounding separators still keep the
        // three-field layout.
        if (channels.isEmpty()) {
            return ByteArray(0)
        }

        val stringBuilder = StringBuilder()
        val size = channels.size

        for (i in 0 until size) {
            val freq = channels[i].frequencyMhz.toString()

            // Removes trailing zeros and then a dangling dot. For example "462.50" becomes
            // "462.5", and "462.0" becomes "462." and then "462".
            stringBuilder.append(if (freq.contains("."))
                freq.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "") else freq)

            //We add separator after each frequency excluding the last one
            if (i != size - 1) {
                stringBuilder.append("\t")
            }
        }

        return stringBuilder.toString().toByteArray()
    }

    companion object {
        /**
         * The importer splits on this same character. A literal "|" inside any serialized field
         * would shift every following field.
         */
        private const val ATTRIBUTE_SEPARATOR = "|"
    }
}

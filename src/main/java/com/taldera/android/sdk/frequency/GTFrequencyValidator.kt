package com.taldera.android.sdk.frequency

import android.util.SparseBooleanArray
import java.util.Locale
import kotlin.math.abs

/**
 * A helper class to handle validation of frequency channels
 */
object GTFrequencyValidator {

    const val MAX_CONTROL_CHANNELS = 3 // Maximum number of control channels
    const val MAX_DATA_CHANNEL_COUNT = 13 // Maximum number of data channels

    const val VALID_FREQUENCY_LIST_SIZE = 0 // Channel counts are within limits
    const val CONTROL_CHANNEL_SIZE_INVALID = 1 // Too many control channels
    const val DATA_CHANNEL_SIZE_INVALID = 2 // Too many data channels

    /**
     * Sort the passed in list first by control channels then by data channels
     *
     * @param frequencyChannelsList an unsorted list
     *
     * @return a sorted list
     */
    fun getSortedFrequencyChannels(frequencyChannelsList: List<GTFrequencyChannel>): List<GTFrequencyChannel>? {
        // Separate the list into control and data channels
        val sortedControlChannels = frequencyChannelsList.filter { it.isControlChannel }.sorted()
        val sortedDataChannels = frequencyChannelsList.filter { !it.isControlChannel }.sorted()

        // Returned sorted control channels, followed by sorted data channels
        return sortedControlChannels + sortedDataChannels
    }

    /**
     * Checks whether another channel of the given kind may be added to the list.
     * - Control channel lengths have a max length of 3
     * - Data channel max length is 13
     *
     * @param frequencyChannelsList
     * @param isControlChannel
     *
     * @return [VALID_FREQUENCY_LIST_SIZE], [CONTROL_CHANNEL_SIZE_INVALID] [DATA_CHANNEL_SIZE_INVALID]
     */
    fun isFrequencyListLengthValid(frequencyChannelsList: List<GTFrequencyChannel>, isControlChannel: Boolean): Int {
        // Only the existing list is counted. The result says whether one more channel of the given
        // kind fits. For example, with 3 control channels present, adding a control channel
        // returns CONTROL_CHANNEL_SIZE_INVALID, while adding a data channel can still be valid.
        val controlChannelCount = frequencyChannelsList.filter { it.isControlChannel }.size
        val dataChannelCount = frequencyChannelsList.filter { !it.isControlChannel }.size

        return when {
            // control channel count will be maxed at 3
            isControlChannel && controlChannelCount >= MAX_CONTROL_CHANNELS -> CONTROL_CHANNEL_SIZE_INVALID
            // data channel count is maxed at 13
            !isControlChannel && dataChannelCount >= MAX_DATA_CHANNEL_COUNT -> DATA_CHANNEL_SIZE_INVALID
            else -> VALID_FREQUENCY_LIST_SIZE
        }
    }

    /**
     * @param frequencyChannelsList The frequency list that will be checked
     * @param bandwidth The bandwidth to base the check of frequency spacing
     *
     * @return {@link GTInvalidFrequencyChannelException} if Frequency is invalid, or a warning exception if the spacing is non-standard
     */
    fun isValidFrequencySelectionForPro(
            frequencyChannelsList: List<GTFrequencyChannel>,
            bandwidth: GTBandwidth
    ): GTInvalidFrequencyChannelException? {
        // We need atleast one data and one control channel
        if (frequencyChannelsList.isEmpty()) {
            // The size check below would also reject an empty list; this earlier check only gives
            // a clearer message.
            return GTInvalidFrequencyChannelException(
                    "Frequency set is required to have at least one Data and one Control channel"
            )
        }

        val frequencyChannelsListMin = 2
        if (frequencyChannelsList.size < frequencyChannelsListMin) {
            return GTInvalidFrequencyChannelException(
                    String.format(
                            Locale.US,
                            "FrequencyChannelsList has less than the minimum required amount of frequencies. MIN: %d",
                            frequencyChannelsListMin
                    )
            )
        }

        // 13 data plus 3 control gives 16 channels at most.
        val frequencyChannelsListMax = MAX_DATA_CHANNEL_COUNT + MAX_CONTROL_CHANNELS
        if (frequencyChannelsList.size > frequencyChannelsListMax) {
            return GTInvalidFrequencyChannelException(
                    String.format(
                            Locale.US,
                            "FrequencyChannelsList has more than the maximum amount of allowed frequencies. MAX: %d",
                            frequencyChannelsListMax
                    )
            )
        }

        // We need atleast one data and one control channel
        val controlChannels = frequencyChannelsList.filter { it.isControlChannel }
        val dataChannels = frequencyChannelsList.filter { !it.isControlChannel }

        if (controlChannels.isEmpty() || dataChannels.isEmpty()) {
            return GTInvalidFrequencyChannelException(
                    "Frequency set is required to have at least one Data and one Control channel"
            )
        }

        // Enforce the channel count limits
        if (controlChannels.size > MAX_CONTROL_CHANNELS) {
            return GTInvalidFrequencyChannelException(
                    "A minimum of 1 and a maximum of $MAX_CONTROL_CHANNELS control channels are allowed!"
            )
        }

        if (dataChannels.size > MAX_DATA_CHANNEL_COUNT) {
            return GTInvalidFrequencyChannelException(
                    "A minimum of 1 and a maximum of $MAX_DATA_CHANNEL_COUNT data channels are allowed!"
            )
        }

        // The sort is by Hz only, so each channel is compared with its nearest neighbour. A
        // control and a data channel on the same frequency end up adjacent.
        val sortedFrequencies = frequencyChannelsList.sorted()
        val comparedFrequencies = SparseBooleanArray()
        // A non-standard spacing is only a warning; keep checking for real errors
        var warning: GTInvalidFrequencyChannelException? = null

        // Each step reads i + 1, so the loop stops at the second-to-last index. Errors return at
        // once, but a spacing warning is held, and only the last one found is returned.
        for (i in 0 until sortedFrequencies.size - 1) {
            val firstChannel = sortedFrequencies[i]

            if (!firstChannel.isValid) {
                return GTInvalidFrequencyChannelException(
                        String.format(
                                Locale.US,
                                "Invalid Frequency Found: %.5f MHz",
                                firstChannel.frequencyMhz
                        )
                )
            }

            val minDifference = bandwidth.getSpacing()

            val nextChannel = sortedFrequencies[i + 1]

            // "Swappable" means both channels are of the same kind.
            val isSwappable = firstChannel.isControlChannel == nextChannel.isControlChannel
            val isPairable = !isSwappable && firstChannel.frequencyHz == nextChannel.frequencyHz

            // This is true only when a control and a data channel share a frequency. Such a pair
            // is allowed once per frequency and skips the spacing check. For example, control,
            // data, control on one frequency forms a second pair and is rejected.
            if (!isSwappable && isPairable) {
                if (comparedFrequencies.get(firstChannel.frequencyHz)) {
                    return GTInvalidFrequencyChannelException(
                            String.format(
                                    Locale.US,
                                    "Frequency %.5f MHz already exists as a control and data channel pair.",
                                    firstChannel.frequencyMhz
                            )
                    )
                }
                comparedFrequencies.put(firstChannel.frequencyHz, true)
                continue
            }

            // Two channels of the same kind on the same frequency give 0 here and so fail the
            // spacing check below.
            val currentDiff = abs(firstChannel.frequencyHz - nextChannel.frequencyHz)
            // As an example, with a spacing of 25,000 Hz: 20,000 Hz apart is an error, 30,000 Hz
            // apart is a warning, and 50,000 Hz apart passes.
            if (currentDiff < minDifference) {
                return GTInvalidFrequencyChannelException(
                        String.format(
                                Locale.US,
                                "Frequencies %.5f MHz and %.5f MHz are too close together. They should be %.5f MHz apart.",
                                firstChannel.frequencyMhz, nextChannel.frequencyMhz, GTFrequencyChannel.convertHzToMhz(minDifference)
                        )
                )
            } else if (currentDiff % minDifference != 0) {
                warning = GTInvalidFrequencyChannelException(
                        String.format(
                                Locale.US,
                                "Frequencies %.5f MHz and %.5f MHz are non-standard. They should be %.5f MHz apart for optimal performance.",
                                firstChannel.frequencyMhz, nextChannel.frequencyMhz, GTFrequencyChannel.convertHzToMhz(minDifference)
                        ),
                        true
                )
            }
        }

        // null means every check passed. A non-null result here always has isWarning set and is
        // only advisory.
        return warning
    }

    /**
     * @param frequencyHz Frequency in Hz variant
     * @return True if frequency is considered to be a valid one
     */
    fun isValidFrequency(frequencyHz: Int): Boolean {
        // Accepted frequency ranges in Hz
        return frequencyHz in 445_000_000..480_000_000 || frequencyHz in 142_000_000..175_000_000
    }
}

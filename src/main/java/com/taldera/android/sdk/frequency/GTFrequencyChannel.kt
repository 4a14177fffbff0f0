package com.taldera.android.sdk.frequency

import com.taldera.android.sdk.logs.Logger
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A model object to represent a frequency channel
 */
class GTFrequencyChannel : Comparable<GTFrequencyChannel>, Serializable {

    /**
     * A frequency in hz
     */
    var frequencyHz: Int = 0
        @Throws(GTInvalidFrequencyChannelException::class)
        set(value) {
            // isValidFrequency accepts 142 to 175 MHz and 445 to 480 MHz, both ends inclusive. A
            // rejected value throws, and the field keeps its previous frequency.
            if (GTFrequencyValidator.isValidFrequency(value)) {
                field = value
            } else {
                throw GTInvalidFrequencyChannelException(
                        String.format(Locale.US, "Frequency %dhz is not considered to be a valid frequency", value)
                )
            }
        }

    /**
     * Flag to indicate if this is a control channel
     */
    var isControlChannel: Boolean = false

    //region Constructors

    /**
     * Init with variables
     *
     * @param frequencyHz frequency
     * @param isControlChannel is control channel
     */
    @Throws(GTInvalidFrequencyChannelException::class)
    constructor(frequencyHz: Int, isControlChannel : Boolean) {
        // The check runs before any field is set, so a rejected frequency throws before
        // isControlChannel is touched. The setter then repeats the same check on assignment.
        if (GTFrequencyValidator.isValidFrequency(frequencyHz)) {
            this.frequencyHz = frequencyHz
            this.isControlChannel = isControlChannel
        } else {
            throw GTInvalidFrequencyChannelException(
                    String.format(Locale.US, "Frequency %dhz is not considered to be a valid frequency", frequencyHz)
            )
        }
    }

    /**
     * Init with variables
     * @param frequencyMhz Frequency double value in MHz
     * @param isControlChannel is control channel
     */
    @Throws(GTInvalidFrequencyChannelException::class)
    constructor(frequencyMhz: Double, isControlChannel: Boolean)
            : this(convertMhzToHz(frequencyMhz), isControlChannel)

    /**
     * Copy constructor
     */
    @Throws(GTInvalidFrequencyChannelException::class)
    constructor(frequencyChannel: GTFrequencyChannel)
            : this(frequencyChannel.frequencyHz, frequencyChannel.isControlChannel)

    /**
     * Constructor for JSONObject
     * @param jsonObject JSONObject
     */
    @Throws(GTInvalidFrequencyChannelException::class)
    constructor(jsonObject: JSONObject) : this(jsonObject.optDouble("mhz"), jsonObject.optBoolean("is_control_channel"))

    //endregion

    /**
     * Frequency channel in Mhz
     */
    val frequencyMhz: Double
        get() = convertHzToMhz(frequencyHz)

    /**
     * Frequency channel in Khz
     */
    val frequencyKhz: Int
        get() = frequencyHz / 1000

    /**
     * Flag indicating whether the frequency hz value is in valid radio transmission range
     */
    val isValid: Boolean
        get() = GTFrequencyValidator.isValidFrequency(frequencyHz)

    /**
     * @return a {@link JSONObject} representative of this object
     */
    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // frequencyMhz is rounded to 5 decimals, which is 10 Hz steps. A channel whose Hz
            // value is not a multiple of 10 comes back different after a round trip through the
            // JSONObject constructor.
            jsonObject.put("mhz", frequencyMhz)
            jsonObject.put("is_control_channel", isControlChannel)
            // "allows_mesh" is always written as true, and the JSONObject constructor does not
            // read it back.
            jsonObject.put("allows_mesh", true)
        } catch (e: JSONException) {
            // A JSONException is logged, not rethrown, so the caller may get an object missing the
            // keys after the failing put.
            Logger.w(e)
        }

        return jsonObject
    }

    /**
     * Readable description of this channel
     */
    override fun toString(): String {
        return String.format(Locale.US, "Frequency: %dhz isControlChannel: %s", frequencyHz, if (isControlChannel) "YES" else "NO")
    }

    /**
     * Channels are ordered by their frequency in hz
     */
    override fun compareTo(other: GTFrequencyChannel): Int {
        // Only the frequency is compared. A control and a data channel on the same Hz compare as
        // equal, and stable sorts keep them in input order.
        return frequencyHz.compareTo(other.frequencyHz)
    }

    companion object {

        /**
         * Gets frequency channels list as JSON Array with each of them being JSON Object representative (see @toJSONObject) or an object
         * @param frequencyChannels List of frequency channels
         * @return JSONArray of JSONObjects channels
         */
        @JvmStatic
        fun convertFrequencyListToJsonArray(frequencyChannels: List<GTFrequencyChannel>): JSONArray {
            val array = JSONArray()
            for (channel in frequencyChannels) {
                array.put(channel.toJSONObject())
            }
            return array
        }

        /**
         * Convert frequency channel Hz value to Mhz value
         *
         * @param frequencyHz frequency value in Hz
         * @return frequency value in Mhz (rounded to 5 decimal places)
         */
        @JvmStatic
        fun convertHzToMhz(frequencyHz: Int): Double {
            // Dividing by a power of ten is always exact, so only setScale rounds. For example,
            // 462_562_505 Hz becomes 462.562505, then 462.56250 MHz, because HALF_DOWN drops an
            // exact half.
            return BigDecimal(frequencyHz).divide(BigDecimal(1000000))
                    .setScale(5, RoundingMode.HALF_DOWN).toDouble()
        }

        /**
         * Converts a JSON array of frequency channel objects into a list, skipping entries that can't be parsed
         * @param frequencyChannelsJsonArray JSON Array with frequency channels
         * @return A list of frequency channels (never null)
         */
        @JvmStatic
        fun convertJsonArrayToFrequencyChannelList(frequencyChannelsJsonArray: JSONArray?): List<GTFrequencyChannel> {
            return if (frequencyChannelsJsonArray != null) {
                val size = frequencyChannelsJsonArray.length()
                val frequencyChannelsList = ArrayList<GTFrequencyChannel>(size)
                for (i in 0 until size) {
                    try {
                        // Entries that are not JSON objects throw here and are skipped with a log,
                        // the same as channels with an invalid frequency.
                        val currentObject = frequencyChannelsJsonArray.getJSONObject(i)
                        try {
                            frequencyChannelsList.add(GTFrequencyChannel(currentObject))
                        } catch (invalidChannelException: GTInvalidFrequencyChannelException) {
                            Logger.w(invalidChannelException)
                        }

                    } catch (e: JSONException) {
                        Logger.w(e)
                    }

                }
                frequencyChannelsList
            } else {
                // A null array yields an empty list, never null.
                listOf()
            }
        }

        /**
         * Convert frequency channel Mhz value to Hz value
         *
         * @param mhz frequency value in Mhz
         * @return frequency value in Hz as integer
         */
        @JvmStatic
        fun convertMhzToHz(mhz: Double): Int {
            // The conversion truncates toward zero, so a product landing just below a whole number
            // loses 1 Hz. NaN becomes 0, so a JSON object without "mhz" fails validation instead
            // of producing a channel. Out-of-range values saturate at the Int limits.
            return (mhz * 1000000).toInt()
        }

        /**
         * Creates a deep copy of a list of frequency channels
         *
         * @param frequencyChannels list of channels to copy
         * @return list of copied channels
         */
        @JvmStatic
        @Throws(GTInvalidFrequencyChannelException::class)
        fun createDeepCopy(frequencyChannels: List<GTFrequencyChannel>): List<GTFrequencyChannel> {
            // Each copy goes back through the constructor, so every frequency is revalidated. One
            // invalid channel makes the whole copy throw.
            return frequencyChannels.map { GTFrequencyChannel(it.frequencyHz, it.isControlChannel) }
        }

        /**
         * Helper method to check if two lists of frequencies match
         */
        @JvmStatic
        fun channelListsMatch(listA: List<GTFrequencyChannel>, listB: List<GTFrequencyChannel>): Boolean {
            // Order matters, so the same channels in a different order do not match. Fields are
            // compared directly because equals is not overridden.
            if (listA.size != listB.size) {
                return false
            }

            val size = listA.size

            for (i in 0 until size) {
                val firstChannel = listA[i]
                val secondChannel = listB[i]

                if (firstChannel.frequencyHz != secondChannel.frequencyHz
                        || firstChannel.isControlChannel != secondChannel.isControlChannel) {
                    return false
                }
            }
            return true
        }

        /**
         * Sort the passed in list first by control channels then by data channels
         *
         * @param frequencyChannels an unsorted list
         *
         * @return a sorted list
         */
        @JvmStatic
        fun sortFrequencyChannels(frequencyChannels: List<GTFrequencyChannel>): List<GTFrequencyChannel> {
            // Separate the list into control and data channels
            val sortedControlChannels = frequencyChannels.filter { it.isControlChannel }.sorted()
            // sorted() is stable, so channels with equal frequencies keep their input order within
            // each group.
            val sortedDataChannels = frequencyChannels.filter { !it.isControlChannel }.sorted()

            // Returned sorted control channels, followed by sorted data channels
            return (sortedControlChannels + sortedDataChannels)
        }
    }
}

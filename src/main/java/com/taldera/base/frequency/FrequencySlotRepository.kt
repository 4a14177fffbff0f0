/*
 * Stores frequency slots in the GTCache as two JSON arrays, one of default slots and one of custom
 * slots, and keeps the selected slot's id under a third key. Every read parses the stored string
 * again and every write serializes a whole list and replaces its key. Callers change slots by
 * reading a list, editing it and saving it back. Lookups search the default slots before the
 * custom ones, and the UI list joins both under header rows.
 */
package com.taldera.base.frequency

import com.google.gson.reflect.TypeToken
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.modules.core.io.GTCache

import org.json.JSONArray
import org.json.JSONException

class FrequencySlotRepository(private val configCache: GTCache) {
    /**
     * Replaces the whole custom array, so an empty list is stored as an empty JSON array and reads
     * back as an empty list.
     */
    fun saveCustomFrequencySlots(listOfCustomProFrequencySlots: MutableList<ProFrequencySlot>) {
        val customFrequencySlotJsonArray = JSONArray()
        for (customProFrequencySlot in listOfCustomProFrequencySlots) {
            customFrequencySlotJsonArray.put(customProFrequencySlot.toJSONObject())
        }
        configCache.putString(KEY_CUSTOM_FREQUENCY, customFrequencySlotJsonArray.toString())
    }

    fun addCustomFrequencySlot(frequencySlot: ProFrequencySlot) {
        val newFrequencySlot = frequencySlot.slot
        var containsFrequencySlot = false

        val allFrequencySlots = getAllProFrequencyList()

        // Duplicates are judged by hasSameInfo against default and custom slots alike, and on any
        // match the new slot is dropped silently with nothing written.
        allFrequencySlots.forEach {
            if (it.slot.hasSameInfo(newFrequencySlot)) {
                containsFrequencySlot = true
            }
        }

        if (!containsFrequencySlot) {
            val listOfFrequencySlots = getCustomFrequencyList()
            listOfFrequencySlots.add(frequencySlot)

            saveCustomFrequencySlots(listOfFrequencySlots)
        }
    }

    /**
     * Appends with no check on id or content, so the same slot can be stored twice.
     */
    fun addDefaultFrequencySlot(frequencySlot: ProFrequencySlot) {
        val listOfFrequencySlots = getDefaultFrequencySlotList()
        listOfFrequencySlots.add(frequencySlot)

        saveDefaultFrequencySlots(listOfFrequencySlots)
    }

    /**
     * Blanking the default key first means the loop rebuilds the defaults from this list alone.
     * Each call re-reads and re-saves the cache, so a later entry whose id was already added
     * replaces the earlier one in place. The method always returns true.
     */
    fun addDefaultFrequencySlotsListFromPortal(list: List<FrequencySlot>): Boolean {
        configCache.putString(KEY_DEFAULT_FREQUENCY, "")
        list.forEach {
            addOrOverwriteFrequencySlot(it)
        }

        return true
    }

    fun addDefaultProFrequencySlotsList(list: List<ProFrequencySlot>) {
        saveDefaultFrequencySlots(list)
    }

    fun addOrOverwriteCustomFrequencySlot(frequencySlot: FrequencySlot) {
        val listOfCustomFrequencySlots = getCustomFrequencyList()

        for (i in listOfCustomFrequencySlots.indices) {
            val proFrequencySlot = listOfCustomFrequencySlots[i]
            val existingFrequencySlot = proFrequencySlot.slot

            if (existingFrequencySlot.id == frequencySlot.id) {
                listOfCustomFrequencySlots[i] = ProFrequencySlot.createProFrequencySlot(FrequencySlot(frequencySlot), false, 4)

                // The replacement is written only when its content differs from the stored slot,
                // and only then is it flagged as locally modified; an identical slot leaves the
                // cache untouched.
                if (!frequencySlot.hasSameInfo(existingFrequencySlot)) {
                    listOfCustomFrequencySlots[i].slot.hasLocalModifications = true
                    saveCustomFrequencySlots(listOfCustomFrequencySlots)
                }
                return
            }
        }

        listOfCustomFrequencySlots.add(ProFrequencySlot.createProFrequencySlot(FrequencySlot(frequencySlot), false, 4))
        saveCustomFrequencySlots(listOfCustomFrequencySlots)
    }

    /**
     * Does the same replace-or-append by id as the custom variant, but on the default list and
     * with 2 instead of 4 as the last argument.
     */
    fun addOrOverwriteFrequencySlot(modifiedFrequencySlot: FrequencySlot) {
        val listOfFrequencySlots = getDefaultFrequencySlotList()

        for (i in listOfFrequencySlots.indices) {
            val proFrequencySlot = listOfFrequencySlots[i]
            val frequencySlot = proFrequencySlot.slot

            if (frequencySlot.id == modifiedFrequencySlot.id) {
                listOfFrequencySlots[i] = ProFrequencySlot.createProFrequencySlot(FrequencySlot(modifiedFrequencySlot), false, 2)

                if (!modifiedFrequencySlot.hasSameInfo(frequencySlot)) {
                    listOfFrequencySlots[i].slot.hasLocalModifications = true
                    saveDefaultFrequencySlots(listOfFrequencySlots)
                }
                return
            }
        }

        listOfFrequencySlots.add(ProFrequencySlot.createProFrequencySlot(FrequencySlot(modifiedFrequencySlot), false, 2))
        saveDefaultFrequencySlots(listOfFrequencySlots)
    }

    fun saveDefaultFrequencySlots(listOfDefaultProFrequencySlots: List<ProFrequencySlot>) {
        listOfDefaultProFrequencySlots.forEach {
            // The literal text "null" in callSign becomes an empty string on the passed objects
            // themselves, before they are serialized.
            if (it.slot.callSign == "null") {
                it.slot.callSign = ""
            }
        }

        val defaultFrequencySlotJsonArray = JSONArray()
        for (proFrequencySlot in listOfDefaultProFrequencySlots) {
            defaultFrequencySlotJsonArray.put(proFrequencySlot.toJSONObject())
        }
        configCache.putString(KEY_DEFAULT_FREQUENCY, defaultFrequencySlotJsonArray.toString())
    }

    /**
     * Both getters treat empty text as no data, so they return empty lists after this; the
     * selected-slot id is kept.
     */
    fun clearFrequencyCache() {
        configCache.putString(KEY_DEFAULT_FREQUENCY, "")
        configCache.putString(KEY_CUSTOM_FREQUENCY, "")
    }

    fun containsFrequencySlotWithName(name: String): Boolean {
        // Uses exact String equality on getSlotName, so names that differ only in case do not
        // match.
        return getAllProFrequencyList().any {
            it.getSlotName() == name
        }
    }

    fun deleteCustomFrequencySlots() {
        configCache.putString(KEY_CUSTOM_FREQUENCY, "")
    }

    fun deleteFrequencySlot(slotToDelete: FrequencySlot): Boolean {
        val proFrequencySlots = getCustomFrequencyList()
        // Only the custom list is searched, so an id found only among the defaults returns false
        // and writes nothing.
        val proFrequencySlot = proFrequencySlots.find {
            it.slot.id == slotToDelete.id
        }

        proFrequencySlot?.let {
            val result = proFrequencySlots.remove(it)

            saveCustomFrequencySlots(proFrequencySlots)

            return result
        } ?: run {
            return false
        }
    }

    fun getAllProFrequencyList(): MutableList<ProFrequencySlot> {
        val proFrequencySlotList = ArrayList<ProFrequencySlot>()
        // Defaults come first, so find-based lookups such as getFrequencySlotByID return the
        // default slot when an id occurs in both lists.
        proFrequencySlotList.addAll(getDefaultFrequencySlotList())
        proFrequencySlotList.addAll(getCustomFrequencyList())

        return proFrequencySlotList
    }

    fun getAllProFrequencyListForUI(isInDeployMode: Boolean): MutableList<ProFrequencySlot> {
        val frequencySlotList = ArrayList<ProFrequencySlot>()
        val getDefaultFrequencySlotList = getDefaultFrequencySlotList()
        val getCustomFrequencySlotList = getCustomFrequencyList()

        // With deploy mode on, two defaults and no customs, the result is the deploy row, the
        // default header and then the two defaults; an empty section gets no header.
        if (isInDeployMode) {
            frequencySlotList.add(ProFrequencySlot.createDeployTypeProFrequency())
        }

        if (getDefaultFrequencySlotList.isNotEmpty()) {
            frequencySlotList.add(ProFrequencySlot.createDefaultHeaderProFrequency())
            frequencySlotList.addAll(getDefaultFrequencySlotList)
        }

        if (getCustomFrequencySlotList.isNotEmpty()) {
            frequencySlotList.add(ProFrequencySlot.createCustomHeaderProFrequency())
            frequencySlotList.addAll(getCustomFrequencySlotList)
        }

        return frequencySlotList
    }

    fun getCustomFrequencyList(): MutableList<ProFrequencySlot> {
        val customFrequencySlotString = configCache.getString(KEY_CUSTOM_FREQUENCY, "")

        // Null or empty text gives a new empty list. Malformed text makes the JSONArray
        // constructor throw JSONException here, outside the catch in parseFrequencySlots.
        return if (!customFrequencySlotString.isNullOrEmpty()) {
            parseFrequencySlots(JSONArray(customFrequencySlotString))
        } else ArrayList()
    }

    fun getDefaultFrequencySlotList(): MutableList<ProFrequencySlot> {
        val defaultFrequencySlotString = configCache.getString(KEY_DEFAULT_FREQUENCY, "")

        return if (!defaultFrequencySlotString.isNullOrEmpty()) {
            parseFrequencySlots(JSONArray(defaultFrequencySlotString))
        } else ArrayList()
    }

    fun getFrequencySlotByID(id: String): ProFrequencySlot? {
        return getAllProFrequencyList().find {
            it.slot.id == id
        }
    }

    fun getSelectedFrequencySlot(): ProFrequencySlot? {
        val selectedFrequencySlotID = configCache.getString(KEY_SELECTED_SLOT)
        // Gives null when no id is stored, or when the stored id is no longer in either list.
        return selectedFrequencySlotID?.let {
            getFrequencySlotByID(selectedFrequencySlotID)
        }
    }

    val type: Class<in List<FrequencySlot>> = object : TypeToken<List<FrequencySlot>>() {}.rawType!!

    fun isDefaultFrequencySlot(slotId: String): Boolean {
        return getDefaultFrequencySlotList().any {
            it.slot.id == slotId
        }
    }

    fun parseFrequencySlots(jsonArray: JSONArray): MutableList<ProFrequencySlot> {
        val listOfFrequencySlots = ArrayList<ProFrequencySlot>()

        // A JSONException stops the loop and returns the slots parsed so far: if element 1 of
        // three is bad, only element 0 comes back.
        try {
            for (i in 0 until jsonArray.length()) {
                val frequencySlotJson = jsonArray.getJSONObject(i)
                listOfFrequencySlots.add(ProFrequencySlot.createProFrequencySlotFromJson(frequencySlotJson))
            }

        } catch (exception: JSONException) {
            Logger.w(exception)
        }

        return listOfFrequencySlots
    }

    /**
     * Stores only the id, which getSelectedFrequencySlot resolves against the current lists on
     * each call.
     */
    fun saveSelectedFrequencySlot(id: String) {
        configCache.putString(KEY_SELECTED_SLOT, id)
    }

    companion object {
        private const val KEY_DEFAULT_FREQUENCY = "key_default_frequency"
        private const val KEY_CUSTOM_FREQUENCY = "key_custom_frequency"
        private const val KEY_SELECTED_SLOT = "key_selected_slot"
    }
}

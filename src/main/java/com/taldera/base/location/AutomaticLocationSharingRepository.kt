/*
 * Persists the automatic PLI sharing settings in GTCache and builds the user-facing strings for
 * its controls. The current on flag, a separate previous-on flag, and the frequency, conversation
 * GID and conversation type each live under their own private key. When nothing is stored, the
 * readers fall back to the default frequency and the broadcast conversation. Text getters read
 * string resources through the held Context.
 */
package com.taldera.base.location

import android.content.Context
import com.taldera.base.R
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.PliFrequency
import com.taldera.modules.core.io.GTCache
import com.taldera.base.BROADCAST_GID

class AutomaticLocationSharingRepository(
    private val context: Context,
    private val cache: GTCache
) {
    /**
     * Read once at construction as the frequency's millisecondsTimeValue, and used by
     * getPliFrequency as the fallback when no interval is stored.
     */
    private val defaultPliFrequency = PliFrequency.DEFAULT_PLI_FREQUENCY.millisecondsTimeValue

    fun isAutoPliEnabled(): Boolean {
        return cache.getBoolean(key_pli_progress)
    }

    fun setAutoPliEnabled(enabled: Boolean) {
        cache.putBoolean(key_pli_progress, enabled)
    }

    fun getPliFrequency(): Long {
        // Returns the stored interval, or defaultPliFrequency if savePliInfo has never written
        // one.
        return cache.getLong(key_pli_information, defaultPliFrequency)
    }

    fun getPliConversationGID(): Long {
        return cache.getLong(key_pli_conversation_gid, BROADCAST_GID)
    }

    /**
     * The type is stored as its index and mapped back through getEnumForValue. With nothing
     * stored, the BROADCAST index is used, which matches the BROADCAST_GID fallback of
     * getPliConversationGID.
     */
    fun getPliConversationType(): ConversationType = ConversationType.getEnumForValue(
        cache.getInt(
            key_pli_conversation_type,
            ConversationType.BROADCAST.index
        )
    )

    /**
     * Writes the interval, conversation GID and type index together, so the three getters above
     * read back one setting.
     */
    fun savePliInfo(pliFrequency: Long, conversationGid: Long, conversationType: ConversationType) {
        cache.putLong(key_pli_information, pliFrequency)
        cache.putLong(key_pli_conversation_gid, conversationGid)
        cache.putInt(key_pli_conversation_type, conversationType.index)
    }

    /**
     * Kept under a key separate from isAutoPliEnabled, so writing one flag never changes the
     * other.
     */
    fun wasAutoPliEnabled(): Boolean {
        return cache.getBoolean(key_previous_pli_progress)
    }

    fun setWasAutoPliEnabled(enabled: Boolean) {
        cache.putBoolean(key_previous_pli_progress, enabled)
    }

    fun getDeactivateButtonText(): String = context.getString(R.string.button_deactivate)

    fun getActivateButtonText(pliFrequency: PliFrequency?): String {
        // A null frequency gives an empty label instead of a formatted one.
        if (pliFrequency == null) return ""

        return String.format(
            context.getString(R.string.button_activate),
            PliFrequency.getSimplifiedName(context, pliFrequency)
        )
    }

    fun getChangeIntervalButtonText(pliFrequency: PliFrequency): String {
        return String.format(
            context.getString(R.string.button_change_pli),
            PliFrequency.getSimplifiedName(context, pliFrequency)
        )
    }

    fun getPLIActivateSuccessInfo(pliFrequency: PliFrequency): String {
        return "${context.getString(R.string.started_pli_with)} ${context.getString(pliFrequency.descriptionRes)}"
    }

    fun getMaxNodeWarning(pliFrequency: PliFrequency): String? {
        return when (pliFrequency) {
            // Only these two frequencies get a warning string; every other frequency returns null.
            PliFrequency.FIVE_SECONDS, PliFrequency.FIFTEEN_SECONDS -> context.getString(
                R.string.every_5_and_15_seconds_nodes_info
            )
            else -> null
        }
    }

    companion object {
        private const val key_pli_progress = "key_pli_progress"
        private const val key_previous_pli_progress = "key_previous_pli_progress"
        private const val key_pli_information = "key_pli_information"
        private const val key_pli_conversation_gid = "key_pli_conversation_gid"
        private const val key_pli_conversation_type = "key_pli_conversation_type"
    }
}

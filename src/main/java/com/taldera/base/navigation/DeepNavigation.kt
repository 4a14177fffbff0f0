/*
 * Builds deep-link Uris for four navigation destinations and carries an optional Serializable
 * argument inside them as a hex string. linkFor takes the link template from string resources and
 * fills in its placeholder, and deserializeArg in the companion reverses that encoding on the
 * receiving side.
 */
package com.taldera.base.navigation

import android.content.Context
import android.net.Uri
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.R
import com.taldera.base.utilities.deserialize
import com.taldera.base.utilities.serialize
import java.io.IOException
import java.io.Serializable

class DeepNavigation(private val context: Context) {

    fun linkFor(direction: DeepDestination, arg: Serializable? = null): Uri {
        // A null argument becomes an empty string, so the placeholders are replaced with nothing.
        val value = arg?.let { ByteUtils.bytesToHexString(serialize(it)) } ?: ""
        // The when covers every enum constant, so adding a destination needs a new branch and a
        // matching link resource.
        val link = when (direction) {
            DeepDestination.KEY_VALIDATION -> context.getString(R.string.deep_link_validate_key_fragment)
            DeepDestination.CONVERSATION_LIST -> context.getString(R.string.deep_link_main_graph)
            DeepDestination.START_PRIVATE_CONVERSATION -> context.getString(R.string.deep_link_start_private_chat_fragment)
            DeepDestination.CONVERSATION -> context.getString(R.string.deep_link_chat_fragment)
        }
        // Replace the {placeholder} in the link with the hex-encoded argument
        return Uri.parse("\\{[^\\}]*\\}".toRegex().replace(link, value))
    }

    enum class DeepDestination {
        CONVERSATION,
        CONVERSATION_LIST,
        KEY_VALIDATION,
        START_PRIVATE_CONVERSATION,
    }

    companion object {
        @Throws(IOException::class, ClassNotFoundException::class)
        fun deserializeArg(arg: String): Serializable {
            val bytes = ByteUtils.hexStringToByteArray(arg)
            return deserialize(bytes)
        }
    }
}

/*
 * Turns the bundled terms-of-use XML resource into a list of titled sections, parsing on the
 * Default dispatcher rather than the caller's thread. A pull parser walks every event. A header
 * start tag records its title, and text events accumulate into a buffer. The matching header end
 * tag emits one section and resets both the title and the buffer.
 */
package com.taldera.base.tos

import android.content.Context
import android.content.res.XmlResourceParser
import com.taldera.android.sdk.logs.Logger
import com.taldera.base.R
import com.taldera.base.tos.model.TermsOfUseSectionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

class TosLocalSource(val context: Context) {

    private val headerTag = "header"

    private val titleAttribute = "title"

    suspend fun getTermsOfUseSectionInfoList(): MutableList<TermsOfUseSectionInfo> {
        val list = mutableListOf<TermsOfUseSectionInfo>()
        withContext(Dispatchers.Default) {
            var xml: XmlResourceParser? = null
            try {
                xml = context.resources.getXml(R.xml.tou)
                // Moves past the start-document event so the loop begins at the first element.
                xml.next()
                var event = xml.eventType
                var title: String? = null
                var content = StringBuilder()

                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> {
                            if (xml.name == headerTag) {
                                title = xml.getAttributeValue(null, titleAttribute)
                            }
                        }
                        XmlPullParser.TEXT -> {
                            // The buffer is reset only at a header end tag, so text before a
                            // header joins that header's content, and text after the last header
                            // is dropped.
                            content.append(xml.text)
                        }
                        XmlPullParser.END_TAG -> {
                            if (xml.name == headerTag) {
                                list.add(
                                    TermsOfUseSectionInfo(
                                        title ?: "",
                                        content.toString()
                                    )
                                )
                                title = null
                                content = StringBuilder()
                            }
                        }
                    }
                    event = xml.next()
                }

            } catch (error: Exception) {
                // A failure stops parsing, but the sections already added are still returned.
                Logger.w(error)
            } finally {
                xml?.close()
            }
        }
        return list
    }
}

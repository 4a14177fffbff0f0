/*
 * Wraps a parsed section for display, exposing its texts and a mutable collapsed flag that starts
 * true.
 */
package com.taldera.base.tos.model

class TermsOfUseSectionData(
    private val termsOfUseSectionInfo: TermsOfUseSectionInfo
) {
    val headerText: String
        get() = termsOfUseSectionInfo.headerText

    val contentText: String
        get() = termsOfUseSectionInfo.contentText

    var isContentCollapsed = true
}

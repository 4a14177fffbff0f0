/*
 * Immutable title and body of one terms-of-use section.
 */
package com.taldera.base.tos.model

data class TermsOfUseSectionInfo(val headerText: String, val contentText: String)

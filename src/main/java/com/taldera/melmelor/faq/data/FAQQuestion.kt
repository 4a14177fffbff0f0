/*
 * Parcelable question-and-answer pair whose getValue returns the question text, which may be null.
 */
package com.taldera.melmelor.faq.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FAQQuestion(var questionText: String?,
                       var answerText: String?) : Parcelable, FAQData {

    override fun getValue(): String? = questionText
}

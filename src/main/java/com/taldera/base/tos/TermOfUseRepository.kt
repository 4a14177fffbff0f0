/*
 * Contract for loading the terms-of-use sections as a list.
 */
package com.taldera.base.tos

import com.taldera.base.tos.model.TermsOfUseSectionInfo

interface TermOfUseRepository {
    suspend fun getTermsOfUseSectionInfoList(): MutableList<TermsOfUseSectionInfo>
}

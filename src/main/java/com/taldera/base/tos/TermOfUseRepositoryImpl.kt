/*
 * Passes each request for terms-of-use sections straight through to the local XML source, adding
 * no caching or transformation.
 */
package com.taldera.base.tos

import com.taldera.base.tos.model.TermsOfUseSectionInfo

class TermOfUseRepositoryImpl(private val tosLocalSource: TosLocalSource) : TermOfUseRepository {
    override suspend fun getTermsOfUseSectionInfoList(): MutableList<TermsOfUseSectionInfo> {
        return tosLocalSource.getTermsOfUseSectionInfoList()
    }
}

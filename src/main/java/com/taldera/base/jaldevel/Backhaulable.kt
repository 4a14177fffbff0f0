package com.taldera.base.jaldevel

import com.taldera.modules.portal.jaldevel.MapObjectRequest

/**
 * Implemented by map objects that can be turned into a jaldevel request.
 */
interface Backhaulable {
    fun toRequest(): MapObjectRequest
}

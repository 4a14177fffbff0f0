package com.taldera.modules.portal.jaldevel

/**
 * Body of one jaldevel upload: the user locations, place pins and shapes sent together.
 */
data class JaldevelRequest(
    val locations: List<UserLocationReq>,
    val pins: List<PinReq>,
    val shapes: List<ShapeReq>
)

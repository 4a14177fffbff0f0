package com.taldera.modules.portal.jaldevel

/**
 * Base of every map object sent to the jaldevel endpoint (pins, shapes and user locations).
 */
abstract class MapObjectRequest

package com.taldera.map.viewmodel

/**
 * Base class for our different Show toast commands
 */
open class ShowToast

/*
 * A marker class with no state; it is not a data class, so instances compare by identity.
 */
package com.taldera.map.viewmodel

class ResetMapDownloadUI

/*
 * ToolbarCommand subtype that carries download progress as a plain Int.
 */
package com.taldera.map.viewmodel

data class ShowDownloadProgress(val progress: Int) : ToolbarCommand()

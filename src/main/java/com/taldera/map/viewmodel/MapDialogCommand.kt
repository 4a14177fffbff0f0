/*
 * Sealed base for dialog commands such as InfoDialog and DownloadErrorDialog.
 */
package com.taldera.map.viewmodel

sealed class MapDialogCommand

/*
 * Dialog command holding the title and message as int values for an error dialog.
 */
package com.taldera.map.viewmodel

data class DownloadErrorDialog(var title: Int, var message: Int) : MapDialogCommand()
